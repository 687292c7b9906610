/*
 * Renders a coordinate as German words: the degree number and unit, then optional minutes and
 * seconds each joined by a comma, then the direction word and a trailing comma. Whole numbers go
 * through the injected GermanMilafen, while seconds are split into integer and fraction text
 * and spoken through GermanNumberSequence with the stored FloatingPointVerbalizer options. Minute
 * and second numbers use a feminine, nominative, definite token whose grammatical number follows
 * the value.
 */
package geo.coord.verbal;

import app.grammar.Definiteness;
import german.GermanNumberSequence;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import grammar.gender.Gender;
import grammar.cases.Case2;
import grammar.number.GrammaticalNumber;
import numbers.spanish.GermanMilafen;
import decimal.FloatingPointVerbalizer;
import token.features.GrammaticalToken;

/**
 * Class to verbalize positive numbers and zero that refer to German angular coordinates.
 * e.g., 40° 58' 25" N, 69° 07' 50" W
 */
public class GermanCoordinate extends VerbalCoordinate {
    /**
     * Both forms are the same, so degrees read Grad whether singular or plural.
     */
    public static final String[] gradWords = {"Grad", "Grad"};
    public static final String[] minuteWords = {"Minute", "Minuten"};
    public static final String[] secondWords = {"Sekunde", "Sekunden"};
    public static final GrammaticalToken formatter = new GrammaticalToken();
    public static final Map<CompassDirection, String> directionNames = new HashMap<>();

    static {
        directionNames.put(CompassDirection.NORTH, "Nord");
        directionNames.put(CompassDirection.SOUTH, "Süd");
        directionNames.put(CompassDirection.WEST, "West");
        directionNames.put(CompassDirection.EAST, "Ost");
    }

    public final GermanMilafen numbers;
    /**
     * Passed into every GermanNumberSequence built for the seconds.
     */
    public final FloatingPointVerbalizer options;

    public GermanCoordinate(GermanMilafen numbers, Integer degrees, Integer minutes, Double seconds,
                            CompassDirection direction,
                            FloatingPointVerbalizer options) {
        super(degrees, minutes, seconds, direction);
        Objects.requireNonNull(options);
        this.options = options;
        Objects.requireNonNull(numbers);
        this.numbers = numbers;
    }

    /**
     * Verbalizes the decimal seconds in German.
     * If the decimal value is zero, the comma and decimal value are not included.
     * If the decimal value has leading zeros, then they are included.
     *
     * @param seconds seconds (e.g., 82.90)
     * @return the words representing the decimal seconds.
     */
    private String verbalizeDecimalSeconds(Double seconds, GrammaticalToken token) {
        // The integer part comes from truncation, so 82.9 gives 82.
        long nextLongUp = seconds.longValue();
        // This is Double.toString text, so 82.9 gives "82.9" and 25.0 gives "25.0"; the text after
        // the dot becomes the fraction digits.
        String decimalSeconds = "" + seconds;
        String decimalPartVerbal = decimalSeconds.substring(decimalSeconds.indexOf(".") + 1);
        GermanNumberSequence numberSequenceInput = new GermanNumberSequence(String.valueOf(nextLongUp),
                decimalPartVerbal, this.numbers, this.options);
        // A fraction of "0" means a whole number, so 25.0 is spoken from the integer alone with no
        // decimal part; any other fraction, such as "09" from 3.09, keeps its leading zero.
        GermanNumberSequence refinedInput = decimalPartVerbal.equals("0") ?
                new GermanNumberSequence(String.valueOf(nextLongUp), numbers, options) :
                numberSequenceInput;
        return refinedInput.verbalize(token);
    }

    @Override
    public String verbalize() {
        StringBuilder verbalization = new StringBuilder();
        verbalization.append(this.numbers
                .numberToWords()
                .verbalize(this.degrees, formatter));
        verbalization.append(" ");
        verbalization.append(degrees == 1 ? gradWords[0] : gradWords[1]);
        if (minutes != null) {
            GrammaticalNumber number = minutes == 1 ? GrammaticalNumber.SINGULAR : GrammaticalNumber.PLURAL;
            GrammaticalToken local_formatter = new GrammaticalToken(true,
                    number, Gender.FEMININE, Case2.NOMINATIV, Definiteness.DEFINITE, false);
            // A comma with no space joins each part, so the text reads like degrees Grad,minutes
            // Minuten.
            verbalization.append(",").append(numbers.numberToWords().verbalize(minutes, local_formatter));
            verbalization.append(" ").append(minutes == 1 ? minuteWords[0] : minuteWords[1]);
        }
        if (seconds != null) {
            GrammaticalNumber number = seconds == 1.0 ? GrammaticalNumber.SINGULAR : GrammaticalNumber.PLURAL;
            GrammaticalToken local_formatter = new GrammaticalToken(true,
                    number, Gender.FEMININE, Case2.NOMINATIV, Definiteness.DEFINITE, false);
            verbalization.append(",").append(verbalizeDecimalSeconds(seconds, local_formatter));
            verbalization.append(" ").append(seconds == 1.0 ? secondWords[0] : secondWords[1]);
        }
        verbalization.append(" ").append(GermanCoordinate.directionNames.get(this.direction));
        // A comma is appended after the direction as well.
        return verbalization.append(",").toString();
    }
}
