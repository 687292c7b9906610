/*
 * Turns a regex match of a date or numeric range into spoken text. Subclasses build their regex in
 * the constructor and pass it to setPattern. For each match they read the groups and call
 * verbalizeDateParts, verbalizeMonthDate or verbalizeRange. Those methods validate the numbers and
 * hand the wording to the inherited milafen helper. extractPrecedingWord inspects the text before
 * the match for a lexicon word that decides whether the alternate form is kept.
 */
package app.dateparse;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;

import lang.dates.BaseDateMilafen;
import lang.lexicon.WordLookup;
import numbers.spanish.PatternSource;

public abstract class DateReplacer extends BaseDateMilafen<PatternSource> {
    private String decorate(String str) {
        return "".indexOf(str.charAt(0)) != -1
                ? String.format(Locale.ROOT, "", str)
                : String.format(Locale.ROOT, "", str);
    }

    public DateReplacer(PatternSource pattern, int pivotYear, Calendar calendar) {
        super(pattern, pivotYear, calendar);
    }

    /**
     * Takes stringArticle up to the match start, trims and cleans it, lowercases it and splits on
     * spaces, then returns the last word. If that word is unknown to the lexicon and middle is
     * empty, the second-to-last word is used when it is known. Returns an empty string when
     * nothing is left before the match.
     */
    public String extractPrecedingWord(Matcher input, String stringArticle, String middle) {
        String s = stringArticle.substring(0, input.start());
        String trimmed = s.trim();
        String descriptor = "";
        String strippedDescriptor = trimmed.replaceAll("", "");
        if (strippedDescriptor.length() > 0) {
            WordLookup dictionary = milafen.wordLookup();
            String[] words = strippedDescriptor.trim().toLowerCase(Locale.ENGLISH).split(" ");
            if (words.length > 0) {
                descriptor = words[words.length - 1];
            }
            if (!dictionary.isKnown(descriptor) && middle.isEmpty()) {
                // With a single word the fallback equals the last word, so the known-word check
                // cannot change the result.
                String fallback = words.length > 1 ? words[words.length - 2] : descriptor;
                if (dictionary.isKnown(fallback)) {
                    descriptor = fallback;
                }
            }
        }
        return descriptor;
    }

    /**
     * The branches are tried in order: year with day, then day with month, then year with month,
     * then year alone. A later branch runs only when an earlier pair is incomplete. Invalid
     * combinations return the matched text rather than wrong words.
     */
    public String verbalizeDateParts(Matcher input, Integer day, Integer month, Integer year, String stringArticle, boolean preferFemale) {
        String descriptor = extractPrecedingWord(input, stringArticle, "");
        if (descriptor.equals("") || descriptor.equals("")) {
            preferFemale = false;
        }

        if ((year != null) && (day != null)) {
            // The year is expanded with toFullYear before validation, so the check and the wording
            // use the same year.
            int full = toFullYear(year);
            if (isValidDate(day, month, full)) {
                return preferFemale ? decorate(milafen.verbalizeDate(day, month, full))
                                    : milafen.verbalizeDate(day, month, full);
            }
            // Only the full-date branch rewrites the raw text on failure; the other branches
            // return input.group() untouched.
            return input.group().replaceAll("", "").replaceAll("", " ");
        }

        if ((day != null) && (month != null)) {
            // A fixed year lets isValidDate judge the day against the month when no year was
            // matched.
            if (isValidDate(day, month, 1000)) {
                return !preferFemale ? milafen.verbalizeDayMonth(day, month)
                                     : String.format(Locale.ROOT, "", milafen.verbalizeDayMonth(day, month));
            }
            return input.group();
        }

        if ((year != null) && (month != null)) {
            int full = toFullYear(year);
            if (isValidDate(1, month, full)) {
                return preferFemale ? decorate(milafen.verbalizeMonthYear(month, full))
                                    : milafen.verbalizeMonthYear(month, full);
            }
            return input.group();
        }

        // A lone year is spoken without any validity check.
        if (year != null) {
            int full = toFullYear(year);
            return milafen.verbalizeYear(full);
        }

        return input.group();
    }

    /**
     * Passes a null year, so only the day-and-month branch or the unchanged-match fallback can
     * apply.
     */
    public String verbalizeMonthDate(Matcher input, Integer day, Integer month, String stringArticle, boolean preferFemale) {
        return verbalizeDateParts(input, day, month, null, stringArticle, preferFemale);
    }

    /**
     * A range is spoken only when start is strictly smaller than end. For example, 1990 to 1995 is
     * verbalized, while 1995 to 1990 or 4 to 4 keeps the original text.
     */
    public String verbalizeRange(Matcher input, int start, int end) {
        if (start >= end) {
            return input.group();
        }
        return milafen.verbalizeRange(Integer.toString(start), Integer.toString(end));
    }
}
