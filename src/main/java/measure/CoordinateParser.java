/*
 * Turns a matched coordinate into words. Subclasses choose which groups hold the degrees, minutes,
 * seconds and direction, and whether the direction comes first. replaceMatch reads those groups
 * and asks createMeasureWithDirection for a VerbalCoordinate. The group setters must run before
 * any match is processed, as they do in the subclass constructors, because replaceMatch reads the
 * fields directly and each one starts at 0.
 */
package measure;

import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.FileMapUtils;
import app.regex.MatcherUtils;
import geo.coord.verbal.CompassDirection;
import geo.coord.verbal.VerbalCoordinate;
import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;

public abstract class CoordinateParser extends PatternApplier {
    public abstract Map<String, CompassDirection> getDirections();

    public int degreesGroup;
    public int minutesGroup;
    public int secondsGroup;
    public int directionGroup;
    public boolean signed;

    public CoordinateParser(LanguageRules milafen) {
        super(milafen);
    }

    @Override
    public String replaceMatch(Matcher matcher, String input) {
        // The default given for degrees is 0 and for minutes is null. Seconds stay null unless
        // their group matched.
        int degrees = MatcherUtils.groupIndexOrDefault(Objects.requireNonNull(matcher), degreesGroup, MatcherUtils.INTEGER, 0);
        Integer minutes = MatcherUtils.groupIndexOrDefault(matcher, minutesGroup, MatcherUtils.INTEGER, null);
        String secondsText = MatcherUtils.groupAt(matcher, secondsGroup);
        Double seconds = (secondsText != null)
            ? Double.parseDouble(secondsText.replace(',', '.')) : null;

        // An IllegalArgumentException, including NumberFormatException, makes the matched text
        // come back unchanged instead of ending the replacement.
        try {
            String direction = MatcherUtils.groupIndexOrDefault(matcher, directionGroup, MatcherUtils.IDENTITY, "").trim();
            if (!direction.isEmpty()) {
                // A direction missing from the map falls back to NORTH.
                CompassDirection compass = FileMapUtils.getOrDefault(this.getDirections(), direction, CompassDirection.NORTH);

                // Signed coordinates have the direction written before the degrees.
                if (this.signed) {
                    return createMeasureWithDirection(degrees, minutes, seconds, compass).verbalizeWithDirectionBefore();
                }

                return createMeasureWithDirection(degrees, minutes, seconds, compass).verbalizeWithDirectionAfter();
            } else {
                // With no direction text, nothing is spoken and the match is kept as written.
                return matcher.group();
            }
        } catch (IllegalArgumentException e) {
            return matcher.group();
        }
    }

    public void setDegreesGroup(int group) {
        this.degreesGroup = group;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public void setDirectionGroup(int group) {
        this.directionGroup = group;
    }

    public void setMinutesGroup(int group) {
        this.minutesGroup = group;
    }

    public void setSecondsGroup(int group) {
        this.secondsGroup = group;
    }

    public abstract VerbalCoordinate createMeasureWithDirection(
            Integer degrees,
            Integer minutes,
            Double seconds,
            CompassDirection direction);
}
