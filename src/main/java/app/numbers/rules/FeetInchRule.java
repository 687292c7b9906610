/*
 * Rewrites feet-and-inch notation, such as 5'10" or 7", as verbalized "ft" and "in." amounts
 * through ItalianUnitMilafen. replaceMatch and replaceMeasure apply the same logic to a Matcher
 * and to a MatchResult2.
 */
package app.numbers.rules;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import matching.MatchResult2;
import numbers.spanish.PatternSource;

/**
 * 表示英尺英寸的转换器。
 */
public class FeetInchRule extends AbstractMeasureApplier {
    /**
     * The first branch is inches alone and the second is feet with optional inches. The inch group
     * in the second branch is named "inchfeet" because one Java regex cannot reuse a group name.
     * Inches end with two single quotes or one double quote, so "5''" is read as 5 inches, not 5
     * feet.
     */
    public static final String FEET_INCH_PATTERN = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(").
            append(MatcherUtils.namedGroupPattern("inch", "\\d+")).
            append("(?:'{2}|\")").
            append(")"). // single inch
            append("|").
            append("(").append(MatcherUtils.namedGroupPattern("feet", "\\d+")).append("'\\s?").
            append("(").append(MatcherUtils.namedGroupPattern("inchfeet", "\\d+")).
            append("(?:'{2}|\")").
            append(")?").
            append(")"). // feet and optionally inch(es)
            toString();

    /**
     * 构建 FeetInchRule 实例。
     *
     * @param context 上下文对象
     */
    public FeetInchRule(PatternSource context) {
        super(context);

        setPattern(String.format(Locale.ITALIAN, "%s%s%s",
                context.standardPatternStart(),
                FEET_INCH_PATTERN,
                context.standardPatternEnd()
        ));
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        Objects.requireNonNull(matcher);
        Objects.requireNonNull(text);

        String feet = MatcherUtils.groupNameOrDefaultCompat(matcher, "feet", MatcherUtils.IDENTITY, "");
        // The inch group is chosen by the branch that matched: "inchfeet" when feet were found,
        // otherwise "inch".
        String inch = MatcherUtils.groupNameOrDefaultCompat(matcher, feet.isEmpty() ? "inch" : "inchfeet", MatcherUtils.IDENTITY, "");

        StringBuilder builder = new StringBuilder();
        if (!feet.isEmpty()) {
            // Each part that is present gets a space before it, so the result starts with a space.
            // 5'10" yields " " + the verbalized 5 ft + " " + the verbalized 10 in.
            builder.append(" ").append(createMilafen(context, "ft", feet, "", NO_META).verbalize());
        }
        if (!inch.isEmpty()) {
            builder.append(" ").append(createMilafen(context, "in.", inch, "", NO_META).verbalize());
        }

        return builder.toString();
    }

    @Override
    public String replaceMeasure(MatchResult2 matcher, String text) {
        Objects.requireNonNull(matcher);
        Objects.requireNonNull(text);

        String feet = MatcherUtils.namedGroupOrDefaultFrom(matcher, "feet", MatcherUtils.IDENTITY, "");
        // Makes the same choice of inch group as replaceMatch, reading from the MatchResult2 that
        // the inherited apply passes in.
        String inch = MatcherUtils.namedGroupOrDefaultFrom(matcher, feet.isEmpty() ? "inch" : "inchfeet", MatcherUtils.IDENTITY, "");

        StringBuilder builder = new StringBuilder();
        if (!feet.isEmpty()) {
            builder.append(" ").append(createMilafen(context, "ft", feet, "", NO_META).verbalize());
        }
        if (!inch.isEmpty()) {
            builder.append(" ").append(createMilafen(context, "in.", inch, "", NO_META).verbalize());
        }

        return builder.toString();
    }
}
