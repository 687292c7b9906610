/*
 * Reads an amount followed by a multiplier word or M/K and then a currency, like 1,5M € or 2
 * millones $, and returns the scaled whole value. The constructor widens the multiplier
 * alternation to accept M and K and writes their values into the given map. extract parses the
 * number, looks up the captured word's factor and rounds the product.
 */
package money2;

import android.util.Log;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.regex.FileMapUtils;
import app.regex.MatcherUtils;

import currency.verbalize.CurrencyValue;

/**
 * Specific subclass of {@link MoneyDetector} for multipliers having alternative in suffix position
 * like 1.0M / Mill / 1 million
 */
public class RightMultiplierMoneyDetector extends MoneyDetector {

    public final Map<String, Double> multipliers;

    public static final Pattern commaPattern = Pattern.compile(",");

    /**
     *
     * @param currencyPattern pattern of the currency following the amount
     * @param multiplierPattern group of multiplier alternatives; its closing parenthesis is replaced to also accept M and K
     * @param multipliers values of the multipliers; M and K are added to it
     */
    public RightMultiplierMoneyDetector(final String currencyPattern, final String multiplierPattern, final Map<String, Double> multipliers) {
        // The number may be 12, 12,5 or just ,5. multiplierPattern must end with its closing
        // parenthesis, which is cut off so that |M|K) can be appended: (mil|millones) becomes
        // (mil|millones|M|K). Groups: 1 number, 4 multiplier, 5 currency.
        super(String.format(Locale.ENGLISH, "(\\d+([\\.\\,]\\d{0,3})?|\\d*([\\.\\,]\\d{0,3}))%s?%s%s?%s", "[\\s-]", multiplierPattern.substring(0, multiplierPattern.length() - 1) + "|M|K)", "[\\s-]", currencyPattern));
        // The caller's map is mutated, so it must be non-null. Existing non-null M and K values
        // are kept.
        multipliers.put("M", lookupMultiplier(multipliers, "M", 1000000.0));
        multipliers.put("K", lookupMultiplier(multipliers, "K", 1000.0));
        this.multipliers = multipliers;
    }


    /**
     * Returns the map's value for symbol, or defaultValue if the key is absent or mapped to null.
     * A null or empty map yields null, so an empty map ends up with null values for M and K.
     */
    public static Double lookupMultiplier(final Map<String, Double> multipliers, final String symbol, final Double defaultValue) {
        if (multipliers != null && !multipliers.isEmpty()) {
            if (!multipliers.containsKey(symbol)) {
                return defaultValue;
            }

            for (String key : multipliers.keySet()) {
                if (symbol.equals(key)) {
                    Double result = multipliers.get(symbol);
                    return result == null ? defaultValue : result;
                }
            }
        }

        return null;
    }

    @Override
    public CurrencyValue extract(final Matcher matcher) {
        Objects.requireNonNull(matcher);
        // Comma decimals become dots so that Float.parseFloat accepts them.
        String numberString = commaPattern.matcher(matcher.group(1)).replaceAll(".");

        long multiplier = FileMapUtils.getOrDefault(multipliers, matcher.group(4), 1.0).longValue();
        // A factor of one is logged as an error, whether it came from the lookup default or from a
        // map entry of 1.0; the amount is still returned with that factor.
        if (1 == multiplier) {
            Log.e("MultRightMoneyDetector", String.format(Locale.ROOT, "Pattern replaceWithMoney error. Symbol %s is detected as the multiplier.", matcher.group(4)));
        }
        // The exact product is rounded half up to a whole value: 1,5M gives 1.5 ×
        // 1000000 = 1500000.
        BigInteger main = new BigDecimal(numberString).multiply(BigDecimal.valueOf(multiplier)).setScale(0, RoundingMode.HALF_UP).toBigInteger();
        String currency = MatcherUtils.groupIndexOrDefault(matcher, 5, MatcherUtils.IDENTITY, "");
        return new CurrencyValue(currency, main, null, null);

    }
}
