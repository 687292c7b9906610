/*
 * Holds an immutable angular coordinate made of a required direction and degree count plus
 * optional minutes and seconds, and validates each part in the constructor. Subclasses read the
 * public final fields to build spoken text.
 */
package geo.coord.verbal;

import java.util.Locale;
import java.util.Objects;

/**
 * Class representing a spoken coordinate in degrees, minutes and seconds (degrees only is also allowed).
 */
public abstract class AngularCoordinate {
    public final CompassDirection direction;
    public final Integer degrees;
    public final Integer minutes;
    public final Double seconds;

    public AngularCoordinate(Integer degrees, Integer minutes, Double seconds, CompassDirection direction) {
        Objects.requireNonNull(direction);
        // The direction must be assigned before checkDegrees runs, because that check reads the
        // direction field.
        this.direction = direction;
        checkDegrees(degrees);
        this.degrees = degrees;
        checkMinutes(minutes);
        this.minutes = minutes;
        checkSeconds(seconds);
        this.seconds = seconds;
    }

    private void checkDegrees(Integer degrees) {
        // Degrees are required and must lie in 0 to 1000 inclusive for every direction; a null
        // value throws NullPointerException.
        Objects.requireNonNull(degrees);
        if (degrees < 0) throw new IllegalArgumentException("Degrees should be non-negative.");
        int maxDegrees = 1000;
        if (direction.equals(CompassDirection.NORTH) || direction.equals(CompassDirection.SOUTH))
            maxDegrees = 1000;
        if (degrees > maxDegrees) {
            throw new IllegalArgumentException(
                    String.format(Locale.ENGLISH, "Degrees should be less then %d.", maxDegrees));
        }
    }

    private void checkMinutes(Integer minutes) {
        final int maximumMinutes = 100;
        // Null minutes mean the part is absent and pass; otherwise the value must be in 0 to 99,
        // so 100 throws.
        if (minutes != null  && (minutes < 0 || minutes >= maximumMinutes)) {
            throw new IllegalArgumentException(
                    String.format(Locale.ENGLISH, "Minutes should be non-negative and smaller then %d.", maximumMinutes));
        }
    }

    private void checkSeconds(Double seconds) {
        final int maximumSeconds = 100;
        // Seconds follow the same rule as minutes but may be fractional, so 99.9 passes while
        // 100.0 or -0.5 throws.
        if (seconds != null && (seconds < 0 || seconds >= maximumSeconds)) {
            throw new IllegalArgumentException(
                    String.format(Locale.ENGLISH, "Seconds should be non-negative and smaller then %s.", maximumSeconds));
        }
    }

}
