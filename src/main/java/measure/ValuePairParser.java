/*
 * Reads an integer value and an integer unit from configurable groups of a pattern supplied by the
 * caller, and hands them to createMeasure, whose NumberPairVerbalizer produces the replacement
 * text. setValueGroup and setUnitGroup must be called before matching, because both group fields
 * start at 0.
 */
package measure;

import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import numbers.spanish.LanguageRules;
import numbers.spanish.Verbalizable;
import text.pattern.PatternApplier;

public abstract class ValuePairParser extends PatternApplier {
    public int valueGroup;
    public int unitGroup;

    public ValuePairParser(LanguageRules milafen, String pattern) {
        super(milafen);

        setPattern(pattern);
    }

    @Override
    public String replaceMatch(Matcher matcher, String input) {
        Objects.requireNonNull(matcher);
        // The default given here is 0, so a value of zero also sends the unit lookup to the next
        // group. The unit's default is null and is passed on as it is.
        int value = MatcherUtils.groupIndexOrDefault(matcher, valueGroup, MatcherUtils.INTEGER, 0);
        // Without a value, the unit is read from the following group.
        Integer unit = MatcherUtils.groupIndexOrDefault(matcher, value == 0 ? unitGroup + 1 : unitGroup, MatcherUtils.INTEGER, null);

        return createMeasure(value, unit).verbalize();
    }

    public void setValueGroup(int group) {
        this.valueGroup = group;
    }

    public void setUnitGroup(int group) {
        this.unitGroup = group;
    }

    public abstract Verbalizable createMeasure(Integer value, Integer unit);
}
