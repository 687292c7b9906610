/*
 * Reads a currency amount with Spanish number words whose gender follows the singular currency
 * name as reported by genderOf, then the singular name for exactly one or the plural otherwise.
 * Non-null cents, zero included, follow either as a decimal after floatingPointWord or, when the
 * entry has a third name, after a comma with that name made plural for the cent count.
 */
package currency.verbalize;

import java.util.List;

import grammar.gender.GenderedAnimacy;
import grammar.gender.Gender;
import numbers.spanish.SpanishNumberWords;

public class GenericCurrencyMilafen extends CurrencyAmount {

    public static final GenderedAnimacy MASCULINE_ANIMATE = new GenderedAnimacy(true, Gender.MASCULINE);
    public final SpanishNumberWords context;

    public GenericCurrencyMilafen(SpanishNumberWords context, CurrencyValue cv) {
        super(context, cv);
        this.context = context;
    }

    @Override
    public String verbalize() {
        StringBuilder sb = new StringBuilder();
        final List<String> curs = this.context.context().currencyDict().get(getName());
        // Needs a non-null main value and a dictionary entry for the name; the main number's
        // gender comes from the singular name at index 0.
        sb.append(context.numberToWords().verbalize(getMainValue().longValue(),
                         new GenderedAnimacy(true, context.genderOf(curs.get(0)))))
                    .append(" ");

        if (getMainValue()==null) {
            sb.append("");
        } else if (getMainValue().longValue() == 1) {
            sb.append(curs.get(0));
        } else {
            sb.append(curs.get(1));
        }
        if (getCent() != null) {
            if (curs.size()<=2) {
                sb.append(context.floatingPointWord())
                        .append(context.numberToWords().verbalize(getCent().longValue(), MASCULINE_ANIMATE));
            } else {
                String c = curs.get(2);
                sb.append(", ")
                        .append(context.numberToWords().verbalize(getCent().longValue(), MASCULINE_ANIMATE))
                        .append(" ").append(context.plural(c, getCent().longValue()));
            }
        }



        return sb.toString();
    }
}
