/*
 * Rewrites runs of two or more characters from the language's uppercase class. Entries found in
 * the acronym list are spelled letter by letter; anything else is lowercased so it is read as an
 * ordinary word.
 */
package text.rules;

import java.util.Locale;
import java.util.regex.Matcher;

import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;

public class AcronymLowercaseRule extends PatternApplier
{
    public AcronymLowercaseRule(LanguageRules milafen)
    {
        super(milafen);
        Locale locale = Locale.ENGLISH;
        Object[] objArray = new Object[]{
            milafen.standardPatternStart(),
            milafen.allUpperCaseCharactersReg(),
            milafen.standardPatternEnd()
        };
        // Group 1 captures the run; the surrounding start and end patterns come from the
        // milafen.
        setPattern(String.format(locale, "%s([%s]{2,})%s", objArray));
    }

    @Override
    public String replaceMatch(Matcher matcher, String string)
    {
        String lastGroup = matcher.group(1);
        if (!milafen.context().acronymList().contains(lastGroup))
        {
            // Locale.ENGLISH keeps the case mapping independent of the device locale.
            return lastGroup.toLowerCase(Locale.ENGLISH);
        }
        return milafen.spellUppercaseWordCharacterwise(lastGroup);
    }
}
