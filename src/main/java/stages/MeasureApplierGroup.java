/*
 * Applies a range rule that uses the floating-point verbalizer to a span, editing it in place,
 * with no special-symbol pass.
 */
package stages;

import java.util.ArrayList;
import java.util.List;

import audio.AudioFrame;
import decimal.FloatingPointVerbalizer;
import nlp.patterns.RangeRule;
import numbers.spanish.GermanMilafen;
import text.pattern.PatternRule;
import text.pattern.MilafenHolder;

public class MeasureApplierGroup
    extends MilafenHolder<GermanMilafen>
{

    public final List<PatternRule> appliers = new ArrayList<>();

    public MeasureApplierGroup(GermanMilafen milafen,
                               FloatingPointVerbalizer floatingPointMilafen)
    {
        super(milafen);
        // The verbalizer is passed only to this rule.
        appliers.add(new RangeRule(milafen, floatingPointMilafen));
    }

    /**
     * Returns the same span it was given, after every listed rule has edited it.
     */
    public AudioFrame apply(AudioFrame textSpan)
    {
        for (PatternRule applier : appliers)
        {
            applier.apply(textSpan);
        }
        return textSpan;
    }

}
