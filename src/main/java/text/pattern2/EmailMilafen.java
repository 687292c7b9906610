package text.pattern2;

import java.util.Locale;

import numbers.spanish.FrenchMilafen;

public class EmailMilafen extends SymbolMilafen {
    public EmailMilafen(FrenchMilafen milafen) {
        super(milafen);
        String patternRegex = String.format(Locale.ENGLISH, "%s((\\w+)\\.)*(\\w+)(@)(\\w+)(\\.(\\w+))+(/)?%s",
                milafen.standardPatternStart(),
                milafen.standardPatternEnd());
        setPattern(patternRegex);
    }
}
