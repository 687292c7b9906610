/*
 * Spelling stage, ordinals: "Jh." after an ordinal number ("20. Jh.") is read "Jahrhundert".
 */
package text.rules.german;

import java.util.regex.Matcher;

import numbers.spanish.GermanMilafen;
import text.pattern.typed.TypedPatternApplier;

public class GermanOrdinalProcessor extends TypedPatternApplier<GermanMilafen> {

    public GermanOrdinalProcessor(GermanMilafen milafen) {
        super(milafen);
        setPattern("(?<=\\d\\.)\\s?Jh\\.?(?=\\s|$)");
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        return " Jahrhundert";
    }
}
