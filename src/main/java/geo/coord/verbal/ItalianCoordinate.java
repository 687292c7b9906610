/*
 * Renders degrees, optional minutes and optional seconds as Italian words with singular or plural
 * unit words, using the injected PatternSource for numbers. Unlike the other languages, verbalize
 * leaves out the direction; the two placement overrides add the direction word after or before
 * that text, separated by a space.
 */
package geo.coord.verbal;

import app.tts.util.StringUtils;
import grammar.gender.GrammarMeta;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import numbers.spanish.PatternSource;

/**
 * Class that represents Italian (1) degrees, (2) minutes, (3) seconds, and (4) compass direction values.
 *
 * e.g., 40° 58' 25" N, 69° 07' 50" W
 */
public class ItalianCoordinate extends VerbalCoordinate {

    public static final String[] gradoWords = {"grado", "gradi"};
    public static final String[] minutoWords = {"minuto", "minuti"};
    public static final String[] secondoWords = {"secondo", "secondi"};
    /**
     * Filled by an instance initializer in an anonymous HashMap subclass; HashMap is Serializable,
     * so the subclass carries a serialVersionUID.
     */
    public static final Map<CompassDirection, String> directionNames = new HashMap<CompassDirection, String>() {
        public static final long serialVersionUID = -542231589453552114L;
        {
            put(CompassDirection.NORTH, "nord");
            put(CompassDirection.SOUTH, "sud");
            put(CompassDirection.WEST, "ovest");
            put(CompassDirection.EAST, "est");
        }
    };
    public static final GrammarMeta formatter = new GrammarMeta();

    public final PatternSource numbers;

    public ItalianCoordinate(PatternSource numbers, Integer degrees, Integer minutes, Double seconds,
                             CompassDirection direction) {
        super(degrees, minutes, seconds, direction);
        Objects.requireNonNull(numbers);
        this.numbers = numbers;
    }

    @Override
    public String verbalizeWithDirectionAfter() {
        // For direction NORTH this gives the coordinate words followed by a space and nord.
        return StringUtils.concat(" ", this.verbalize(), ItalianCoordinate.directionNames.get(this.direction));
    }

    @Override
    public String verbalizeWithDirectionBefore() {
        return StringUtils.concat(" ", directionNames.get(this.direction), this.verbalize());
    }

    @Override
    public String verbalize() {
        StringBuilder verbalization = new StringBuilder();
        verbalization.append(this.numbers
                .numberToWords()
                .verbalize(this.degrees, formatter));
        verbalization.append(" ");
        verbalization.append(degrees == 1 ? gradoWords[0] : gradoWords[1]);
        if (minutes != null) {
            verbalization.append(" ").append(numbers
                    .numberToWords()
                    .verbalize(minutes, formatter));
            verbalization.append(" ").append(minutes == 1 ? minutoWords[0] : minutoWords[1]);
        }
        if (seconds != null) {
            // Locale.ENGLISH keeps the dot as the decimal separator so the split works, and %f
            // yields six fraction digits: 25.5 becomes 25.500000, which splits into 25 and 500000.
            String[] secondComponents = String.format(Locale.ENGLISH, "%f", seconds).split("\\.");
            String integerPartVerbal = secondComponents[0];
            String decimalPartVerbal = "";
            // Without a dot the fraction stays empty and the integer path is taken.
            if (secondComponents.length > 1) {
                decimalPartVerbal = secondComponents[1];
            }
            // A fraction that parses to zero, as 000000 from 25.0, speaks only the integer;
            // otherwise the integer and fraction text go to verbalizeDecimal, e.g. 25 and 500000
            // for 25.5.
            String secondsVerbal = !decimalPartVerbal.isEmpty() && Integer.parseInt(decimalPartVerbal) != 0 ?
                    numbers.verbalizeDecimal(integerPartVerbal, decimalPartVerbal, new GrammarMeta()) : numbers
                    .numberToWords()
                    .verbalize(Long.parseLong(integerPartVerbal), formatter);
            verbalization.append(" ").append(secondsVerbal);
            verbalization.append(" ").append(seconds == 1.0 ? secondoWords[0] : secondoWords[1]);
        }
        return verbalization.toString();
    }
}
