/*
 * Pattern for web and ftp addresses, with SymbolWordApplier supplying the symbol-to-word rewriting
 * of each match.
 */
package milafen;

import java.util.Locale;

import numbers.spanish.SpanishNumberWords;

/**
 * The milafen for URLs
 */
public class UrlApplier
    extends SymbolWordApplier
{

    public UrlApplier(SpanishNumberWords languageRules)
    {
        super(languageRules);
        String expression = "" +
            "%s" +
            "(http|ftp)" +
            "(s)?" +
            "(://)?" +
            "(\\w+)" +
            "(\\.(\\w+))+" +
            "(/)?%s";
        String pattern = String.format(Locale.ENGLISH, expression,
            languageRules.standardPatternStart(), languageRules.standardPatternEnd());
        setPattern(pattern);
    }

}
