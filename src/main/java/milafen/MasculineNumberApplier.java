/*
 * Spells out numbers matched by the inherited number regex, with the grammatical options fixed to
 * masculine.
 */
package milafen;

import java.util.regex.Matcher;

import grammar.gender.GenderedAnimacy;
import grammar.gender.Gender;
import numbers.spanish.LanguageRules;
import text.rules.NumberRegexProcessor;

public class MasculineNumberApplier
    extends NumberRegexProcessor
{

    /**
     * Built once per instance and reused for every match.
     */
    public final GenderedAnimacy masculineOptions = new GenderedAnimacy(true, Gender.MASCULINE);

    public MasculineNumberApplier(LanguageRules languageRules)
    {
        super(languageRules);
    }

    @Override
    public String formatMatch(Matcher matcher)
    {
        return super.spellOutMatch(matcher, masculineOptions);
    }

}
