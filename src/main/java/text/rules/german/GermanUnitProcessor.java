/*
 * Spelling stage, units: a temperature sign right after a number ("5°C") becomes "Grad Celsius" or "Grad Fahrenheit"; the number stays for the number rules.
 */
package text.rules.german;

import java.util.regex.Matcher;

import numbers.spanish.GermanMilafen;
import text.pattern.typed.TypedPatternApplier;

public class GermanUnitProcessor extends TypedPatternApplier<GermanMilafen> {

    public GermanUnitProcessor(GermanMilafen milafen) {
        super(milafen);
        setPattern("(?<=\\d)\\s?°([CF])\\b");
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        return "C".equals(matcher.group(1)) ? " Grad Celsius" : " Grad Fahrenheit";
    }
}
