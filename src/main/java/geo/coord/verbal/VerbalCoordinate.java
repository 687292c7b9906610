/*
 * Adds spoken output on top of the validated coordinate: subclasses supply verbalize(), and every
 * other entry point here delegates to it. Where the direction goes is left to verbalize itself
 * unless a subclass overrides the two placement methods.
 */
package geo.coord.verbal;

import meta.BaseNumberMeta;
import numbers.spanish.Verbalizable;

/**
 * Abstract class representing a spoken coordinate.
 */
public abstract class VerbalCoordinate extends AngularCoordinate implements Verbalizable {
    public VerbalCoordinate(Integer degrees, Integer minutes, Double seconds, CompassDirection direction) {
        super(degrees, minutes, seconds, direction);
    }

    /**
     * Returns the verbalized coordinate, with the direction verbalized after the number.
     * @return the verbalized coordinate, with the direction verbalized after the number.
     */
    public String verbalizeWithDirectionAfter() {
        // The default adds no direction of its own, so the result carries a direction only if the
        // subclass's verbalize appends one.
        return verbalize();
    }

    /**
     * Returns the verbalized coordinate, with the direction verbalized before the number.
     * @return the verbalized coordinate, with the direction verbalized before the number.
     */
    public String verbalizeWithDirectionBefore() {
        return verbalize();
    }

    /**
     * Returns the verbalized coordinate; the given options are ignored.
     * @param verbalizationType the verbalization options (ignored for verbal coordinates)
     */
    @Override
    public String verbalize(BaseNumberMeta verbalizationType) {
        // Delegates to the no-argument form, so callers passing options get the same text.
        return verbalize();
    }
}
