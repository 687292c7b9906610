/*
 * Runs an approximate-equals rule and an infinity-range rule over a span, then the inherited
 * special-symbol replacement.
 */
package stages;

import java.util.ArrayList;
import java.util.List;

import audio.AudioFrame;
import nlp.patterns.ApproximateEqualsRule;
import nlp.patterns.InfinityRangeRule;
import numbers.spanish.GermanMilafen;
import text.pattern.PatternRule;
import textmatch.WordFetcher;

public class DateApplierGroup
    extends SpecialSymbolStage<GermanMilafen>
{

    public final List<PatternRule> appliers = new ArrayList<>();

    public DateApplierGroup(WordFetcher lexicon, GermanMilafen milafen)
    {
        // The superclass constructor builds a SpecialSymbolApplier, which throws
        // IllegalArgumentException if the language's symbol dictionary expands to a duplicate
        // string.
        super(milafen);
        appliers.add(new ApproximateEqualsRule(lexicon, milafen));
        appliers.add(new InfinityRangeRule(milafen));
    }

    @Override
    public AudioFrame apply(AudioFrame textSpan)
    {
        for (PatternRule applier : appliers)
        {
            applier.apply(textSpan);
        }
        // Special symbols are replaced only after both rules have seen the text.
        super.apply(textSpan);
        return textSpan;
    }

}
