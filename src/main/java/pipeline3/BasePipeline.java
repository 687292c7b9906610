/*
 * Runs its pattern appliers over a text span in list order and returns that same span. By default
 * the list holds one compound-spacing rule.
 */
package pipeline3;

import java.util.Collections;
import java.util.List;

import app.rule.units.CompoundSpacingRule;
import audio.AudioFrame;
import numbers.spanish.GermanMilafen;
import text.pattern.PatternApplier;
import text.pattern.MilafenHolder;

public class BasePipeline
    extends MilafenHolder<GermanMilafen>
{

    /**
     * Initialized after super(milafen) returns, so milafen is already set when the default rule is
     * built. The singleton list cannot be added to, only replaced.
     */
    public List<CompoundSpacingRule> appliers = createDefaultAppliers();

    public BasePipeline(GermanMilafen milafen)
    {
        super(milafen);
    }

    public List<CompoundSpacingRule> createDefaultAppliers()
    {
        return Collections.singletonList(
            new CompoundSpacingRule(milafen)
        );
    }

    /**
     * Appliers change the span in place, and the return value is the argument itself.
     */
    public AudioFrame apply(AudioFrame textSpan)
    {
        for (PatternApplier applier : appliers)
        {
            applier.apply(textSpan);
        }
        return textSpan;
    }

}
