/*
 * Rewrites two runs of uppercase letters joined by an ampersand as both runs spelled letter by
 * letter around the word "e", using a pattern built from the language rules.
 */
package app.pattern;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import abbreviations.AbbreviationNormalizer;

import app.tts.util.StringUtils;

import numbers.spanish.LanguageRules;

public class SpelledUppercaseRule extends AbbreviationNormalizer {
    public SpelledUppercaseRule(LanguageRules config) {
        // The pattern is set right after the base constructor so the inherited matching uses it;
        // groups 1 and 2 both take only characters from the configured uppercase class.
        super(config);
        // Two uppercase words joined by '&', e.g. "AB&C"
        setPattern(String.format(
                Locale.ENGLISH,
                "%s([%s]+)&([%s]+)",
                config.standardPatternStart(),
                config.allUpperCaseCharactersReg(),
                config.allUpperCaseCharactersReg()
        ));
    }

    @Override
    public String replaceMatch(Matcher matcher, String fullText) {
        Objects.requireNonNull(matcher);
        return StringUtils.concat(
                " ",
                milafen.spellUppercaseWordCharacterwise(matcher.group(1)),
                "e",
                milafen.spellUppercaseWordCharacterwise(matcher.group(2))
        );
    }
}
