/*
 * Reads a plain amount with optional two-digit cents after a dot or comma, followed by a currency,
 * such as 25,99 €.
 */
package money2;

import java.math.BigInteger;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;

import currency.verbalize.CurrencyValue;

/**
 * Specific subclass of {@link MoneyDetector}  for pattern for unspecified currency
 */
public class SimpleSuffixMoneyDetector extends MoneyDetector {

    public SimpleSuffixMoneyDetector(final String currencyPattern) {
        // Groups: 1 whole part, 4 cents, 5 currency. The currency may be preceded by one space or
        // dash.
        super(String.format(Locale.ENGLISH, "(\\d+)((\\.|\\,)(\\d{2}))?%s?%s", "[\\s-]", currencyPattern));
    }

    @Override
    public CurrencyValue extract(final Matcher matcher) {
        Objects.requireNonNull(matcher);
        String mainStr = MatcherUtils.groupAt(matcher, 1);
        // A missing whole part falls back to zero, while missing cents stay null.
        BigInteger main = BigInteger.valueOf(mainStr != null ? Long.parseLong(mainStr) : 0);
        String centStr = MatcherUtils.groupAt(matcher, 4);
        BigInteger cent = centStr != null ? BigInteger.valueOf(Long.parseLong(centStr)) : null;
        String currency = MatcherUtils.groupIndexOrDefault(matcher, 5, MatcherUtils.IDENTITY, "");
        return new CurrencyValue(currency, main, cent, null);
    }
}
