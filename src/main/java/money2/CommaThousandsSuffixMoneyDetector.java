/*
 * Reads an amount with comma thousands and optional dot cents followed by a currency, such as
 * 1,234.56 USD.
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
 * Specific subclass of {@link MoneyDetector} for pattern for unspecified currency with comma thousands delimiter
 */
public class CommaThousandsSuffixMoneyDetector extends MoneyDetector {

    public CommaThousandsSuffixMoneyDetector(final String currencyPattern) {
        // The currency may follow directly or after one space or dash. Groups: 1 amount, 4 cents,
        // 5 currency, which assumes currencyPattern contributes that single group.
        super(String.format(Locale.ENGLISH, "(\\d{1,3}(\\,\\d{3})+)(\\.(\\d{2}))?%s?%s", "[\\s-]", currencyPattern));
    }

    @Override
    public CurrencyValue extract(final Matcher m) {
        Objects.requireNonNull(m);
        BigInteger main = MatcherUtils.groupIndexOrDefault(m, 1, new StringConverter<BigInteger>() {
            @Override
            public BigInteger convert(final String string) {
                // Commas are stripped, so 1,234 becomes 1234; zero is the fallback when group 1
                // has no value.
                return BigInteger.valueOf(Long.parseLong(string.replaceAll(",", "")));
            }
        }, BigInteger.ZERO);

        BigInteger cent = MatcherUtils.groupIndexOrDefault(m, 4, new StringConverter<BigInteger>() {
            @Override
            public BigInteger convert(final String string) {
                return BigInteger.valueOf(Long.parseLong(string));
            }
        }, null);

        // An absent currency group gives an empty string.
        String currency = MatcherUtils.groupIndexOrDefault(m, 5, MatcherUtils.IDENTITY, "");

        return new CurrencyValue(currency, main, cent, null);
    }

}
