/*
 * Recognises a four-digit year standing alone in parentheses, using raw types for the
 * collaborators.
 */
package app.date.german;

import app.numbers.dates.DateMilafen;
import matching.DateMatchBuilder;
import matching.DateNormalizer;
import numbers.spanish.GermanMilafen;
import grammar.GrammarFactory;

public class ParenthesizedYearPattern extends AbstractDefaultDatePattern {

    public ParenthesizedYearPattern(GermanMilafen milafen,
                                       DateMilafen dateMilafen,
                                       DateMatchBuilder matchBuilder,
                                       DateNormalizer normalizer,
                                       GrammarFactory grammarFactory) {
        // Both lookarounds need a real character that is not a digit or hyphen. So ' (1999) '
        // matches with group 1 = 1999, while '-(1999)' does not, nor does '(1999)' at the very
        // start or end of input.
        super("(?<=[^0-9-])\\((\\d{4})\\)(?=[^0-9-])",
                dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

}
