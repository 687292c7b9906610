/*
 * Matches an optionally signed number, with dot thousands groups and a comma or short dot decimal,
 * followed by an optional additive unit, a composed unit and an optional denominator after / or p,
 * and speaks it through QuantityVerbalizer. Each part is read through an accessor keyed by an
 * overridable group method, so subclasses can swap the pattern and renumber the groups while
 * keeping this flow.
 */
package measure;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import numbers.spanish.LanguageRules;
import quantity.QuantityVerbalizer;

/**
 * Find number followed by a unit-quantity.
 */
public class UnitQuantityParser extends MeasureUnitParser {
    public UnitQuantityParser(LanguageRules milafen) {
        super(milafen);
        compilePattern();
        setPattern(pattern3);
    }

    @Override
    public String replaceMatch(Matcher matcher, String input) {
        // A single-letter unit directly followed by a hyphen is left as it is.
        if(trailingUnit(matcher).length() == 1 && leadingUnit(matcher) == null && denominator(matcher) == null &&
                input.charAt(matcher.end()) == '-') {
            return matcher.group(0);
        }

        return buildQuantity(
                leadingUnit(matcher),
                number(matcher),
                trailingUnit(matcher),
                denominator(matcher),
                signedNumber(matcher),
                fraction(matcher)).verbalize();
    }


    /**
     * Checks every top-level section of the units dictionary for the key that StringHelper.concatTwo forms from the
     * two parts, and returns true on the first hit.
     */
    public boolean isUnit(String value, String trailingUnit) {
        String unitText = StringHelper.concatTwo(value, trailingUnit);
        Map<String, Map<String, List<String>>> units = milafen.context().unitsDict();
        for (String key : units.keySet()) {
            if (units.get(key).containsKey(unitText)) {
                return true;
            }
        }
        return false;
    }

    public String number(Matcher matcher) {
        return matcher.group(numberGroup());
    }

    public String leadingUnit(Matcher matcher) {
        return matcher.group(leadingUnitGroup());
    }

    public String denominator(Matcher matcher) {
        return matcher.group(denominatorGroup());
    }

    public String fraction(Matcher matcher) {
        // The separator is removed, so ,25 becomes 25 and .5 becomes 5. A lone comma gives an
        // empty string, and an absent group gives null.
        return (matcher.group(fractionGroup()) != null && !matcher.group(fractionGroup()).isEmpty()) ?
                matcher.group(fractionGroup()).replaceAll("[,.]", "") : null;
    }

    public String signedNumber(Matcher matcher) {
        // Group 1 only decides whether a minus comes first, so both − and - become -. Dots are
        // removed from group 2, which turns 1.234 into 1234.
        return StringHelper.appendTwo(
                new StringBuilder(),
                (matcher.group(signGroup()) == null) ? "" : "-",
                matcher.group(signedNumberGroup()).replace(".", ""));
    }

    public String trailingUnit(Matcher matcher) {
        return matcher.group(trailingUnitGroup());
    }

    public QuantityVerbalizer buildQuantity(String leadingUnit, String number,
                                               String trailingUnitText, String denominator, String signedNumber, String fraction) {

        // When the dictionary knows the text StringHelper.concatTwo forms from the leading and trailing units, that
        // text becomes the trailing unit and the leading unit is cleared. The second check does
        // the same for the part just before the denominator.
        if(isUnit(leadingUnit, trailingUnitText)) {
            trailingUnitText = StringHelper.concatTwo(leadingUnit, trailingUnitText);
            leadingUnit = null;
        }

        if(isUnit(number, denominator)) {
            denominator = StringHelper.concatTwo(number, denominator);
            number = null;
        }

        return new QuantityVerbalizer(milafen, leadingUnit, number, trailingUnitText, denominator, signedNumber, fraction);
    }


    public int signGroup() {
        return 1;
    }

    public void compilePattern() {
        // Groups: 1 is the sign, 2 the integer, 5 the decimal part, 8 the additive unit, 9 the
        // composed unit, and 12 and 13 the additive and composed parts after / or p. The lookahead
        // also accepts a dash, so that the single-letter check in replaceMatch can see it.
        pattern3 = String.format(Locale.ROOT,
                "(?<=[^\\,\\.';:%s\\d-–])([-−]\\s?)?(\\d+((\\.\\d{3})+)?)((\\,\\d*)|(\\.\\d{1,2}))?\\s?(%s)?(%s)\\.?((\\s?[/p]\\s?)(%s)?(%s))?(?=[^%s\\d_]|-)",
                milafen.allCharactersReg(),
                StringUtils.join("|", additiveUnits),
                StringUtils.join("|", composedUnits),
                StringUtils.join("|", additiveUnits),
                StringUtils.join("|", composedUnits),
                milafen.allCharactersReg());
    }

    public String pattern3;


    public int numberGroup() {
        return 12;
    }

    public int leadingUnitGroup() {
        return 8;
    }

    public int denominatorGroup() {
        return 13;
    }

    public int fractionGroup() {
        return 5;
    }

    public int signedNumberGroup() {
        return 2;
    }

    public int trailingUnitGroup() {
        return 9;
    }
}
