/*
 * Matches an optional signed number with a decimal part, a word of letters, a slash and a
 * per-denominator unit, and hands the pieces to createQuantity. A number that is absent or has no
 * decimal becomes an empty string rather than null.
 */
package measure;

import java.util.Locale;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import numbers.spanish.LanguageRules;
import quantity.QuantityVerbalizer;

/**
 * Finds a unit written over a per-denominator, with an optional number before it.
 */
public class UnitFractionParser extends MeasureUnitParser {
    public UnitFractionParser(LanguageRules decomposer) {
        super(decomposer);
        setPattern(String.format(Locale.ROOT,
                "(?<=[^\\,\\.';%s\\d])(((\\-|−)?(\\d+))((\\.|\\,)(\\d*))?\\s?)?([%s]?[%s]+)\\s?\\/\\s?(%s)(?=[^%s])",
                decomposer.allCharactersReg(),
                decomposer.allUpperCaseCharactersReg(),
                decomposer.allLowerCaseCharactersReg(),
                StringUtils.join("|", perDenominators),
                decomposer.allCharactersReg()));
    }

    @Override
    public String replaceMatch(Matcher matcher, String input) {
        String denominator;
        String fraction;

        // For -3,5 km/h, group 2 is -3, group 7 is 5, group 8 is km and group 9 is h, provided
        // those letters fall in the milafen's letter ranges and h is a per-denominator.
        denominator = (matcher.group(2) == null) ? "" : matcher.group(2);

        fraction = (matcher.group(7) != null) ? matcher.group(7) : "";

        return createQuantity(matcher.group(8), matcher.group(9), denominator, fraction).verbalize();
    }

    public QuantityVerbalizer createQuantity(String value1, String value2, String denominator, String fraction) {
        throw new NullPointerException();
    }
}
