/*
 * Verbalizes coordinates whose compass letter follows the value, with matching inherited from
 * DirectionSuffixCoordinateParser. This class supplies the N/S/O/E letters from Directions and
 * builds an ItalianCoordinate from the parsed degrees, minutes, seconds and direction.
 */
package app.numbers.rules;

import java.util.Map;

import geo.coord.verbal.CompassDirection;
import geo.coord.verbal.ItalianCoordinate;
import geo.coord.verbal.VerbalCoordinate;
import measure.DirectionSuffixCoordinateParser;
import numbers.spanish.PatternSource;

public class CoordinateRule extends DirectionSuffixCoordinateParser implements Directions {
    public final PatternSource language;

    public CoordinateRule(PatternSource language) {
        super(language);
        this.language = language;
    }

    @Override
    public VerbalCoordinate createMeasureWithDirection(Integer degrees, Integer minutes,
                                                       Double seconds, CompassDirection direction) {
        return new ItalianCoordinate(language, degrees, minutes, seconds, direction);
    }

    @Override
    public Map<String, CompassDirection> getDirections() {
        // The shared map itself is returned, not a copy, so a change to it affects every rule that
        // uses it.
        return DIRECTIONS;
    }
}
