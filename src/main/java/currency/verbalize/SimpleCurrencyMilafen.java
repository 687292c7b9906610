/*
 * Reads a currency amount as number words plus a currency name taken from the dictionary entry for
 * its name: entry 0 for exactly one, entry 1 otherwise, zero included. Positive cents follow after
 * a comma as number words and the plural of "cent".
 */
package currency.verbalize;

import java.util.List;

import grammar.gender.AnimacyFlag;
import numbers.spanish.LanguageRules;

public class SimpleCurrencyMilafen extends CurrencyAmount {

    public static final AnimacyFlag ANIMATE = new AnimacyFlag(true);


    public SimpleCurrencyMilafen(LanguageRules context, CurrencyValue cv) {
        super(context, cv);
    }

    @Override
    public String verbalize() {
        StringBuilder sb = new StringBuilder();
        final List<String> curs = context.context().currencyDict().get(getName());

        sb.append(context.numberToWords().verbalize(getMainValue().longValue(), ANIMATE)).append(" ");

        // For example, main 3 with cents 50 gives the words for three, entry 1, a comma, the words
        // for fifty and the plural of "cent" for 50.
        if (getMainValue().longValue() == 1) {
            sb.append(curs.get(0));
        } else {
            sb.append(curs.get(1));
        }
        if (getCent() != null && getCent().longValue() > 0) {
            sb.append(", ").append(context.numberToWords().verbalize(getCent().longValue(), ANIMATE))
                    .append(" ")
                    .append(context.plural("cent", getCent().longValue()));
        }



        return sb.toString();
    }


}
