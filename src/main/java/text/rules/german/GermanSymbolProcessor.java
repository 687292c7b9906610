/*
 * Spelling stage, symbols: "&" between two words is read "und", "@" inside an address "at".
 */
package text.rules.german;

import java.util.regex.Matcher;

import numbers.spanish.GermanMilafen;
import text.pattern.typed.TypedPatternApplier;

public class GermanSymbolProcessor extends TypedPatternApplier<GermanMilafen> {

    public GermanSymbolProcessor(GermanMilafen milafen) {
        super(milafen);
        setPattern("(?<=\\w)\\s*([&@])\\s*(?=\\w)");
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        return "&".equals(matcher.group(1)) ? " und " : " at ";
    }
}
