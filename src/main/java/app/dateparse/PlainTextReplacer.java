/*
 * Speaks group 2 of a match through milafen.verbalizeText. When group 1 matched, it is kept in
 * front of the result, separated by a space. The pattern is the standard start and end around the
 * middle part.
 */
package app.dateparse;

import java.util.Calendar;
import java.util.Objects;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import numbers.spanish.PatternSource;

public class PlainTextReplacer extends DateReplacer {
    public PlainTextReplacer(PatternSource pattern, int pivotYear, Calendar calendar) {
        super(pattern, pivotYear, calendar);
        setPattern(milafen.standardPatternStart() + "" + milafen.standardPatternEnd());
    }

    @Override
    public String replaceMatch(Matcher input, String stringArticle) {
        Objects.requireNonNull(input);
        // prefix is only tested for null; the group is read again when building the result.
        String prefix = input.group(1);
        String suffix = input.group(2);
        return prefix != null
                ? StringUtils.concat(" ", input.group(1), milafen.verbalizeText(suffix))
                : milafen.verbalizeText(suffix);
    }
}
