/*
 * Reads a prefixed plain amount without thousands separators, with optional two-digit cents after
 * a dot or comma.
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
 * Subclass of {@link MoneyDetector} for pattern for unspecified currency
 */
public class SimplePrefixMoneyDetector extends MoneyDetector {

    public SimplePrefixMoneyDetector(final String currencyPattern) {
        // Cents must be exactly two digits, so $12.5 fails the whole-input match and detect
        // returns null. Groups: 1 currency, 2 whole part, 5 cents.
        super(String.format(Locale.ENGLISH, "%s\\s?(\\d+)((\\.|\\,)(\\d{2}))?", currencyPattern));
    }

    @Override
    public CurrencyValue extract(final Matcher m) {
        Objects.requireNonNull(m);
       // Example: $12,50 gives main 12 and cent 50. A missing cents group leaves cent null, not
       // zero.
       BigInteger main = MatcherUtils.groupIndexOrDefault(m, 2, new StringConverter<BigInteger>() {
            @Override
            public BigInteger convert(final String string) {
                return BigInteger.valueOf(Long.parseLong(string));
            }
        }, BigInteger.valueOf(0));
        BigInteger cent = MatcherUtils.groupIndexOrDefault(m, 5, new StringConverter<BigInteger>() {
            @Override
            public BigInteger convert(final String string) {
                return BigInteger.valueOf(Long.parseLong(string));
            }
        }, null);
        String currency = MatcherUtils.groupIndexOrDefault(m, 1, MatcherUtils.IDENTITY, "");
        return new CurrencyValue(currency, main, cent, null);
    }
}
