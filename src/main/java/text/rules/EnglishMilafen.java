/*
 * English rule set: uppercase runs are lowercased or spelled first, then dotted acronyms are
 * handled, and finally the longest-first exception list is applied.
 */
package text.rules;

import java.util.Arrays;
import java.util.List;

import numbers.spanish.EnglishNumberMilafen;
import text.acronym.DottedAcronymMilafen;
import text.acronym.WordListMilafen;
import text.pattern.PatternApplier;

public class EnglishMilafen extends BaseMilafen<EnglishNumberMilafen>
{
    public EnglishMilafen(EnglishNumberMilafen milafen)
    {
        super(milafen);
    }

    @Override
    public List<PatternApplier> createRules()
    {
        // Order matters, since each rule works on the text left by the one before it.
        return Arrays.asList(
            new AcronymLowercaseRule(milafen),
            new DottedAcronymMilafen(milafen),
            new WordListMilafen(milafen, acronymsNotCapitalized)
        );
    }
}
