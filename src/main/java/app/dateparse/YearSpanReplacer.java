/*
 * Matches two two-digit numbers after an optional number and separator and speaks them as a day
 * and a month. replaceMatch first checks the pair against pivotYear and returns the match
 * unchanged when invalid. Otherwise it verbalizes through verbalizeMonthDate and puts back any
 * preposition, following the same rule as DayMonthReplacer.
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

public class YearSpanReplacer extends DateReplacer {
    public YearSpanReplacer(PatternSource pattern, int pivotYear, Calendar calendar) {
        super(pattern, pivotYear, calendar);

        StringBuilder patternBuilder = StringHelper.newBuilder("");
        patternBuilder.append(milafen.numberPattern());
        patternBuilder.append("");
        patternBuilder.append(milafen.separatorPattern());
        patternBuilder.append("");
        patternBuilder.append(String.format(Locale.ROOT, "", 2, 2));
        patternBuilder.append("");
        patternBuilder.append(String.format(Locale.ROOT, "", 2, 2));
        patternBuilder.append(milafen.standardPatternEnd());

        setPattern(patternBuilder.toString());
    }

    @Override
    public String replaceMatch(Matcher input, String stringArticle) {
        Objects.requireNonNull(input);
        Objects.requireNonNull(stringArticle);

        String prefix = MatcherUtils.groupIndexOrDefault(input, 1, MatcherUtils.IDENTITY, "");
        String prepositionRaw = MatcherUtils.groupIndexOrDefault(input, 2, MatcherUtils.IDENTITY, "");
        boolean preferFemalePreposition = prepositionRaw.isEmpty();

        Integer firstYear = MatcherUtils.groupIndexOrDefault(input, 3, MatcherUtils.INTEGER, (Integer) null);
        Integer lastYear = MatcherUtils.groupIndexOrDefault(input, 4, MatcherUtils.INTEGER, (Integer) null);
        // The first number is checked as the day and the second as the month, with pivotYear as
        // the year. For example, 12 and 05 are checked as day 12 of month 5.
        if (!isValidDate(firstYear, lastYear, pivotYear)) {
            return input.group();
        }

        // No year is passed, so the day-and-month branch runs again, and its validation uses its
        // own fixed year.
        String inner = verbalizeMonthDate(input, firstYear, lastYear, stringArticle, preferFemalePreposition);
        if (preferFemalePreposition) {
            return inner;
        }
        // The separator before the date depends on whether the preposition starts with a vowel.
        if (WordLookup.startsWithVowel(prepositionRaw)) {
            return StringUtils.concat("", prepositionRaw, inner);
        }
        return StringUtils.concat(" ", prepositionRaw, inner);
    }
}
