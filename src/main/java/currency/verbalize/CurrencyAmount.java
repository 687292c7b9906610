/*
 * Base for currency readers: it holds the language rules and a non-null CurrencyValue, exposes
 * that value's name, scaled main value and cents to subclasses, and routes the metadata-taking
 * verbalize to the subclass's no-argument verbalize.
 */
package currency.verbalize;

import java.math.BigInteger;
import java.util.Objects;

import numbers.spanish.LanguageRules;
import numbers.spanish.Verbalizable;
import meta.BaseNumberMeta;

/**
 * Generic class representing the logic for reading a currency amount.
 */
public abstract class CurrencyAmount implements Verbalizable {

    public final LanguageRules context;
    public final CurrencyValue amount;

    public CurrencyAmount(LanguageRules context, CurrencyValue amount) {
        Objects.requireNonNull(context);
        this.context = context;
        Objects.requireNonNull(amount);
        this.amount = amount;
    }

    @Override
    public String verbalize(BaseNumberMeta aClass) {
        return verbalize();
    }

    public BigInteger getCent() {
        return amount.getCent();
    }

    public String getName() {
        return amount.getCurrencyName();
    }

    public BigInteger getMainValue() {
        return amount.getMainValue();
    }
}
