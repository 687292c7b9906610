/*
 * Reads a percentage such as "5 %" or "2,5%": the number, then "Prozent".
 */
package rules.common;

import java.util.regex.Matcher;

import decimal.FloatingPointVerbalizer;
import german.GermanNumberSequence;
import numbers.spanish.GermanMilafen;
import text.pattern.PatternApplier;

public class PercentRule extends PatternApplier<GermanMilafen> {
    public final FloatingPointVerbalizer floatingPointMilafen;

    public PercentRule(GermanMilafen milafen, FloatingPointVerbalizer floatingPointMilafen) {
        super(milafen);
        this.floatingPointMilafen = floatingPointMilafen;
        // "2,5%" gives group 1 "2" and group 2 "5"; between the number and "%" one whitespace
        // character is allowed.
        setPattern("(?<![\\d,.])(\\d+)(?:,(\\d+))?\\s?%");
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        // The decimals are passed along, or null when there is no comma part, and the amount is
        // read with the strong metadata.
        String number = new GermanNumberSequence(matcher.group(1), matcher.group(2), milafen, floatingPointMilafen)
                .verbalize(GermanMilafen.strongMeta);
        return number + " Prozent";
    }
}
