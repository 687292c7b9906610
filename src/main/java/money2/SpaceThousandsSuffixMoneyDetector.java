/*
 * Reads an amount grouped in threes by whitespace, with optional two-digit cents, followed by a
 * currency, such as 1 234 567,89 €.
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
 * Specific subclass of {@link MoneyDetector} for pattern for unspecified currency with space thousands delimiter
 */
public class SpaceThousandsSuffixMoneyDetector extends MoneyDetector {

    public SpaceThousandsSuffixMoneyDetector(final String currencyPattern) {
        // Groups: 1 amount, 5 cents, 6 currency; at least one three-digit group must follow the
        // leading digits.
        super(String.format(Locale.ENGLISH, "(\\d{1,3}(\\s\\d{3})+)((\\.|\\,)(\\d{2}))?%s?%s", "[\\s-]", currencyPattern));
    }

    @Override
    public CurrencyValue extract(final Matcher m) {
        // A null amount group fails at once with this message rather than later during parsing.
        Objects.requireNonNull(m.group(1), "Main money part not detected");
        // Spaces are removed, so 1 234 567 becomes 1234567, and cents 89 stay 89.
        BigInteger main = BigInteger.valueOf(Long.parseLong(m.group(1).replaceAll(" ", "")));
        BigInteger cent = MatcherUtils.groupIndexOrDefault(m, 5, new StringConverter<BigInteger>() {
            @Override
            public BigInteger convert(final String string) {
                return BigInteger.valueOf(Long.parseLong(string.replaceAll(" ", "")));
            }
        }, null);
        String currency = MatcherUtils.groupIndexOrDefault(m, 6, MatcherUtils.IDENTITY, "");
        return new CurrencyValue(currency, main, cent, null);
    }
}
