/*
 * Splits a run of upper-case letters from a compound stem that follows it directly, by matching
 * both parts with one regex built at construction and putting a space between them in
 * replaceMatch.
 */
package app.rule.units;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import numbers.spanish.GermanMilafen;
import text.pattern.PatternApplier;

/**
 * 处理复合词间距的规则。
 */
public class CompoundSpacingRule extends PatternApplier {
    /**
     * 复合词列表。
     */
    public static final List<String> COMPOUND_WORDS = Arrays.asList("temperaturen",
            "klass", "prozess", "protokol");

    /**
     * 语言规则上下文。
     */
    public final GermanMilafen context;

    /**
     * 构建 CompoundSpacingRule 实例。
     *
     * @param context 语言规则上下文
     */
    public CompoundSpacingRule(GermanMilafen context) {
        super(context);
        // The constructor parameter, not the field, supplies the upper-case class and the pattern
        // end, because the field is assigned only after this call.
        setPatternWithFlags(com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(([")
                        .append(context.getUpperCaseRegex())
                        .append("]")
                        .append("+")
                        .append(")")
                        .append("(")
                        .append(StringUtils.join("|", CompoundSpacingRule.COMPOUND_WORDS))
                        .append(")")
                        .append(")")
                        .append(context.standardPatternEnd())
                        .toString(),
                1);
        this.context = context;
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        // Group 1 wraps both parts, group 2 is the upper-case run and group 3 is the stem. If the
        // class covers A-Z, "ABCprozess" becomes "ABC prozess".
        return matcher.group(2) + " " + matcher.group(3);
    }
}
