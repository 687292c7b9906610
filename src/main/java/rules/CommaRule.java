/*
 * Turns a ">" between two characters of the language's class, with at most one space on each side,
 * into a comma pause: "x>y" becomes "x, y". Any spaces and the neighbouring characters in the
 * match are kept.
 */
package rules;

import java.util.Locale;
import java.util.regex.Matcher;

import numbers.spanish.SpanishNumberWords;
import text.pattern.PatternApplier;

public class CommaRule extends PatternApplier {

    public CommaRule(SpanishNumberWords languageConfig){
        super(languageConfig);
        setPattern(String.format(Locale.ENGLISH, "[%s]\\s?\\>\\s?[%s]",
                languageConfig.allCharactersReg(), languageConfig.allCharactersReg()));
    }


    @Override
    public String replaceMatch(Matcher matcher, String text) {
        return matcher.group(0).replaceAll("\\>", ", ");
    }
}
