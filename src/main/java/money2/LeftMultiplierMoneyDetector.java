/*
 * Reads a prefixed whole number followed by M or K. It returns the number unscaled and passes the
 * multiplier separately in the CurrencyValue.
 */
package money2;

import android.util.Log;

import java.math.BigInteger;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;

import currency.verbalize.CurrencyValue;

/**
 * Specific subclass of {@link MoneyDetector} for a currency prefix followed by an amount with an M or K multiplier
 */
public class LeftMultiplierMoneyDetector extends MoneyDetector {

    public static final BigInteger K_VALUE = BigInteger.valueOf(3);
    public static final BigInteger M_VALUE = BigInteger.valueOf(6);

    public LeftMultiplierMoneyDetector(final String currencyPattern) {
        // Groups: 1 currency, 2 digits, 3 the letter. Only uppercase M and K match, with an
        // optional space before the letter.
        super(String.format(Locale.ENGLISH, "%s%s?(\\d+)\\s?(M|K)", currencyPattern, "[\\s-]"));
    }

    @Override
    public CurrencyValue extract(final Matcher matcher) {
        Objects.requireNonNull(matcher);
        BigInteger multiply;
        // The default branch is taken only if group 3 holds something else, for instance when
        // currencyPattern brings extra groups; it logs the symbol and uses a factor of one.
        switch (matcher.group(3)) {
            case "M":
                multiply = M_VALUE;
                break;
            case "K":
                multiply = K_VALUE;
                break;
            default:
                multiply = BigInteger.valueOf(1);
                Log.e("MultLeftMoneyDetector", String.format(Locale.ROOT, "Pattern MultLeftMoneyDetector error. Symbol %s is detected as the multiplier.", matcher.group(3)));
        }
        String mainStr = MatcherUtils.groupAt(matcher, 2);
        // Example: $5M gives main 5 and multiplier M_VALUE. Cents are always null.
        BigInteger main = BigInteger.valueOf(mainStr != null ? Long.parseLong(mainStr) : 0);
        String currency = MatcherUtils.groupIndexOrDefault(matcher, 1, MatcherUtils.IDENTITY, "");
        return new CurrencyValue(currency, main, null, multiply);
    }
}
