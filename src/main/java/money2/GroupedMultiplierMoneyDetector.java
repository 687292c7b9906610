/*
 * Reads a decimal amount, then a currency, then a multiplier word, like 2,5 $ millones, and
 * returns the scaled whole value without cents.
 */
package money2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.FileMapUtils;
import app.regex.MatcherUtils;
import app.regex.StringConverter;

import currency.verbalize.CurrencyValue;

public class GroupedMultiplierMoneyDetector extends MoneyDetector {

    public final Map<String, Double> multipliers;

    public GroupedMultiplierMoneyDetector(final String currencyPattern, final String multiplierPattern, final Map<String, Double> multipliers) {
        // Unlike the other layouts, the separator between currency and multiplier is required
        // here. Groups: 1 number, 4 currency, 5 multiplier, assuming currencyPattern adds exactly
        // one group.
        super(String.format(Locale.ENGLISH, "(\\d*((\\.|\\,)\\d{0,3})?)%s?%s%s%s", "[\\s-]", currencyPattern, "[\\s-]", multiplierPattern));
        this.multipliers = multipliers;
    }

    @Override
    public CurrencyValue extract(final Matcher m) {
        Objects.requireNonNull(m);
        Float number = MatcherUtils.groupIndexOrDefault(m, 1, new StringConverter<Float>() {
            @Override
            public Float convert(final String string) {
                return Float.parseFloat(string.replaceAll(",", "."));
            }
        }, 0.0f);

        // A multiplier absent from the map falls back to 1.0. The factor is truncated to a long
        // before the multiplication.
        Double m1 = FileMapUtils.getOrDefault(multipliers, m.group(5), 1.0);
        // Example: 2,5 with a factor of 1000000.0 gives 2.5 × 1000000 = 2500000, then rounds half
        // up to a whole value.
        BigInteger main = BigDecimal.valueOf(number * m1.longValue()).setScale(0, RoundingMode.HALF_UP).toBigInteger();
        String curr = MatcherUtils.groupIndexOrDefault(m, 4, MatcherUtils.IDENTITY, "");

        return new CurrencyValue(curr, main, null, null);
    }
}
