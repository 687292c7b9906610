/*
 * Recognizes a month/year written as one or two digits, a slash and four digits, after an optional
 * number and separator, and speaks it. The constructor assembles the regex from the milafen
 * pattern pieces. replaceMatch passes month and year with no day to verbalizeDateParts, then puts
 * back any preposition that was matched.
 */
package app.dateparse;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import lang.lexicon.WordLookup;
import numbers.spanish.PatternSource;

public class DayMonthReplacer extends DateReplacer {
    public DayMonthReplacer(PatternSource pattern, int pivotYear, Calendar calendar) {
        super(pattern, pivotYear, calendar);

        StringBuilder patternBuilder = StringHelper.newBuilder("");
        patternBuilder.append(milafen.numberPattern());
        patternBuilder.append("?");
        patternBuilder.append(milafen.separatorPattern());
        patternBuilder.append("?");
        patternBuilder.append(String.format(Locale.ROOT, "", 1, 2));
        patternBuilder.append("[/]");
        patternBuilder.append(String.format(Locale.ROOT, "", 4, 4));
        patternBuilder.append(milafen.standardPatternEnd());

        setPattern(patternBuilder.toString());
    }

    @Override
    public String replaceMatch(Matcher input, String stringArticle) {
        Objects.requireNonNull(input);
        Objects.requireNonNull(stringArticle);

        String prefix = MatcherUtils.groupIndexOrDefault(input, 1, MatcherUtils.IDENTITY, "");
        String preposition = MatcherUtils.groupIndexOrDefault(input, 2, MatcherUtils.IDENTITY, "");
        // An empty preposition group selects the alternate form and makes the method return the
        // date without a preposition.
        boolean preferFemale = preposition.isEmpty();

        Integer month = MatcherUtils.groupIndexOrDefault(input, 3, MatcherUtils.INTEGER, null);
        Integer year = MatcherUtils.groupIndexOrDefault(input, 4, MatcherUtils.INTEGER, null);

        // With day null, only the year-and-month or year-only branch can produce words. For
        // example, month 13 fails validation and the match text comes back unchanged.
        String inner = verbalizeDateParts(input, null, month, year, stringArticle, preferFemale);
        if (preferFemale) {
            return inner;
        }

        // The separator used between preposition and date depends on whether
        // WordLookup.startsWithVowel reports a leading vowel.
        if (WordLookup.startsWithVowel(preposition)) {
            return StringUtils.concat("", preposition, inner);
        }
        return StringUtils.concat(" ", preposition, inner);
    }
}
