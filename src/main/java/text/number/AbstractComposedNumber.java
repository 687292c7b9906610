/*
 * Composed number that is also Verbalizable, giving one spoken form whatever meta is passed.
 */
package text.number;

import meta.BaseNumberMeta;
import numbers.spanish.MetaFormatter;
import numbers.spanish.Verbalizable;

public abstract class AbstractComposedNumber extends ComposedNumber implements Verbalizable,
        MetaFormatter<BaseNumberMeta> {
    public AbstractComposedNumber(String integerPart, String decimalPart) {
        super(integerPart, decimalPart);
    }

    @Override
    public String verbalize(BaseNumberMeta meta) {
        return verbalize();
    }

    @Override
    public String format(BaseNumberMeta meta) {
        return verbalize();
    }
}
