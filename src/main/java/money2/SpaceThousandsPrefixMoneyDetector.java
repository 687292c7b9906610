/*
 * Reads a prefixed amount grouped in threes by whitespace, like € 1 234 567,89, into currency,
 * whole part and cents.
 */
package money2;

import java.math.BigInteger;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;

import currency.verbalize.CurrencyValue;

public class SpaceThousandsPrefixMoneyDetector extends MoneyDetector {

    public SpaceThousandsPrefixMoneyDetector(final String currencyPattern) {
        // Either a space or a dash may separate the currency from the number. Groups: 1 currency,
        // 2 amount, 6 cents.
        super(String.format(Locale.ENGLISH, "%s%s?(\\d{1,3}(\\s\\d{3})+)((\\.|\\,)(\\d{2}))?", currencyPattern, "[\\s-]"));
    }

    @Override
    public CurrencyValue extract(final Matcher matcher) {
        Objects.requireNonNull(matcher);
        String mainStr = MatcherUtils.groupAt(matcher, 2);
        // Spaces are removed before parsing, so 1 234 567 becomes 1234567.
        BigInteger main = mainStr != null ? BigInteger.valueOf(Long.parseLong(mainStr.replaceAll(" ", ""))) : BigInteger.ZERO;
        String centStr = MatcherUtils.groupAt(matcher, 6);
        BigInteger cent = centStr != null ? BigInteger.valueOf(Long.parseLong(centStr)) : null;
        String currency = MatcherUtils.groupIndexOrDefault(matcher, 1, MatcherUtils.IDENTITY, "");
        return new CurrencyValue(currency, main, cent, null);
    }

}
