/*
 * Renders a coordinate as Spanish words: degrees, then optional minutes and seconds, each with a
 * singular or plural unit word, then del and the direction word. All three numbers use masculine
 * formatters, and seconds go through verbalizeDouble so that fractions are spoken.
 */
package geo.coord.verbal;

import grammar.gender.GenderedAnimacy;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import grammar.gender.Gender;
import numbers.spanish.SpanishNumberWords;

/**
 * Class that represents Spanish (1) degrees, (2) minutes, (3) seconds, and (4) compass direction values.
 *
 * e.g., 40° 58' 25" N, 69° 07' 50" O
 */
public class SpanishCoordinate extends VerbalCoordinate {
    /**
     * Index 0 is chosen only when the value equals one; every other value, zero included, takes
     * the plural at index 1.
     */
    public static final String[] gradoWords = {"grado", "grados"};
    public static final String[] minutoWords = {"minuto", "minutos"};
    public static final String[] segundoWords = {"segundo", "segundos"};
    /**
     * The three formatters hold the same settings but are kept separate for each unit.
     */
    public static final GenderedAnimacy degreeFormatter = new GenderedAnimacy(true, Gender.MASCULINE);
    public static final GenderedAnimacy minuteFormatter = new GenderedAnimacy(true, Gender.MASCULINE);
    public static final GenderedAnimacy secondFormatter = new GenderedAnimacy(true, Gender.MASCULINE);
    public static final Map<CompassDirection, String> directionNames = new HashMap<CompassDirection, String>() {
        {
            put(CompassDirection.NORTH, "norte");
            put(CompassDirection.SOUTH, "sur");
            put(CompassDirection.WEST, "oeste");
            put(CompassDirection.EAST, "este");
        }
    };

    public final SpanishNumberWords numbers;

    public SpanishCoordinate(SpanishNumberWords numbers, Integer degrees, Integer minutes, Double seconds,
                             CompassDirection direction) {
        super(degrees, minutes, seconds, direction);
        Objects.requireNonNull(numbers);
        this.numbers = numbers;
    }

    @Override
    public String verbalize() {
        StringBuilder verbalization = new StringBuilder();
        verbalization.append(numbers
                .numberToWords()
                .verbalize(degrees, degreeFormatter));
        verbalization.append(" ").append(degrees == 1 ? gradoWords[0] : gradoWords[1]);
        if (minutes != null) {
            verbalization.append(" ").append(numbers.numberToWords().verbalize(minutes, minuteFormatter));
            verbalization.append(" ").append(minutes == 1 ? minutoWords[0] : minutoWords[1]);
        }
        if (seconds != null) {
            verbalization.append(" ").append(numbers.verbalizeDouble(seconds, secondFormatter));
            // The comparison is exact, so 1.5 seconds takes segundos.
            verbalization.append(" ").append(seconds == 1.0 ? segundoWords[0] : segundoWords[1]);
        }
        // The direction is always appended after del, so 40 degrees north ends with grados del
        // norte.
        verbalization.append(" ").append("del").append(" ").append(directionNames.get(this.direction));
        return verbalization.toString();
    }
}
