/*
 * Reads a currency amount in Polish: a main value of exactly one goes through articleFor with
 * metadata looked up for the first word of the singular name, and any other value becomes neuter
 * number words plus the plural name.
 */
package currency.verbalize;

import java.util.List;

import grammar.gender.GrammarMeta;
import numbers.spanish.PatternSource;

public class PolishCurrencyMilafen extends CurrencyAmount {

    public static final GrammarMeta NEUTER = new GrammarMeta();
    public final PatternSource context;

    public PolishCurrencyMilafen(PatternSource context, CurrencyValue cv) {
        super(context, cv);
        this.context = context;
    }

    @Override
    public String verbalize() {
        StringBuilder sb = new StringBuilder();
        final List<String> curs = this.context.context().currencyDict().get(getName());

        if (getMainValue().longValue() == 1) {
            String curName = curs.get(0);
            GrammarMeta meta = this.context.numberMetaOf(curName.split(" ")[0]);
            // substring(0, 1) needs a non-empty singular name, or it throws
            // StringIndexOutOfBoundsException.
            sb.append(this.context.articleFor(curName.substring(0, 1), curName, meta)).append(" ").append(curName);
        } else {
            sb.append(this.context.numberToWords().verbalizeBigInteger(getMainValue(), NEUTER)).append(" ").append(curs.get(1));
        }
        if (getCent() != null && getCent().longValue() != 0) {
            if (curs.size()<=2) {
                sb.append(context.floatingPointWord())
                        .append(context.numberToWords().verbalize(getCent().longValue(), NEUTER));
            } else {
                // Cents above one take the name at index 3, while one or a negative count takes
                // index 2, so 25 picks index 3; the chosen name's metadata then makes the number
                // words agree with it.
                String c = (getCent().longValue() > 1)?curs.get(Math.min(3, curs.size() - 1)):curs.get(2);
                GrammarMeta meta = this.context.numberMetaOf(c);
                sb.append(", ")
                        .append(context.numberToWords().verbalize(getCent().longValue(), meta))
                        .append(" ").append(c);
            }
        }



        return sb.toString();
    }
}
