/*
 * Builds the pattern for two numbers joined by a dash, each with an optional sign and decimal
 * part, followed by optional additive and composed units and an optional / or p denominator. The
 * accessor methods name the group positions within that pattern.
 */
package measure;

import java.util.Locale;

import app.tts.util.StringUtils;
import numbers.spanish.LanguageRules;

/**
 * Finds a range of two numbers followed by a unit, as in 3-5 km.
 */
public abstract class NumberRangeParser extends MeasureUnitParser {

    public NumberRangeParser(LanguageRules decomposer) {
        super(decomposer);
        compilePattern();
        setPattern(pattern2);
    }

    public String pattern2;

    public void compilePattern() {
        // For 3,5-7 km, group 1 is 3, group 3 is 5 and group 4 is 7, and km lands in group 8 if it
        // is a composed unit. Groups 7, 11 and 12 hold the additive part and the two denominator
        // parts.
        pattern2 = String.format(Locale.ROOT,
                "%s([–\\-+]?\\d+)([,.](\\d+))?\\s?[–-]\\s?([–\\-+]?\\d+)([,.](\\d+))?\\s*(%s)?(%s)\\.?((\\s?[/p]\\s?)(%s)?(%s))?%s",
                milafen.standardPatternStart(),
                StringUtils.join("|", additiveUnits),
                StringUtils.join("|", composedUnits),
                StringUtils.join("|", additiveUnits),
                StringUtils.join("|", composedUnits),
                milafen.standardPatternEnd());
    }

    public int startUnitGroup() {
        return 11;
    }

    public int startSymbolGroup() {
        return 7;
    }

    public int endUnitGroup() {
        return 12;
    }

    public int decimalGroup() {
        return 3;
    }

    public int prefixGroup() {
        return 1;
    }

    public int endSymbolGroup() {
        return 8;
    }

    public int endDecimalGroup() {
        return 6;
    }

    public int endNumberGroup() {
        return 4;
    }

}
