/*
 * Finds numeric dates in a frame's text and replaces each one with the milafen's spoken form.
 * The constructor builds four regexes keyed by a sample of their layout, fixes the century pivot
 * from the current year, and then asks the subclass for its rules. replaceDates runs the four
 * patterns in a fixed order and rewrites frame.text; each match goes through replaceDate or
 * replaceYearFirst into verbalizeIfValid. Validation uses one shared non-lenient Calendar, whose
 * fields isValidDate overwrites on every call.
 */
package dates;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.tts.util.StringUtils;

import lang.dates.BaseDateMilafen;

import audio.AudioFrame;

import numbers.spanish.LanguageRules;

import text.pattern.MilafenHolder;

import text.regex.MatcherReplacer;
import text.regex.ReplaceUtils;

/**
 * Replacer of dates in written format.
 * The Replacer detects written dates and replaces them with verbalized ones.
 *
 */

public abstract class AbstractDateReplacer<TMilafen extends LanguageRules> extends MilafenHolder<TMilafen> {

    /**
     * Shared by every validity check. Each call to isValidDate overwrites its fields, so after a
     * check it holds the last date tested.
     */
    public final Calendar calendar = Calendar.getInstance();

    /**
     * Keys are sample dates showing each layout, and replaceDates looks the patterns up by these
     * exact strings. In every pattern, group 1 is the whole date and groups 2 to 4 are its
     * numbers, provided the boundary parts add no groups of their own.
     */
    public final Map<String, Pattern> patterns = new HashMap<>();
    public final String monthPattern;
    /**
     * Two-digit years at or below this value are read as 20xx and higher ones as 19xx; see
     * expandYear.
     */
    public final int currentShortYear;

    public final List<BaseDateMilafen> rules;

    /**
     * Called once, from the constructor, after the patterns, monthPattern and currentShortYear are
     * set but before any subclass field initializers run.
     */
    public abstract List<BaseDateMilafen> createRules();

    public abstract AudioFrame applyRules(final AudioFrame frame);

    public AbstractDateReplacer(TMilafen positions) {
        super(positions);

        patterns.put("12/12/2019",
                Pattern.compile(
                        positions.standardPatternStart()
                                + "((\\d{1,2})/(\\d{1,2})\\/(\\d{2,4}))"
                                + positions.standardPatternEnd()
                ));
        patterns.put("12.12.2019",
                Pattern.compile(
                        positions.standardPatternStart()
                                + "((\\d{1,2})\\.(\\d{1,2})\\.(\\d{2,4}))"
                                + positions.standardPatternEnd()
                ));
        // Unlike the slash and dot layouts, the dash layout takes only four-digit years, so
        // 12-12-19 is not matched here.
        patterns.put("12-12-2019",
                Pattern.compile(
                        positions.standardPatternStart()
                                + "((\\d{1,2})-(\\d{1,2})-(\\d{4}))"
                                + positions.standardPatternEnd()));
        // The year-first layout always reads year, month, day, whatever order flag replaceDates
        // receives.
        patterns.put("2019-12-31",
                Pattern.compile(
                        positions.standardPatternStart()
                                + "((\\d{4})-(\\d{1,2})-(\\d{1,2}))"
                                + positions.standardPatternEnd()));
        // Joins the milafen's month names into one capturing alternation group.
        monthPattern = "(" + StringUtils.concat("|", positions.monthNames()) + ")";

        calendar.setLenient(false); //throws exception with invalid date

        int currentYear = calendar.get(Calendar.YEAR);
        // A clock year outside 2010 to 3009 falls back to 2010, which keeps currentShortYear
        // between 10 and 1009; in 2024 it is 24.
        if(currentYear < 2010 || currentYear >= 3010) {
            SmartLog.w("AbstractDateReplacer", String.format(Locale.ENGLISH, "Unexpected current year. It is %d.", currentYear));
            currentYear = 2010;
        }
        currentShortYear = currentYear - 2000;
        rules = createRules();
    }

    /**
     * The flag picks whether the first number is the day (12/03 as 12 March) or the month (12/03
     * as 3 December); verbalizeIfValid may still swap them.
     */
    private String replaceDate(final Matcher m, final boolean datePatternWithDayMonthOrder) {
        int day;
        int month;
        int year;

        if (datePatternWithDayMonthOrder) {
            day = Integer.parseInt(m.group(2));
            month = Integer.parseInt(m.group(3));
            year = Integer.parseInt(m.group(4));
        } else {
            day = Integer.parseInt(m.group(3));
            month = Integer.parseInt(m.group(2));
            year = Integer.parseInt(m.group(4));
        }

        return verbalizeIfValid(day, month, year, m);
    }

    private String replaceYearFirst(final Matcher m) {
        final int day = Integer.parseInt(m.group(4));
        final int month = Integer.parseInt(m.group(3));
        final int year = Integer.parseInt(m.group(2));

        return verbalizeIfValid(day, month, year, m);
    }

    /**
     * Tries the given order first, then day and month swapped; if neither is a real date, the
     * matched text comes back unchanged and the replacement has no effect. Example with day-first
     * order: 12/25/2019 gives day 12, month 25, which fails; then day 25, month 12 passes and is
     * verbalized.
     */
    private String verbalizeIfValid(final int day, final int month, final int year, final Matcher m) {
        final int y = expandYear(year);
        if (isValidDate(day, month, y)) {
            return milafen.verbalizeDate(day, month, y);
        } else if (isValidDate(month, day, y)) {
            return milafen.verbalizeDate(month, day, y);
        } else {
            return m.group();
        }
    }

    /**
     * Only values under 100 are expanded. With currentShortYear 24, 19 becomes 2019 and 30 becomes
     * 1930, while a three-digit 199 stays 199.
     */
    private int expandYear(final int parsedYear) {
        int year = parsedYear;
        if (year < 100) {
            if (year <= currentShortYear) {
                year += 2000;
            } else {
                year += 1900;
            }
        }
        return year;
    }

    /**
     * The month is one-based here and is shifted to Calendar's zero-based field. Because the
     * calendar is non-lenient, getTime rejects out-of-range fields such as 31 April or month 13
     * with an exception, which becomes false.
     */
    public boolean isValidDate(final int day, final int month, final int year) {
        try {
            calendar.set(year, month - 1, day);
            calendar.getTime();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Rewrites frame.text in place and returns the same frame. The passes run slash, dot, dash,
     * then year-first, each on the text left by the one before, and frame.records is handed to
     * every pass.
     */
    public AudioFrame replaceDates(final AudioFrame frame, final boolean datePatternWithDayMonthOrder) {
        String text = frame.text;

        String key = "12/12/2019";
        text = ReplaceUtils.replaceMatchesRecording(text, patterns.get(key),
                new MatcherReplacer() {
                    @Override
                    public String replace(final Matcher m) {
                        return matchDayMonth(AbstractDateReplacer.this, m, datePatternWithDayMonthOrder);
                    }
                }, frame.records);

        key = "12.12.2019";
        text = ReplaceUtils.replaceMatchesRecording(text, patterns.get(key),
                new MatcherReplacer() {
                    @Override
                    public String replace(final Matcher m) {
                        return matchDayMonth(AbstractDateReplacer.this, m, datePatternWithDayMonthOrder);
                    }
                }, frame.records);

        key = "12-12-2019";
        text = ReplaceUtils.replaceMatchesRecording(text, patterns.get(key),
                new MatcherReplacer() {
                    @Override
                    public String replace(final Matcher m) {
                        return matchDayMonth(AbstractDateReplacer.this, m, datePatternWithDayMonthOrder);
                    }
                }, frame.records);

        key = "2019-12-31";
        text = ReplaceUtils.replaceMatchesRecording(text, patterns.get(key),
                new MatcherReplacer() {
                    @Override
                    public String replace(final Matcher m) {
                        return matchYearFirst(AbstractDateReplacer.this, m);
                    }
                }, frame.records);

        frame.text = text;

        return frame;
    }

    /**
     * Static bridges that let the anonymous MatcherReplacer instances reach the private
     * replaceDate and replaceYearFirst of the given replacer.
     */
    public static String matchDayMonth(final AbstractDateReplacer replacer, final Matcher m, final boolean datePatternWithDayMonthOrder) {
        return replacer.replaceDate(m, datePatternWithDayMonthOrder);
    }

    public static String matchYearFirst(final AbstractDateReplacer replacer, final Matcher m) {
        return replacer.replaceYearFirst(m);
    }
}
