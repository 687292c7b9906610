/*
 * German rule set, run in this order: abbreviations, dotted acronyms, uppercase-word patterns, an
 * uppercase-word pass with its default class, a consonant-run pass, spelling against the acronym
 * exception list, and hyphenated uppercase words.
 */
package text.rules;

import java.util.Arrays;
import java.util.List;

import german.pattern.HyphenatedUpperCasePattern;
import german.pattern.SpellingPattern;
import german.pattern.UpperCaseWordPattern;
import rules.de.AbbreviationRule;
import text.acronym.DottedAcronymMilafen;
import text.acronym.UppercaseWordMilafen;
import text.pattern.PatternApplier;

public class GermanMilafen extends BaseMilafen<numbers.spanish.GermanMilafen>
{
    public GermanMilafen(numbers.spanish.GermanMilafen milafen)
    {
        super(milafen);
    }

    @Override
    public List<PatternApplier> createRules()
    {
        return Arrays.asList(
            new AbbreviationRule(milafen),
            new DottedAcronymMilafen(milafen),
            new UpperCaseWordPattern(milafen),
            new UppercaseWordMilafen(milafen),
            new UppercaseWordMilafen(milafen, "[bcdfghjklmnpqrstvwxyzßBCDFGHJKLMNPQRSTVWXZẞ]+"),
            new SpellingPattern(milafen, acronymsNotCapitalized),
            new HyphenatedUpperCasePattern(milafen)
        );
    }
}
