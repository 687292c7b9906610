/*
 * Spells out acronyms written with a dot after each uppercase letter, such as "U.S.A.", by
 * removing the dots and passing the letters to the letter-by-letter speller.
 */
package text.acronym;

import java.util.Locale;
import java.util.regex.Matcher;

import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;

public class DottedAcronymMilafen extends PatternApplier {
    public DottedAcronymMilafen(LanguageRules milafen) {
        super(milafen);
        String patternRegex = String.format(Locale.ROOT, "%s([%s]\\.)+%s",
                milafen.standardPatternStart(), milafen.allUpperCaseCharactersReg(),
                milafen.standardPatternEnd());
        setPattern(patternRegex);
    }

    @Override
    public String replaceMatch(Matcher matcher, String originalText) {
        // Every dot in the whole match is dropped, so "U.S." becomes "US" before spelling.
        String word = matcher.group(0).replace(".", "");
        return milafen.spellUppercaseWordCharacterwise(word);
    }
}
