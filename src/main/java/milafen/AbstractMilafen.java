/*
 * A number held as integer and decimal text that says itself for a grammatical meta.
 */
package milafen;

import meta.BaseNumberMeta;
import numbers.spanish.MetaFormatter;
import text.number.ComposedNumber;

public abstract class AbstractMilafen<T extends BaseNumberMeta> extends ComposedNumber implements MetaFormatter<T> {

    public AbstractMilafen(String integerPart) {
        super(integerPart);
    }

    public AbstractMilafen(String integerPart, String decimalPart) {
        super(integerPart, decimalPart);
    }

    public abstract String verbalize(T meta);

    @Override
    public String format(T meta) {
        return verbalize(meta);
    }
}
