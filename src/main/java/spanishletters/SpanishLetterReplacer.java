/*
 * The Spanish abbreviation stage: before the shortenings dictionary runs, "D. Luis" becomes
 * "don Luis" and "c. 1500" becomes "cerca de 1500".
 */
package spanishletters;

import abbreviations.AbbreviationRules;
import audio.AudioFrame;
import milafen.es.SpanishApproximateProcessor;
import milafen.es.SpanishDonProcessor;
import numbers.spanish.SpanishNumberWords;

public class SpanishLetterReplacer extends AbbreviationRules<SpanishNumberWords> {

    public final SpanishDonProcessor donProcessor;
    public final SpanishApproximateProcessor approximateProcessor;

    public SpanishLetterReplacer(SpanishNumberWords language) {
        super(language);
        donProcessor = new SpanishDonProcessor(language);
        approximateProcessor = new SpanishApproximateProcessor(language);
    }

    @Override
    public AudioFrame applyRules(AudioFrame request) {
        donProcessor.apply(request);
        approximateProcessor.apply(request);
        return request;
    }
}
