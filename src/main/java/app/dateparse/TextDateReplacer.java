/*
 * Matches a date written in words. The regex is formatted from the standard start and end, a word
 * pattern, the month-name alternation twice and an article pattern. replaceMatch hands groups 1 to
 * 4 as month name, day, article and year text to milafen.verbalizeTextDate, which produces all of
 * the wording. No numeric validation happens here.
 */
package app.dateparse;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import numbers.spanish.PatternSource;

public class TextDateReplacer extends DateReplacer {
    public TextDateReplacer(PatternSource pattern, int pivotYear, Calendar calendar) {
        super(pattern, pivotYear, calendar);
        String months = StringUtils.concat("|", milafen.monthNames());

        setPattern(String.format(Locale.ENGLISH, "",
                pattern.standardPatternStart(),
                pattern.wordPattern(),
                months,
                pattern.articlePattern(),
                months,
                pattern.standardPatternEnd()));
    }

    @Override
    public String replaceMatch(Matcher input, String stringArticle) {
        Objects.requireNonNull(stringArticle);
        Objects.requireNonNull(input);

        // Each group falls back to a default when absent, so verbalizeTextDate never receives
        // null.
        String monthName = MatcherUtils.groupIndexOrDefault(input, 1, MatcherUtils.IDENTITY, "");
        String day = MatcherUtils.groupIndexOrDefault(input, 2, MatcherUtils.IDENTITY, "");
        String article = MatcherUtils.groupIndexOrDefault(input, 3, MatcherUtils.IDENTITY, "");
        String yearText = MatcherUtils.groupIndexOrDefault(input, 4, MatcherUtils.IDENTITY, "");

        String yearSpoken = milafen.verbalizeTextDate(monthName, day, article, yearText);
        return yearSpoken;
    }
}
