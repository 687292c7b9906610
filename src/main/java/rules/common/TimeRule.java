/*
 * Reads clock times such as "14:30", "8:05 Uhr" or "23:59:59" through the German time wording
 * (GermanMilafen.verbalizeTime): "vierzehn Uhr dreißig".
 */
package rules.common;

import java.util.regex.Matcher;

import numbers.spanish.GermanMilafen;
import text.pattern.PatternApplier;

/**
 * Registers a pattern that finds clock times with hours 0 to 23 and minutes 00 to 59, then hands
 * each match to verbalizeTime. The hour may have one or two digits and the seconds part is
 * optional.
 */
public class TimeRule<TMilafen extends GermanMilafen> extends PatternApplier<TMilafen> {

    public TimeRule(TMilafen milafen) {
        super(milafen);
        // The lookarounds stop a time from being taken out of a longer digit run, so "24:00" finds
        // no match. A " Uhr" after the time is swallowed with it, so it is not read twice.
        setPattern("(?<![\\d:,.])([01]?\\d|2[0-3]):([0-5]\\d)(?::([0-5]\\d))?(?:\\s?Uhr)?(?![\\d:])");
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        Integer hours = Integer.valueOf(matcher.group(1));
        Integer minutes = Integer.valueOf(matcher.group(2));
        Integer seconds = matcher.group(3) == null ? null : Integer.valueOf(matcher.group(3));
        // Trimming and then adding one space on each side keeps the spoken time apart from the
        // words around it.
        return " " + milafen.verbalizeTime(hours, minutes, seconds).trim() + " ";
    }
}
