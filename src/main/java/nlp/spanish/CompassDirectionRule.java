/*
 * Supplies DirectionSuffixCoordinateParser with the Spanish compass letters and the coordinate
 * type to build. getDirections exposes the letter map. createMeasureWithDirection wraps degrees,
 * minutes, seconds and a direction in a SpanishCoordinate that uses this rule's config.
 */
package nlp.spanish;

import geo.coord.verbal.CompassDirection;
import geo.coord.verbal.SpanishCoordinate;
import geo.coord.verbal.VerbalCoordinate;
import measure.DirectionSuffixCoordinateParser;
import numbers.spanish.SpanishNumberWords;

import java.util.HashMap;
import java.util.Map;

/**
 * Parses coordinates with a compass direction suffix.
 */
public class CompassDirectionRule
    extends DirectionSuffixCoordinateParser
{
	/**
	 * The Spanish cardinal direction letters N, S, O, E.
	 */
	public static final Map<String, CompassDirection> DIRECTIONS = new HashMap<String, CompassDirection>()
	{
		{
			// Keys are single upper-case letters compared by exact String equality, so lower-case
			// letters are absent. O stands for oeste and therefore maps to WEST.
			put("N", CompassDirection.NORTH);
			put("S", CompassDirection.SOUTH);
			put("O", CompassDirection.WEST);
			put("E", CompassDirection.EAST);
		}
	};

    /**
     * The rules and words.
     */
    public final SpanishNumberWords config;


    /**
     * Constructor.
     *
     * @param config the rules and words.
     */
    public CompassDirectionRule(final SpanishNumberWords config)
    {
        super(config);
        this.config = config;
    }


    @Override
    public VerbalCoordinate createMeasureWithDirection(final Integer degree,
                                                       final Integer minute,
                                                       final Double seconds,
                                                       final CompassDirection suffix)
    {
        return new SpanishCoordinate(this.config, degree, minute, seconds, suffix);
    }


    /**
     * Returns the direction cardinals.
     *
     * @return the map of cardinal directions.
     **/
    @Override
    public Map<String, CompassDirection> getDirections()
    {
        // The same static map is returned to every caller and every instance, so a change made
        // through it affects all rules.
        return DIRECTIONS;
    }
}
