/*
 * Verbalizes coordinates whose compass letter comes before the value, using
 * DirectionPrefixCoordinateParser. This class supplies the N/S/O/E map from Directions and builds
 * ItalianCoordinate objects from the parsed parts.
 */
package app.numbers.rules;

import java.util.Map;

import geo.coord.verbal.CompassDirection;
import geo.coord.verbal.ItalianCoordinate;
import geo.coord.verbal.VerbalCoordinate;
import measure.DirectionPrefixCoordinateParser;
import numbers.spanish.PatternSource;

public class AltCoordinateRule extends DirectionPrefixCoordinateParser implements Directions {
    public final PatternSource language;

    public AltCoordinateRule(PatternSource language) {
        super(language);
        this.language = language;
    }

    @Override
    public VerbalCoordinate createMeasureWithDirection(Integer degrees, Integer minutes, Double seconds,
                                                       CompassDirection direction) {
        return new ItalianCoordinate(language, degrees, minutes, seconds, direction);
    }

    @Override
    public Map<String, CompassDirection> getDirections() {
        // Returns the shared Directions map itself, not a copy.
        return DIRECTIONS;
    }
}
