/*
 * Reads an amount written after a currency prefix, with comma thousands separators and optional
 * dot cents, and returns its currency, whole part and cents.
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
 * Subclass of {@link MoneyDetector} for pattern for unspecified currency with comma thousands delimiter
 */
public class CommaThousandsPrefixMoneyDetector extends MoneyDetector {

    public CommaThousandsPrefixMoneyDetector(final String currencyPattern) {
        // At least one comma group is required, so $123 does not match. Group 1 must be the
        // currency, which assumes currencyPattern has exactly one group; group 2 is the amount and
        // group 5 the cents.
        super(String.format(Locale.ENGLISH, "%s\\s?(\\d{1,3}(\\,\\d{3})+)(\\.(\\d{2}))?", currencyPattern));
    }

    @Override
    public CurrencyValue extract(final Matcher matcher) {
        Objects.requireNonNull(matcher);
        final String mainStr = matcher.group(2);
        Objects.requireNonNull(mainStr, "Main money part not detected");
        // Example: $1,234,567.89 gives main 1234567 and cent 89. An amount beyond the long range
        // throws NumberFormatException.
        BigInteger main = BigInteger.valueOf(Long.parseLong(mainStr.replaceAll("\\,", "")));
        BigInteger cent = MatcherUtils.groupIndexOrDefault(matcher, 5, new StringConverter<BigInteger>() {
            @Override
            public BigInteger convert(final String string) {
                return BigInteger.valueOf(Long.parseLong(string));
            }
        }, null);
        return new CurrencyValue(matcher.group(1), main, cent, null);
    }
}
