/*
 * Reads the fraction signs ½, ¼, ¾, ⅓ and ⅔, with an optional whole number before them: "2½" gives
 * "zwei ein Halb", "¾" gives "drei Viertel".
 */
package rules.common;

import java.util.regex.Matcher;

import decimal.FloatingPointVerbalizer;
import fraction.Fraction;
import german.GermanNumberSequence;
import numbers.spanish.GermanMilafen;
import text.pattern.PatternApplier;

public class FractionRule extends PatternApplier<GermanMilafen> {
    public static final String SIGNS = "½¼¾⅓⅔";
    /**
     * The rows follow the order of SIGNS, so a sign's position picks its numerator and
     * denominator: "¾" is at index 2 and gives {"3", "4"}.
     */
    public static final String[][] PARTS = {{"1", "2"}, {"1", "4"}, {"3", "4"}, {"1", "3"}, {"2", "3"}};
    public final FloatingPointVerbalizer floatingPointMilafen;

    public FractionRule(GermanMilafen milafen, FloatingPointVerbalizer floatingPointMilafen) {
        super(milafen);
        this.floatingPointMilafen = floatingPointMilafen;
        // The whole number is optional and may be separated from the sign by one whitespace
        // character.
        setPattern("(\\d+)?\\s?([" + SIGNS + "])");
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        // Each part is read through GermanNumberSequence, and Fraction joins them with the strong
        // metadata.
        String[] parts = PARTS[SIGNS.indexOf(matcher.group(2))];
        String fraction = new Fraction(new GermanNumberSequence(parts[0], milafen, floatingPointMilafen),
                new GermanNumberSequence(parts[1], milafen, floatingPointMilafen)).verbalize(GermanMilafen.strongMeta);
        if (matcher.group(1) == null) {
            // The match may follow a letter directly, so a space is put in front of the words.
            return " " + fraction;
        }
        return " " + new GermanNumberSequence(matcher.group(1), milafen, floatingPointMilafen)
                .verbalize(GermanMilafen.strongMeta) + " " + fraction;
    }
}
