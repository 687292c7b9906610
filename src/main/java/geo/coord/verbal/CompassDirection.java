/*
 * Lists the four directions, each of which selects a coordinate's spoken direction word.
 */
package geo.coord.verbal;

/**
 * Compass direction pointing to one of the four cardinal directions.
 */
public enum CompassDirection {
    NORTH,
    SOUTH,
    WEST,
    EAST
}
