/*
 * Spelling stage, decimals: the empty decimal part of a price ("5,- €", "5,--") is dropped, so only the whole amount is read.
 */
package text.rules.german;

import java.util.regex.Matcher;

import numbers.spanish.GermanMilafen;
import text.pattern.typed.TypedPatternApplier;

public class GermanDecimalProcessor extends TypedPatternApplier<GermanMilafen> {

    public GermanDecimalProcessor(GermanMilafen milafen) {
        super(milafen);
        setPattern("(?<=\\d),-{1,2}(?=\\s|$)");
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        return "";
    }
}
