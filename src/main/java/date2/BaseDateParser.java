/*
 * Shared base for the Spanish date parsers: fixes the number words to SpanishNumberWords, passes
 * every constructor argument unchanged to BaseDateMilafen and exposes a masculine
 * GenderedAnimacy constant.
 */
package date2;

import java.util.Calendar;

import grammar.gender.GenderedAnimacy;
import grammar.gender.Gender;
import lang.dates.BaseDateMilafen;
import numbers.spanish.SpanishNumberWords;

public abstract class BaseDateParser extends BaseDateMilafen<SpanishNumberWords>  {

    public static final GenderedAnimacy masculine = new GenderedAnimacy(true, Gender.MASCULINE);
    public BaseDateParser(SpanishNumberWords milafen, int keyGenerator, Calendar calendar) {
        super(milafen, keyGenerator, calendar);
    };

}
