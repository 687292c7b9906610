/*
 * Reads two or three numbers joined by x, X or ×. Each number has an optional decimal part and an
 * optional additive and composed unit, and the numbers are spoken joined by the milafen's
 * perWord. buildQuantity turns one dimension's four groups into a QuantityVerbalizer through
 * createQuantity. replaceMatch always builds two dimensions and builds the third only when the
 * second separator matched.
 */
package measure;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import numbers.spanish.LanguageRules;
import quantity.QuantityVerbalizer;

/**
 * Finds two or three dimensional measures, like 2 x 3 m.
 */
public class DimensionsParser extends MeasureUnitParser {

    public DimensionsParser(LanguageRules decomposer) {
        super(decomposer);

        String floatingPointAndSeparator = StringUtils.concat("",
                "([", decomposer.floatingPointSymbolReg(), decomposer.digitSeparatorReg(), "]\\d+)");

        String additiveRegex = StringUtils.join("|", additiveUnits);
        String composedRegex = StringUtils.join("|", composedUnits);
        // For each dimension the groups are number, decimal, additive and composed: 1, 2, 4 and 5
        // for the first, 6, 7, 9 and 10 for the second, and 12, 13, 15 and 16 for the third. Group
        // 11 is the second separator, and the last unit group is required.
        setPattern(String.format(Locale.ENGLISH, "(?<=\\D|^)%s%s?\\s?((%s)?(%s))?\\s?%s\\s?%s%s?\\s?((%s)?(%s))?\\s?(%s)?\\s?%s?%s?\\s?((%s)?(%s))(?=\\D|$|\\b)",
                "(\\d+)",
                floatingPointAndSeparator,
                additiveRegex,
                composedRegex,
                "[Xx×]",
                "(\\d+)",
                floatingPointAndSeparator,
                additiveRegex,
                composedRegex,
                "[Xx×]",
                "(\\d+)",
                floatingPointAndSeparator,
                additiveRegex,
                composedRegex));
    }

    private QuantityVerbalizer buildQuantity(Matcher matcher, int additiveGroup, int composedGroup, int measureGroup,
                                             int fractionGroup) {
        String value = matcher.group(measureGroup).replaceAll(StringUtils.concat("|",
                milafen.digitSeparatorReg(),
                milafen.floatingPointSymbolReg(),
                " "), "");
        value = (TextUtils.isEmpty(value)) ? "0" : value;

        String fraction = (matcher.group(fractionGroup) == null) ? "" : matcher.group(fractionGroup);
        if(!fraction.isEmpty()) {
            // The decimal group starts with its separator, so ,5 becomes 5.
            fraction = fraction.substring(1);
        }

        String additive = (matcher.group(additiveGroup) == null) ? "" : matcher.group(additiveGroup);
        String composed = (matcher.group(composedGroup) != null) ? matcher.group(composedGroup) : "";

        return createQuantity(additive, composed, value, fraction);
    }

    @Override
    public String replaceMatch(Matcher matcher, String input) {
        Objects.requireNonNull(matcher);
        Objects.requireNonNull(input);

        QuantityVerbalizer unit1 = buildQuantity(matcher, 4, 5, 1, 2);
        QuantityVerbalizer unit2 = buildQuantity(matcher, 9, 10, 6, 7);
        // For 2,5 x 3, the first dimension gets the value 2 with fraction 5 and the second gets 3.
        // Group 11 is null, so the output is the first quantity's words, then perWord, then the
        // second quantity's words.
        boolean isTwoDimensional = matcher.group(11) == null;

        if (isTwoDimensional) {
            if (matcher.group(10) == null) {
                // The second dimension's unit was taken by the last unit group.
                unit2 = buildQuantity(matcher, 15, 16, 6, 7);
            }
            return StringUtils.concat(" ", unit1.verbalize(), milafen.perWord(), unit2.verbalize());
        }

        QuantityVerbalizer unit3 = buildQuantity(matcher, 15, 16, 12, 13);

        return StringUtils.concat(" ", unit1.verbalize(), milafen.perWord(), unit2.verbalize(), milafen.perWord(), unit3.verbalize());
    }

    public QuantityVerbalizer createQuantity(String additive, String composed, String value, String fraction) {
        // Compared with UnitQuantityParser's call, the additive part takes the leading-unit slot,
        // the composed part takes the trailing-unit slot, and the value takes the signed-number
        // slot.
        return new QuantityVerbalizer(milafen, additive, "", composed, "", value, fraction);
    }
}
