/*
 * Holds pattern appliers for French text, here a single scientific-notation applier built with
 * gender rules and a phrase table, and runs them over a span.
 */
package stages;

import java.util.ArrayList;
import java.util.List;

import audio.AudioFrame;
import fr.math.ScientificNotationMilafen;
import numbers.spanish.FrenchMilafen;
import text.list.ListJoiner;
import text.french.gender.FrenchGenderRules;
import text.pattern.PatternApplier;
import text.pattern.MilafenHolder;

public class CurrencyApplierGroup
    extends MilafenHolder<FrenchMilafen>
{

    /**
     * The reference is final but the list is mutable, so more appliers can be appended after
     * construction.
     */
    public final List<PatternApplier> appliers = new ArrayList<>();

    public CurrencyApplierGroup(FrenchMilafen milafen,
                                FrenchGenderRules frenchGenderRules,
                                ListJoiner phraseTable)
    {
        super(milafen);
        appliers.add(new ScientificNotationMilafen(milafen, frenchGenderRules, phraseTable));
    }

    /**
     * Each applier edits the span in place, in insertion order, and the same object is returned.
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
