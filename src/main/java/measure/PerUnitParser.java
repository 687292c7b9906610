/*
 * Matches a slash, an optional space and one of the per-denominator units, ending at the
 * milafen's standard pattern end. The unit text in group 1 is replaced with the words from
 * createUnit's QuantityVerbalizer. Longer denominators come first in the alternation.
 */
package measure;

import java.util.Locale;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import numbers.spanish.LanguageRules;
import quantity.QuantityVerbalizer;

/**
 * Finds a unit denominator written after a slash, as in /h.
 */
public class PerUnitParser extends MeasureUnitParser {
    public PerUnitParser(LanguageRules decomposer) {
        super(decomposer);
        setPattern(String.format(Locale.ROOT, "\\/\\s?(%s)%s", StringUtils.join("|", perDenominators), decomposer.standardPatternEnd()));
    }

    @Override
    public String replaceMatch(Matcher matcher, String input) {
        return createUnit(matcher.group(1)).verbalize();
    }

    public QuantityVerbalizer createUnit(String value) {
        throw new NullPointerException();
    }
}
