/*
 * Default rule set for any PatternSource, run in this order: dotted acronyms, general acronyms, an
 * uppercase-word pass with its default class, a consonant-run pass, then the acronym exception
 * list.
 */
package text.rules;

import java.util.Arrays;
import java.util.List;

import numbers.spanish.PatternSource;
import text.acronym.AcronymMilafen;
import text.acronym.DottedAcronymMilafen;
import text.acronym.UppercaseWordMilafen;
import text.acronym.WordListMilafen;
import text.pattern.PatternApplier;

public class BasicMilafen extends BaseMilafen<PatternSource>
{
    public BasicMilafen(PatternSource milafen)
    {
        super(milafen);
    }

    @Override
    public List<PatternApplier> createRules()
    {
        return Arrays.asList(
                new DottedAcronymMilafen(milafen),
                new AcronymMilafen(milafen),
                new UppercaseWordMilafen(milafen),
                new UppercaseWordMilafen(milafen, "[bcdfghjklmnpqrstvwxzBCDFGHJKLMNPQRSTVWXZ]+"),
                new WordListMilafen(milafen, acronymsNotCapitalized)
        );
    }
}
