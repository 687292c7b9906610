/*
 * Applies French pressure, root, operator, equality and interval appliers in that order, all
 * sharing the same gender rules. Remaining special symbols are then replaced through the
 * superclass.
 */
package stages;

import java.util.ArrayList;
import java.util.List;

import audio.AudioFrame;
import fr.math.EqualityMilafen;
import fr.math.IntervalMilafen;
import fr.math.OperatorMilafen;
import fr.math.PressureMilafen;
import fr.math.RootMilafen;
import numbers.spanish.FrenchMilafen;
import text.french.gender.FrenchGenderRules;
import text.pattern.PatternApplier;

public class NumericApplierGroup
    extends SpecialSymbolStage<FrenchMilafen>
{

    /**
     * The order of insertion in the constructor is the order of execution in apply.
     */
    public final List<PatternApplier> appliers = new ArrayList<>();

    public NumericApplierGroup(FrenchMilafen milafen, FrenchGenderRules frenchGenderRules)
    {
        super(milafen);
        appliers.add(new PressureMilafen(milafen, frenchGenderRules));
        appliers.add(new RootMilafen(milafen, frenchGenderRules));
        appliers.add(new OperatorMilafen(milafen, frenchGenderRules));
        appliers.add(new EqualityMilafen(milafen, frenchGenderRules));
        appliers.add(new IntervalMilafen(milafen, frenchGenderRules));
    }

    @Override
    public AudioFrame apply(AudioFrame textSpan)
    {
        for (PatternApplier applier : appliers)
        {
            applier.apply(textSpan);
        }

        // The superclass pass sees the text only after all five appliers have rewritten it.
        return super.apply(textSpan);
    }

}
