/*
 * Sets up CoordinateParser for degrees, optional minutes and optional seconds followed by a
 * direction word. Group 1 is the degrees, 3 the minutes, 5 the seconds with any decimal, and 7 the
 * direction.
 */
package measure;

import java.util.Locale;

import app.tts.util.StringUtils;
import numbers.spanish.LanguageRules;

public abstract class DirectionSuffixCoordinateParser extends CoordinateParser {
    public DirectionSuffixCoordinateParser(LanguageRules milafen) {
        super(milafen);

        setSigned(false);
        setDirectionGroup(7);
        setDegreesGroup(1);
        setMinutesGroup(3);
        setSecondsGroup(5);
        // getDirections is called while the object is still being built, so a subclass must be
        // able to answer it before its own fields are initialised.
        String direction = StringUtils.join("|", this.getDirections().keySet());
        setPattern(String.format(Locale.ENGLISH, "%s%s\\s?(%s)%s",
                milafen.standardPatternStart(),
                "(\\d{1,3})\\s?°(\\s?(\\d{1,2})\\s?\\'(\\s?(\\d{1,2}([\\.\\,]\\d+)?)\\s?[\"″])?)?",
                direction,
                milafen.standardPatternEnd()));
    }
}
