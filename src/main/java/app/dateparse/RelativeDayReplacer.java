/*
 * Matches numeric dates of day, month and year, each part followed by a separator, after an
 * optional number and separator, and speaks them. The day, month and year group indexes are
 * mutable fields, so ReorderedDateReplacer reuses this pattern and replaceMatch with a month-first
 * order. A match whose two separators differ is left as written.
 */
package app.dateparse;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.regex.StringConverter;
import app.tts.util.StringUtils;
import numbers.spanish.PatternSource;

public class RelativeDayReplacer extends DateReplacer {
    /**
     * Default group indexes for day-first order; the setters change them, and must be called
     * before matching.
     */
    public int dayGroup = 3;
    public int monthGroup = 5;
    public int yearGroup = 7;

    public RelativeDayReplacer(PatternSource source, int pivotYear, Calendar calendar) {
        super(source, pivotYear, calendar);
        String start = source.standardPatternStart();
        String number = source.numberPattern();
        String separator = source.separatorPattern();
        String dayPattern = String.format(Locale.ROOT, "", 1, 2) + "";
        String monthPattern = String.format(Locale.ROOT, "", 1, 2) + "";
        // The year accepts two to four digits; toFullYear in the base class expands it before
        // validation.
        String yearPattern = String.format(Locale.ROOT, "", 2, 4);
        String prefix = start + number + "" + separator + "";
        String part2 = monthPattern;
        String datePart = "" + dayPattern + part2 + yearPattern + "";
        String end = source.standardPatternEnd();
        setPattern(prefix + datePart + end);
    }

    @Override
    public String replaceMatch(final Matcher input, String stringArticle) {
        Objects.requireNonNull(input);
        Objects.requireNonNull(stringArticle);
        // Groups 4 and 6 hold the two separators, and group 6 is compared after DROP_FIRST removes
        // its first character. If they differ ignoring case, the whole match is kept. For example,
        // mixing a slash and a dot leaves the text unchanged. An absent group 4 yields FALSE, and
        // processing continues.
        if (MatcherUtils.groupIndexOrDefault(input, 4, new StringConverter<Boolean>() {
            @Override
            public Boolean convert(String value) {
                return !value.equalsIgnoreCase(MatcherUtils.groupIndexOrDefault(input, 6, MatcherUtils.DROP_FIRST, ""));
            }
        }, Boolean.FALSE)) {
            return input.group();
        }

        String prefix = MatcherUtils.groupIndexOrDefault(input, 1, MatcherUtils.IDENTITY, "");
        String preposition = MatcherUtils.groupIndexOrDefault(input, 2, MatcherUtils.IDENTITY, "");
        // No preposition selects the alternate form and returns the date without one.
        boolean preferFemalePreposition = preposition.isEmpty();
        String inner = verbalizeDateParts(input,
                MatcherUtils.groupIndexOrDefault(input, dayGroup, MatcherUtils.INTEGER, null),
                MatcherUtils.groupIndexOrDefault(input, monthGroup, MatcherUtils.INTEGER, null),
                MatcherUtils.groupIndexOrDefault(input, yearGroup, MatcherUtils.INTEGER, null),
                stringArticle, preferFemalePreposition);
        if (preferFemalePreposition) {
            return inner;
        }

        // The preposition is non-empty here, so reading its last character is safe. One ending in
        // a letter gets a space before the date, while any other ending uses the other separator.
        if (Character.isLetter(preposition.charAt(preposition.length() - 1))) {
            return StringUtils.concat(" ", preposition, inner);
        }
        return StringUtils.concat("", preposition, inner);
    }

    public void setDayGroup(int dayGroup) {
        this.dayGroup = dayGroup;
    }

    public void setMonthGroup(int monthGroup) {
        this.monthGroup = monthGroup;
    }

    public void setYearGroup(int yearGroup) {
        this.yearGroup = yearGroup;
    }
}
