/*
 * Spelling stage, numbers: the abbreviation "Nr." or "No." before a number is read "Nummer".
 */
package text.rules.german;

import java.util.regex.Matcher;

import numbers.spanish.GermanMilafen;
import text.pattern.typed.TypedPatternApplier;

public class GermanNumberProcessor extends TypedPatternApplier<GermanMilafen> {

    public GermanNumberProcessor(GermanMilafen milafen) {
        super(milafen);
        setPattern("\\b(Nr|No)\\.\\s?(?=\\d)");
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        return "Nummer ";
    }
}
