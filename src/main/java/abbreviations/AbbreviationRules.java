/*
 * Runs normalization in two stages on the same AudioFrame: first applyRules, which returns the
 * request unchanged here and which subclasses such as AddressRules override, then the
 * dictionary-based AbbreviationNormalizer.
 */
package abbreviations;

import audio.AudioFrame;
import numbers.spanish.LanguageRules;
import text.pattern.MilafenHolder;

public class AbbreviationRules<TMilafen extends LanguageRules> extends MilafenHolder<TMilafen> {

    public final AbbreviationNormalizer normalizer;

    public AbbreviationRules(TMilafen language){
        this(language, true);
    }

    public AudioFrame normalize(AudioFrame request) {
        // Subclass rewrites run before dictionary expansion, so they get to handle an abbreviation
        // first.
        request = applyRules(request);
        normalizer.apply(request);
        return request;
    }

    public AbbreviationRules(TMilafen language, boolean expandCapitals){
        super(language);
        normalizer = new AbbreviationNormalizer(language, expandCapitals);
    }


    public AudioFrame applyRules(AudioFrame request) {
        return request;
    }

}
