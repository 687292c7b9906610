/*
 * Rewrites a range of two degree-minute-second coordinates, each followed by a compass letter,
 * such as 45°30'N-46°N. It verbalizes each end through the inherited parser and joins the two with
 * the language's formatRange.
 */
package app.numbers.rules;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import numbers.spanish.PatternSource;

/**
 * 处理范围 DMS 坐标的规则。
 */
public class DmsCoordinateRangeRule extends CoordinateRule {
    /**
     * 构建 DmsCoordinateRangeRule 实例。
     *
     * @param context 语言规则上下文
     */
    public DmsCoordinateRangeRule(PatternSource context) {
        super(context);
        setSigned(false);
        // The direction letters come from the shared map's keys, so the alternation is N, S, O and
        // E in map order.
        String direction = StringUtils.join("|", getDirections().keySet());
        setPattern(String.format(Locale.ENGLISH, "%s%s\\s?(%s)\\s?(?:-{1,2}|–)\\s?%s\\s?(%s)%s",
                context.standardPatternStart(),
                "(\\d{1,3})\\s?°" // degrees
                        + "(\\s?(\\d{1,2})\\s?\\'" // minutes
                        + "(\\s?(\\d{1,2}([\\.\\,]\\d+)?)\\s?[\"″])?" // seconds
                        + ")?",
                direction,
                "(\\d{1,3})\\s?°" // degrees
                        + "(\\s?(\\d{1,2})\\s?\\'" // minutes
                        + "(\\s?(\\d{1,2}([\\.\\,]\\d+)?)\\s?[\"″])?" // seconds
                        + ")?",
                direction,
                context.standardPatternEnd()));
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        Objects.requireNonNull(matcher);

        // Each end has seven groups: degrees, minutes wrapper, minutes, seconds wrapper, seconds,
        // seconds fraction and direction. The second end's group numbers are therefore the first
        // end's plus 7.
        setDegreesGroup(1);
        setMinutesGroup(3);
        setSecondsGroup(5);
        setDirectionGroup(7);

        String degreesMinutes1 = super.replaceMatch(matcher, text);

        // The group setters change shared parser state, so they must be set again before each
        // super call. After this method returns, the second end's indices are still set.
        setDegreesGroup(8);
        setMinutesGroup(10);
        setSecondsGroup(12);
        setDirectionGroup(14);

        String degreesMinutes2 = super.replaceMatch(matcher, text);

        return language.formatRange(degreesMinutes1, degreesMinutes2);
    }
}
