/*
 * Reads a prefixed amount written with dot thousands separators and optional comma cents, such as
 * €1.234,56, into currency, whole part and cents.
 */
package money2;

import java.math.BigInteger;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.regex.StringConverter;

import currency.verbalize.CurrencyValue;

public class DotThousandsPrefixMoneyDetector extends MoneyDetector {

    public DotThousandsPrefixMoneyDetector(final String currencyPattern) {
        // Group 1 is the currency pattern's own group, group 2 the amount with its dots, and group
        // 5 the two cent digits; at least one dot group is needed.
        super(String.format(Locale.ENGLISH, "%s\\s?(\\d{1,3}(\\.\\d{3})+)(\\,(\\d{2}))?", currencyPattern));
    }

    @Override
    public CurrencyValue extract(final Matcher matcher) {
        Objects.requireNonNull(matcher);
        // Dots are stripped before parsing, so 1.234 becomes 1234; zero is the fallback if group 2
        // has no value.
        BigInteger main = MatcherUtils.groupIndexOrDefault(matcher, 2, new StringConverter<BigInteger>() {
            @Override
            public BigInteger convert(final String string) {
                return BigInteger.valueOf(Long.parseLong(string.replaceAll("\\.", "")));
            }
        }, BigInteger.valueOf(0));
        BigInteger cent = MatcherUtils.groupIndexOrDefault(matcher, 5, new StringConverter<BigInteger>() {
            @Override
            public BigInteger convert(final String string) {
                return BigInteger.valueOf(Long.parseLong(string.replaceAll(" ", "")));
            }
        }, null);
        // A missing currency group yields an empty string rather than null.
        String currency = MatcherUtils.groupIndexOrDefault(matcher, 1, MatcherUtils.IDENTITY, "");
        return new CurrencyValue(currency, main, cent, null);
    }
}
