/*
 * Applies a power-of-ten rule, which uses the floating-point verbalizer, to a span in place, with
 * no special-symbol pass.
 */
package stages;

import java.util.ArrayList;
import java.util.List;

import audio.AudioFrame;
import decimal.FloatingPointVerbalizer;
import nlp.patterns.PowerOfTenRule;
import numbers.spanish.GermanMilafen;
import text.pattern.PatternRule;
import text.pattern.MilafenHolder;

public class TimeApplierGroup
    extends MilafenHolder<GermanMilafen>
{

    /**
     * A final reference to a mutable list, and apply runs whatever it holds in order.
     */
    public final List<PatternRule> appliers = new ArrayList<>();

    public TimeApplierGroup(GermanMilafen milafen,
                            FloatingPointVerbalizer floatingPointMilafen)
    {
        super(milafen);
        appliers.add(new PowerOfTenRule(milafen, floatingPointMilafen));
    }

    /**
     * Returns the span it was given, after every listed rule has edited it.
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
