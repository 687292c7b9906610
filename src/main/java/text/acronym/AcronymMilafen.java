/*
 * Turns runs of two or more uppercase letters into speech. An entry of the context's acronym list
 * is lowercased so it is read as a word, and anything else is spelled letter by letter.
 */
package text.acronym;

import java.util.Locale;
import java.util.regex.Matcher;

import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;

public class AcronymMilafen extends PatternApplier {
    public AcronymMilafen(LanguageRules milafen) {
        super(milafen);
        String patternRegex = String.format(Locale.ENGLISH, "%s([%s]{2,})%s",
                milafen.standardPatternStart(), milafen.allUpperCaseCharactersReg(),
                milafen.standardPatternEnd());
        setPattern(patternRegex);
    }

    @Override
    public String replaceMatch(Matcher matcher, String originalText) {
        String word = matcher.group(1);
        // The lookup is exact on the matched text, so "NASA" must appear in the list as "NASA" to
        // be kept.
        if (milafen.context().acronymList().contains(word)) {
            return word.toLowerCase(Locale.ENGLISH);
        } else {
            return milafen.spellUppercaseWordCharacterwise(word);
        }
    }
}
