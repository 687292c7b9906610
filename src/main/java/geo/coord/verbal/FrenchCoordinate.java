/*
 * Renders a coordinate as French words: degrees, then optional minutes and seconds, each followed
 * by a singular or plural unit word, and finally the direction word from directionNames. Numbers
 * come from the injected FrenchMilafen; the minute and second numbers get a feminine format
 * that carries their grammatical number.
 */
package geo.coord.verbal;

import formatting.FormatOptions;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import grammar.gender.Gender;
import grammar.number.GrammaticalNumber;
import numbers.spanish.FrenchMilafen;

/**
 * Class that represents French coordinates.
 *
 * e.g., 40° 58' 25" N, 69° 07' 50" O
 */
public class FrenchCoordinate extends VerbalCoordinate {

    /**
     * Index 0 is the singular form, used when the value equals one; index 1 is the plural, used
     * otherwise, zero included.
     */
    public static final String[] degreeWords = {"degré", "degrés"};
    public static final String[] minuteWords = {"minute", "minutes"};
    public static final String[] secondWords = {"seconde", "secondes"};
    /**
     * Shared default options, used only for the degree number.
     */
    public static final FormatOptions formatter = new FormatOptions();
    public static final Map<CompassDirection, String> directionNames = new HashMap<>();

    static {
        directionNames.put(CompassDirection.NORTH, "nord");
        directionNames.put(CompassDirection.SOUTH, "sudde");
        directionNames.put(CompassDirection.WEST, "oueste");
        directionNames.put(CompassDirection.EAST, "este");
    }

    public final FrenchMilafen numbers;

    public FrenchCoordinate(FrenchMilafen numbers, Integer degrees, Integer minutes, Double seconds,
                            CompassDirection direction) {
        super(degrees, minutes, seconds, direction);
        Objects.requireNonNull(numbers);
        this.numbers = numbers;
    }

    @Override
    public String verbalize() {
        StringBuilder verbalization = new StringBuilder();
        verbalization.append(this.numbers.numberToWords().verbalize(this.degrees, formatter));
        verbalization.append(" ");
        verbalization.append(degrees == 1 ? degreeWords[0] : degreeWords[1]);
        if (minutes != null) {
            // A value of exactly 1 selects SINGULAR and anything else PLURAL; for 5 minutes this
            // gives a feminine plural format and the word minutes.
            GrammaticalNumber number = minutes == 1 ? GrammaticalNumber.SINGULAR : GrammaticalNumber.PLURAL;
            FormatOptions local_formatter = new FormatOptions(number, Gender.FEMININE);
            verbalization.append(" ").append(numbers.numberToWords().verbalize(minutes, local_formatter));
            verbalization.append(" ").append(minutes == 1 ? minuteWords[0] : minuteWords[1]);
        }
        if (seconds != null) {
            GrammaticalNumber number = seconds == 1.0 ? GrammaticalNumber.SINGULAR : GrammaticalNumber.PLURAL;
            FormatOptions local_formatter = new FormatOptions(number, Gender.FEMININE);
            // Seconds are passed to verbalizeFloat as a float, together with the feminine format
            // chosen above.
            verbalization.append(" ").append(numbers.verbalizeFloat(seconds.floatValue(), local_formatter));
            verbalization.append(" ").append(seconds == 1.0 ? secondWords[0] : secondWords[1]);
        }
        // The direction word always comes last, after a space.
        verbalization.append(" ").append(FrenchCoordinate.directionNames.get(this.direction));
        return verbalization.toString();
    }
}
