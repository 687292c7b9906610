/*
 * Reads a prefixed decimal amount followed by a multiplier word, scales it by that word's value
 * and returns a whole number with no cents.
 */
package money2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;

import currency.verbalize.CurrencyValue;

/**
 * Specific subclass of {@link MoneyDetector} for decimal amounts with a currency prefix and a multiplier suffix
 */
public class DecimalMultiplierMoneyDetector extends MoneyDetector {

    public final Map<String, Double> multipliers;

    public DecimalMultiplierMoneyDetector(final String currencyPattern, final String suffixPattern, final Map<String, Double> multipliers) {
        super(String.format(Locale.ENGLISH, "%s\\s?(\\d+((\\.|\\,)\\d{0,3})?)(?:%s)?%s", currencyPattern, "[\\s-]", suffixPattern));
        this.multipliers = multipliers;
    }

    @Override
    public CurrencyValue extract(final Matcher m) {

        final BigDecimal main = new BigDecimal(m.group(2).replaceAll(",", "\\."));
        final String multStr = m.group(5);
        // No suffix means a factor of one. A captured suffix must be a key of multipliers, because
        // a missing key becomes the text null and fails to parse.
        final BigDecimal mult = (multStr == null) ? new BigDecimal(1) : new BigDecimal(String.valueOf(multipliers.get(multStr)));
        // Rounds half up to a whole value. For 12,345 with a suffix mapped to 1000.0,
        // 12.345 × 1000 gives 12345.
        final BigInteger value = main.multiply(mult).setScale(0, RoundingMode.HALF_UP).toBigInteger();

        String currency = MatcherUtils.groupIndexOrDefault(m, 1, MatcherUtils.IDENTITY, "");

        return new CurrencyValue(currency, value, null, null);
    }
}
