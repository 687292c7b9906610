/*
 * Reads an amount with dot thousands and optional comma decimals followed by a currency, such as
 * 1.234,56 €.
 */
package money2;

import java.math.BigInteger;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.regex.StringConverter;

import currency.verbalize.CurrencyValue;

/**
 * Specific subclass of {@link MoneyDetector} for pattern for unspecified currency with dot thousands delimiter
 */
public class DotThousandsSuffixMoneyDetector extends MoneyDetector {

    public DotThousandsSuffixMoneyDetector(final String currencyPattern) {
        // The decimal part takes two or three digits and its first two are read as cents, so ,50
        // and ,500 both give cent 50. Groups: 1 amount, 4 decimals, 5 currency.
        super(String.format(Locale.ENGLISH, "(\\d{1,3}(\\.\\d{3})+)(\\,(\\d{2,3}))?%s?%s", "[\\s-]", currencyPattern));
    }

    @Override
    public CurrencyValue extract(final Matcher m) {
        Objects.requireNonNull(m);
        BigInteger main = MatcherUtils.groupIndexOrDefault(m, 1, new StringConverter<BigInteger>() {
            @Override
            public BigInteger convert(final String string) {
                // Dots are removed before parsing: 1.234.567 becomes 1234567.
                return BigInteger.valueOf(Long.parseLong(string.replaceAll("\\.", "")));
            }
        }, BigInteger.ZERO);

        BigInteger cent = MatcherUtils.groupIndexOrDefault(m, 4, new StringConverter<BigInteger>() {
            @Override
            public BigInteger convert(final String string) {
                return BigInteger.valueOf(Long.parseLong(string.substring(0, 2)));
            }
        }, null);

        String currency = MatcherUtils.groupIndexOrDefault(m, 5, MatcherUtils.IDENTITY, "");

        return new CurrencyValue(currency, main, cent, null);
    }
}
