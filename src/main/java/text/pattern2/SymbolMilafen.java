/*
 * Base for French readers of addresses. Subclasses set the pattern, and each match has its symbols
 * replaced by spoken French words padded with spaces.
 */
package text.pattern2;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;

import numbers.spanish.LanguageRules;
import text.pattern.typed.TypedPatternApplier;

public abstract class SymbolMilafen<TMilafen extends LanguageRules> extends TypedPatternApplier<TMilafen> {
    /**
     * Keys are regexes for replaceAll, which is why the dot and question mark are escaped. The
     * TreeMap applies them in key order: &, /, :, @, dot, question mark.
     */
    public static final Map<String, String> symbolWords = new TreeMap<>();

    public SymbolMilafen(TMilafen milafen) {
        super(milafen);
    }

    static {
        symbolWords.put(":", " deux-points ");
        symbolWords.put("\\.", " point ");
        symbolWords.put("\\?", " point d'interrogation ");
        symbolWords.put("/", " slache ");
        symbolWords.put("@", " arobase ");
        symbolWords.put("&", " esperluette ");
    }

    @Override
    public String replaceMatch(Matcher matcher, String originalText) {
        String word = matcher.group(0);
        for (String symbol : symbolWords.keySet()) {
            String symbolWord = symbolWords.get(symbol);
            if (symbolWord != null) {
                word = word.replaceAll(symbol, symbolWord);
            }
        }
        return word;
    }
}
