/*
 * Supplies the inherited coordinate parser with the direction letters it recognizes, and turns
 * each parsed degree, minute, second and direction into a FrenchCoordinate built with the
 * milafen given to the constructor.
 */
package app.geo;

import java.util.HashMap;
import java.util.Map;

import geo.coord.verbal.CompassDirection;
import geo.coord.verbal.FrenchCoordinate;
import geo.coord.verbal.VerbalCoordinate;

import measure.DirectionSuffixCoordinateParser;

import numbers.spanish.FrenchMilafen;

public class DirectionParser extends DirectionSuffixCoordinateParser {

    /**
     * Filled once by the static block and shared by every instance; getDirections hands out this
     * same mutable map, so an edit made through it affects all parsers.
     */
    public static final Map<String, CompassDirection> directionMap = new HashMap<>();

    static {
        directionMap.put("N", CompassDirection.NORTH);
        directionMap.put("S", CompassDirection.SOUTH);
        directionMap.put("W", CompassDirection.WEST);
        directionMap.put("O", CompassDirection.WEST); // Ouest
        directionMap.put("E", CompassDirection.EAST);
    }

    public final FrenchMilafen config;

    public DirectionParser(FrenchMilafen config) {
        super(config);
        this.config = config;
    }

    @Override
    public VerbalCoordinate createMeasureWithDirection(Integer degree, Integer arcMinute, Double arcSeconds,
            CompassDirection direction) {
        return new FrenchCoordinate(config, degree, arcMinute, arcSeconds, direction);
    }

    @Override
    public Map<String, CompassDirection> getDirections() {
        return directionMap;
    }
}
