/*
 * Verbalizes a single number with a simple unit matched by the inherited pattern. replaceMatch
 * rebuilds the number from the sign, integer and decimal groups and gives it, with the unit group,
 * to createQuantity.
 */
package verbalize.german;

import java.util.Objects;
import java.util.regex.Matcher;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import grammar.rules.GenderResolver;
import measure.SimpleUnitParser;
import numbers.spanish.GermanMilafen;
import decimal.FloatingPointVerbalizer;
import units.core.RuleOptions;
import units.quantity.QuantityUnit;

public class PlainNumberRule extends SimpleUnitParser {

    public final GermanMilafen LanguageRules;
    public final GenderResolver genderResolver;
    public final FloatingPointVerbalizer floatingPointMilafen;

    public PlainNumberRule(GermanMilafen LanguageRules, GenderResolver genderResolver, FloatingPointVerbalizer floatingPointMilafen) {
        super(Objects.requireNonNull(LanguageRules));
        // Only the milafen and gender resolver are null-checked; the decimal milafen may be
        // null.
        Objects.requireNonNull(genderResolver);
        this.LanguageRules = LanguageRules;
        this.genderResolver = genderResolver;
        this.floatingPointMilafen = floatingPointMilafen;
    }

    @Override
    public String replaceMatch(Matcher mch, String txt) {
        // Any non-null group 1 becomes a single '-', whatever sign character was matched.
        final String sign = mch.group(1) == null ? "" : "-";
        // Dots in group 2 are removed as thousands separators, so '1.234' becomes '1234', or
        // '-1234' with a sign.
        final String number = StringHelper.newBuilder(sign).append(
                mch.group(2).replace(".", "")).toString();
        // A missing decimal group becomes an empty string, never null, before it reaches
        // QuantityUnit.
        final String trailingDigits = mch.group(5) != null ? mch.group(5) : "";
        final QuantityUnit unit = createQuantity(mch.group(8), number, trailingDigits);
        return unit.verbalize();
    }

    @Override
    public QuantityUnit createQuantity(final String symbol, final String number, final String remaining) {
        return new QuantityUnit(LanguageRules, symbol, number, remaining, genderResolver, floatingPointMilafen, RuleOptions.SIMPLE);
    }
}
