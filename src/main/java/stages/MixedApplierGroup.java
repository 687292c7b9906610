/*
 * Runs slash-separator, signed-range, superscript and bracket-range appliers over a span in that
 * order, then the inherited special-symbol pass.
 */
package stages;

import java.util.ArrayList;
import java.util.List;

import app.rule.replace.SuperscriptApplier;
import audio.AudioFrame;
import builder.PatternBuilder;
import numeric.pattern.BracketRangeRule;
import numeric.pattern.SignedNumberRangeRule;
import numeric.pattern.SlashSeparatorRule;
import numbers.spanish.PatternSource;
import text.pattern.PatternApplier;

public class MixedApplierGroup
    extends SpecialSymbolStage<PatternSource>
{

    public final List<PatternApplier> appliers = new ArrayList<>();

    /**
     * The PatternBuilder taken from the PatternSource, shared by the signed-range and superscript
     * appliers.
     */
    public final PatternBuilder context;

    public MixedApplierGroup(PatternSource milafen)
    {
        super(milafen);
        // Assigned before the appliers are created because two of them receive it.
        this.context = milafen.patternBuilder();

        appliers.add(new SlashSeparatorRule(milafen));
        appliers.add(new SignedNumberRangeRule(milafen, context));
        appliers.add(new SuperscriptApplier(milafen, context));
        appliers.add(new BracketRangeRule(milafen));
    }

    @Override
    public AudioFrame apply(AudioFrame textSpan)
    {
        for (PatternApplier applier : appliers)
        {
            applier.apply(textSpan);
        }
        // Symbol dictionary replacement runs last, after all four appliers, and its returned span
        // is passed on.
        return super.apply(textSpan);
    }

}
