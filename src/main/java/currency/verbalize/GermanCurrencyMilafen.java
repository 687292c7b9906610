/*
 * Reads a currency amount in German: a non-null main value becomes number words plus the singular
 * name for exactly one or the plural otherwise, and any non-zero cents are appended, negative ones
 * included.
 */
package currency.verbalize;

import java.util.List;

import numbers.spanish.LanguageRules;
import token.features.GrammaticalToken;

public class GermanCurrencyMilafen extends CurrencyAmount {

    public static final GrammaticalToken MASCULINE = new GrammaticalToken(true);

    public GermanCurrencyMilafen(LanguageRules context, CurrencyValue cv) {
        super(context, cv);
    }

    @Override
    public String verbalize() {
        StringBuilder sb = new StringBuilder();
        final List<String> curs = context.context().currencyDict().get(getName());

        if (getMainValue()!=null) {
            long mainValue = getMainValue().longValue();
            sb.append(context.numberToWords().verbalize(mainValue, MASCULINE)).append(" ");

            if (mainValue == 1) {
                sb.append(curs.get(0));
            } else {
                sb.append(curs.get(1));
            }
        }
        if (getCent() != null && getCent().longValue() != 0) {
            // With at most two names the cents read as a decimal after floatingPointWord;
            // otherwise they follow " und " with the name at index 3, or at index 2 when the entry
            // has only three names.
            if (curs.size()<=2) {
                sb.append(context.floatingPointWord())
                        .append(context.numberToWords().verbalize(getCent().longValue(), MASCULINE));
            } else {
                sb.append(" und ")
                        .append(context.numberToWords().verbalize(getCent().longValue(), MASCULINE))
                        .append(" ")
                        .append(curs.get(Math.min(3, curs.size() - 1)));
            }
        }



        return sb.toString();
    }
}
