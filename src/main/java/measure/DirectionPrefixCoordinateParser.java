/*
 * Sets up CoordinateParser for a direction word written before the degrees, minutes and seconds.
 * Group 1 is the direction, 2 the degrees, 4 the minutes and 6 the seconds, and signed is true.
 */
package measure;

import java.util.Locale;

import app.tts.util.StringUtils;
import numbers.spanish.LanguageRules;

public abstract class DirectionPrefixCoordinateParser extends CoordinateParser {
    public DirectionPrefixCoordinateParser(LanguageRules milafen) {
        super(milafen);

        setSigned(true);
        setDirectionGroup(1);
        setDegreesGroup(2);
        setMinutesGroup(4);
        setSecondsGroup(6);
        // As in the suffix form, getDirections runs during construction, before any field of the
        // subclass is initialised.
        String direction = StringUtils.join("|", this.getDirections().keySet());
        setPattern(String.format(Locale.ENGLISH, "%s(%s)\\s?%s\\s?%s",
                milafen.standardPatternStart(),
                direction,
                "(\\d{1,3})\\s?°(\\s?(\\d{1,2})\\s?\\'(\\s?(\\d{1,2}([\\.\\,]\\d+)?)\\s?[\"″])?)?",
                milafen.standardPatternEnd()));
    }
}
