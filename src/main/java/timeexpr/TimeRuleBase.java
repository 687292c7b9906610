/*
 * Shared base for the time-expression rules. It passes the milafen to ProcessingStep and offers
 * two helpers that turn regex groups into ComposedNumber values. parseGroup reads a single group
 * of digits. parseGroupPair joins an integer group with a fraction group that starts with a
 * separator.
 */
package timeexpr;

import text.grammar.step.ProcessingStep;
import numbers.spanish.FrenchMilafen;
import text.number.ComposedNumber;

import java.util.regex.Matcher;

public abstract class TimeRuleBase extends ProcessingStep
{
    public TimeRuleBase(FrenchMilafen milafen)
    {
        super(milafen);
    }

    /**
     * Returns null when the group took no part in the match. Otherwise it drops at most one
     * leading zero, so "09" becomes "9" and "00" becomes "0".
     */
    public ComposedNumber parseGroup(Matcher matcher, int groupNumber)
    {
        String parsed = matcher.group(groupNumber);
        if (null == parsed) {
            return null;
        } else if (parsed.startsWith("0")) {
            parsed = parsed.substring(1);
        }

        return new ComposedNumber(parsed);
    }

    public ComposedNumber parseGroupPair(Matcher matcher, int groupA, int groupB)
    {
        String integerPart = matcher.group(groupA);
        String decimalPart = matcher.group(groupB);
        // Returns null only when both groups are absent.
        if (null == integerPart && null == decimalPart) {
            return null;
        } else if (null == integerPart) {
            integerPart = decimalPart.substring(1);
            decimalPart = null;
        }

        // the second group starts with a separator character, which is dropped
        if (null != decimalPart) {
            decimalPart = decimalPart.substring(1);
        }

        return new ComposedNumber(integerPart, decimalPart);
    }
}
