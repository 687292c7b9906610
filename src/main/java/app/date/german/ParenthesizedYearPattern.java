/*
 * Recognises a four-digit year standing alone in parentheses, using raw types for the
 * collaborators.
 */
package app.date.german;

import app.numbers.dates.DateMilafen;
import builders.MetaBuilder;
import builders.EntityBuilder;
import numbers.spanish.GermanMilafen;
import grammar.GrammarResolver;

public class ParenthesizedYearPattern extends AbstractDefaultDatePattern {

    public ParenthesizedYearPattern(GermanMilafen milafen,
                                       DateMilafen dateMilafen,
                                       MetaBuilder matchBuilder,
                                       EntityBuilder normalizer,
                                       GrammarResolver grammarFactory) {
        // Both lookarounds need a real character that is not a digit or hyphen. So ' (1999) '
        // matches with group 1 = 1999, while '-(1999)' does not, nor does '(1999)' at the very
        // start or end of input.
        super("(?<=[^0-9-])\\((\\d{4})\\)(?=[^0-9-])",
                dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

}
