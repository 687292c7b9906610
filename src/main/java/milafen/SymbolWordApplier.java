/*
 * Rewrites a whole match by replacing each listed symbol with a space-padded word. Subclasses
 * supply the pattern that decides what counts as a match.
 */
package milafen;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;

import numbers.spanish.LanguageRules;
import text.pattern.typed.TypedPatternApplier;

/**
 * A rule applier to normalize special symbols
 *
 * @param <TMilafen> the language rule set type
 */
public abstract class SymbolWordApplier<TMilafen extends LanguageRules>
    extends TypedPatternApplier<TMilafen>
{

    /**
     * Keys are regular expressions fed to replaceAll, which is why the dot and question mark are
     * escaped. The TreeMap applies them in sorted key order.
     */
    public static final Map<String, String> symbolWords = new TreeMap<>();

    static
    {
        symbolWords.put(":", " dos puntos ");
        symbolWords.put("\\.", " punto ");
        symbolWords.put("\\?", " signo de interogación ");
        symbolWords.put("/", " barra ");
        symbolWords.put("@", " arroba ");
    }

    public SymbolWordApplier(TMilafen languageRules)
    {
        super(languageRules);
    }

    @Override
    public String replaceMatch(Matcher matcher, String match)
    {
        // Works on group 0, so all matched text, not just the symbols, ends up in the result. For
        // example, a:b becomes "a dos puntos b".
        String wildMatch = matcher.group(0);
        for (String symbol : symbolWords.keySet())
        {
            String replacement = symbolWords.get(symbol);
            if (replacement != null)
            {
                wildMatch = wildMatch.replaceAll(symbol, replacement);
            }
        }
        return wildMatch;
    }

}
