/*
 * Replaces every match of its own compiled pattern in a frame's text with the string that a
 * subclass computes for that match. The pattern is kept in a RegexPattern field, which the
 * overridden setPattern methods fill.
 */
package app.rule.replace;

import com.huawei.hms.ml.common.utils.SmartLog;

import matching.MatchResult2;
import matching.RegexPattern;
import audio.AudioFrame;
import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;
import text.regex.NodeReplacer;
import text.regex.ReplaceUtils;

/**
 * 抽象实体替换类，继承自 PatternApplier。
 */
public abstract class AbstractEntityApplier extends PatternApplier {
    public RegexPattern pattern;

    public AbstractEntityApplier(LanguageRules context) {
        super(context);
    }

    @Override
    public void apply(AudioFrame frame) {
        try {
            // The callback reads frame.text before the assignment, so every match is replaced
            // against the original text. If an exception is caught, the assignment never happens
            // and the text stays as it was.
            frame.text = ReplaceUtils.replaceNodes(frame.text, pattern, new NodeReplacer() {
                @Override
                public String replacementFor(MatchResult2 result2) {
                    return replaceEntity(result2, frame.text);
                }
            });
        } catch (IllegalArgumentException | NullPointerException e) {
            SmartLog.w("AbstractPatternApplier", "failed to replace entity", e);
        }
    }

    public abstract String replaceEntity(MatchResult2 result2, String text);

    @Override
    public void setPattern(String pattern) {
        this.pattern = RegexPattern.compile(pattern);
    }

    @Override
    public void setPatternWithFlags(String pattern, int flags) {
        this.pattern = RegexPattern.compileWithFlags(pattern, flags);
    }
}
