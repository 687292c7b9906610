/*
 * Recognises a four-digit year that follows a German keyword such as 'Anno', 'geboren' or 'im'.
 */
package app.date.german;

import app.numbers.dates.DateMilafen;
import matching.DateMatchBuilder;
import matching.DateNormalizer;
import numbers.spanish.GermanMilafen;
import grammar.GrammarFactory;

public class GermanYearContextPattern extends AbstractDefaultDatePattern {

    public GermanYearContextPattern(GermanMilafen milafen,
                          DateMilafen dateMilafen,
                          DateMatchBuilder matchBuilder,
                          DateNormalizer normalizer,
                          GrammarFactory grammarFactory) {
        // Group 1 is the keyword and group 2 the year, and both the year and match indices are 2,
        // so the keyword is in neither. 'Jahre?n?' covers Jahr, Jahre and Jahren. 'Jahr 12345'
        // fails.
        super("(Anno|Jahre?n?|verstorben|geboren|verst\\.|geb\\.|in de[mn]|im|ab)\\s*"+
                "(\\d{4})(?!\\d)",// the year must not be followed by a digit
                dateMilafen, matchBuilder, normalizer, grammarFactory, 2, 2);
    }

}
