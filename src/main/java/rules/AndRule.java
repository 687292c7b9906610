/*
 * Speaks an ampersand between two characters of the language's character class as "y": "A&B"
 * becomes "A y B". Only the ampersand changes; the neighbouring characters stay in the
 * replacement.
 */
package rules;

import java.util.Locale;
import java.util.regex.Matcher;

import numbers.spanish.SpanishNumberWords;
import text.pattern.PatternApplier;

public class AndRule extends PatternApplier {


    public AndRule(SpanishNumberWords languageConfig){
        super(languageConfig);
        setPattern(String.format(Locale.ENGLISH, "[%s]\\&[%s]",
                languageConfig.allCharactersReg(), languageConfig.allCharactersReg()));
    }


    @Override
    public String replaceMatch(Matcher matcher, String text) {
        return matcher.group(0).replaceAll("\\&", " y ");
    }
}
