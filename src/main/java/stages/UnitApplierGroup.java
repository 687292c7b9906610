/*
 * Runs comma, and, and slash rules on Spanish text, then the inherited special-symbol replacement.
 */
package stages;

import java.util.ArrayList;
import java.util.List;

import audio.AudioFrame;
import numbers.spanish.SpanishNumberWords;
import rules.AndRule;
import rules.CommaRule;
import rules.SlashRule;
import text.pattern.PatternApplier;

public class UnitApplierGroup
    extends SpecialSymbolStage<SpanishNumberWords>
{

    public final List<PatternApplier> appliers = new ArrayList<>();

    public UnitApplierGroup(SpanishNumberWords milafen)
    {
        super(milafen);
        // The order here is the order of execution: comma, then and, then slash.
        appliers.add(new CommaRule(milafen));
        appliers.add(new AndRule(milafen));
        appliers.add(new SlashRule(milafen));
    }

    @Override
    public AudioFrame apply(AudioFrame textSpan)
    {
        for (PatternApplier applier : appliers)
        {
            applier.apply(textSpan);
        }
        // The symbol dictionary is applied after the three rules, and its result is returned.
        return super.apply(textSpan);
    }

}
