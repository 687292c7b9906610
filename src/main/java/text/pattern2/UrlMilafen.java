/*
 * French web address reader that matches http or ftp, an optional s and ://, then dot-separated
 * word parts and an optional slash. It leaves the symbol words to SymbolMilafen.
 */
package text.pattern2;

import java.util.Locale;

import numbers.spanish.FrenchMilafen;

public class UrlMilafen extends SymbolMilafen {
    public UrlMilafen(FrenchMilafen milafen) {
        super(milafen);
        String patternRegex = String.format(Locale.ENGLISH, "%s(http|ftp)(s)?(://)?(\\w+)(\\.(\\w+))+(/)?%s",
                milafen.standardPatternStart(),
                milafen.standardPatternEnd());
        setPattern(patternRegex);
    }
}
