/*
 * Verbalizes a number with composed units: a unit, an optional additive prefix and an optional
 * per-unit denominator. replaceMatch reads the groups through the parser's accessors, builds the
 * quantity with buildQuantity and prepends a space to its verbalization. GermanSlashRule reuses
 * this replacement with its own pattern.
 */
package verbalize.german;

import java.util.Objects;
import java.util.regex.Matcher;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import grammar.rules.GenderResolver;
import measure.UnitQuantityParser;
import numbers.spanish.GermanMilafen;
import decimal.FloatingPointVerbalizer;
import quantity.QuantityVerbalizer;
import units.core.RuleOptions;
import units.quantity.QuantityUnit;

public class ComposedUnitRule extends UnitQuantityParser {

    public final GermanMilafen milafen;
    public final GenderResolver genderResolver;
    public final FloatingPointVerbalizer floatingPointMilafen;

    public ComposedUnitRule(GermanMilafen milafen, GenderResolver genderResolver, FloatingPointVerbalizer floatingPointMilafen) {
        super(Objects.requireNonNull(milafen));
        this.milafen = milafen;
        this.genderResolver = genderResolver;
        this.floatingPointMilafen = floatingPointMilafen;

    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        // A one-character unit with no leading unit and no denominator, directly followed by a
        // hyphen, is returned as matched. charAt is only reached after the three unit checks pass.
        if (trailingUnit(matcher).length() == 1 && leadingUnit(matcher) == null && denominator(matcher) == null && text.charAt(matcher.end()) == '-')
            return matcher.group(0);
        final QuantityVerbalizer unit = buildQuantity(leadingUnit(matcher), number(matcher), trailingUnit(matcher), denominator(matcher), signedNumber(matcher), fraction(matcher));
        return StringHelper.newBuilder(" ").append(unit.verbalize()).toString();
    }

    @Override
    public QuantityUnit buildQuantity(final String leadingUnit, String number, final String trailingUnit, String denominator, final String signedNumber, final String fraction) {
        String trailing = trailingUnit;
        String numStr = number;
        String denom = denominator;
        String leading = leadingUnit;
        // When isUnit accepts the leading and trailing strings as a pair, they are joined into one
        // trailing unit and the leading slot is cleared, so QuantityUnit gets a single unit name.
        if (isUnit(leading, trailingUnit)) {
            trailing = StringHelper.concatTwo(leading, trailingUnit);
            leading = null;
        }
        // The same merge applies to the number and denominator slots: the number text is prefixed
        // onto the denominator and the number becomes null.
        if (isUnit(numStr, denom)) {
            denom = StringHelper.concatTwo(numStr, denominator);
            numStr = null;
        }

        return new QuantityUnit(milafen, leading, numStr, trailing, denom, signedNumber, fraction, genderResolver, floatingPointMilafen, RuleOptions.COMPOSED);
    }

}
