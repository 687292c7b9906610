/*
 * Spells out uppercase text letter by letter when it does not touch a letter or digit on either
 * side and is not followed by an apostrophe.
 */
package text.acronym;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;

public class UppercaseWordMilafen extends PatternApplier {
    public UppercaseWordMilafen(LanguageRules milafen) {
        // The default character class has no quantifier, so this constructor matches exactly one
        // standalone uppercase character.
        this(milafen, "[" + milafen.allUpperCaseCharactersReg() + milafen.extraUppercaseCharactersReg() + "]");
    }

    public UppercaseWordMilafen(LanguageRules milafen, String uppercaseWordCharacters) {
        super(milafen);
        // Both lookarounds are negative, so a match at the very start or end of the input is also
        // found.
        String patternRegex = String.format(Locale.ENGLISH, "(?<![%s%s])%s(?!['%s%s])",
                milafen.allCharactersReg(),"\\d", uppercaseWordCharacters,
                milafen.allCharactersReg(), "\\d");
        setPattern(patternRegex);
    }

    @Override
    public String replaceMatch(Matcher matcher, String originalText) {
        String word = Objects.requireNonNull(matcher).group();
        return milafen.spellUppercaseWordCharacterwise(word);
    }
}
