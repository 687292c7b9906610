/*
 * Reads the symbols of a web address ("http://www.esempio.it/") in Italian: colon, dot, slash,
 * question mark and at sign become their words.
 */
package milafen.it;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;

import numbers.spanish.PatternSource;
import text.pattern.typed.TypedPatternApplier;

public class ItalianSymbolProcessor extends TypedPatternApplier<PatternSource> {
    /**
     * The keys are regular expressions ("\\." and "\\?" are escaped because replaceAll reads its
     * key as a regex). A TreeMap runs them in key order: "/", ":", "@", "\\.", "\\?".
     */
    public static final Map<String, String> symbolWords = new TreeMap<>();

    static {
        symbolWords.put(":", " due punti ");
        symbolWords.put("\\.", " punto ");
        symbolWords.put("\\?", " punto interrogativo ");
        symbolWords.put("/", " barra ");
        symbolWords.put("@", " chiocciola ");
    }

    public ItalianSymbolProcessor(PatternSource milafen) {
        super(milafen);
        // The pattern matches http or ftp, an optional s, an optional "://", a word, then one or
        // more ".word" parts and an optional slash, between the source's standard start and end.
        setPattern(String.format(Locale.ENGLISH, "%s(http|ftp)(s)?(://)?(\\w+)(\\.(\\w+))+(/)?%s",
                milafen.standardPatternStart(), milafen.standardPatternEnd()));
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        String spoken = matcher.group(0);
        // For example, "esempio.it" becomes "esempio punto it". Symbols that sit side by side, as
        // in "://", leave double spaces, and the scheme word is kept as written.
        for (Map.Entry<String, String> symbol : symbolWords.entrySet()) {
            spoken = spoken.replaceAll(symbol.getKey(), symbol.getValue());
        }
        return spoken;
    }
}
