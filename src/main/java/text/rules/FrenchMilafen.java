/*
 * French rule set: elision and liaison run before any acronym handling. After them come dotted
 * acronyms, general acronyms, two uppercase-word passes and finally the acronym exception list.
 */
package text.rules;

import java.util.Arrays;
import java.util.List;

import text.acronym.AcronymMilafen;
import text.acronym.DottedAcronymMilafen;
import text.acronym.UppercaseWordMilafen;
import text.acronym.WordListMilafen;
import text.french.ElisionRule;
import text.french.LiaisonRule;
import text.pattern.PatternApplier;

public class FrenchMilafen extends BaseMilafen<numbers.spanish.FrenchMilafen>
{
    public FrenchMilafen(numbers.spanish.FrenchMilafen milafen)
    {
        super(milafen);
    }

    @Override
    public List<PatternApplier> createRules()
    {
        return Arrays.asList(
            new ElisionRule(milafen),
            new LiaisonRule(milafen),
            new DottedAcronymMilafen(milafen),
            new AcronymMilafen(milafen),
            new UppercaseWordMilafen(milafen, "[âÂbBcCçÇdDeEÉèÈêÊëfFgGhHiIîÎïÏjJkKlLmMnNoOôÔöpPqQrRsStTuUúùÙûÛüvVwWxXz]"),
            new UppercaseWordMilafen(milafen, "[bcdfghjklmnpqrstvwxzBCDFGHJKLMNPQRSTVWXZ]+"),
            new WordListMilafen(milafen, acronymsNotCapitalized)
        );
    }
}
