/*
 * Spells out every occurrence of a given set of words letter by letter, whatever case they are
 * written in.
 */
package text.acronym;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;

public class WordListMilafen extends PatternApplier {
    public WordListMilafen(LanguageRules milafen, List<String> wordList) {
        super(milafen);
        // The words are joined with | into one regex alternation, so each entry is read as a regex
        // fragment and any special characters in it need escaping.
        String patternRegex = String.format(Locale.ENGLISH, "%s(%s)%s",
                milafen.standardPatternStart(), StringUtils.join("|", wordList), milafen.standardPatternEnd());
        setPattern(patternRegex);
    }

    @Override
    public String replaceMatch(Matcher matcher, String originalText) {
        // The match is uppercased before spelling, so a match of "usb" is passed on as "USB".
        String word = matcher.group(1).toUpperCase(Locale.ENGLISH);
        return milafen.spellUppercaseWordCharacterwise(word);
    }
}
