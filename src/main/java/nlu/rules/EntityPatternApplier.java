/*
 * Base for rules that work on MatchResult2 nodes instead of java Matchers. setPattern and
 * setPatternWithFlags compile into entityPattern through RegexPattern. apply then hands each match
 * that ReplaceUtils.replaceNodes reports to the subclass's resolveEntity and stores the rebuilt
 * text back into the frame.
 */
package nlu.rules;

import com.huawei.hms.ml.common.utils.SmartLog;
import audio.AudioFrame;
import matching.RegexPattern;
import matching.MatchResult2;
import numbers.spanish.PatternSource;
import text.regex.NodeReplacer;
import text.regex.ReplaceUtils;

public abstract class EntityPatternApplier extends TimeExpressionBase {
    public RegexPattern entityPattern;


    public EntityPatternApplier(PatternSource patternSource) {
        super(patternSource);
    }


    @Override
    public void apply(final AudioFrame frame) {
        try {
            // frame.text is reassigned only after replaceNodes returns, so each resolveEntity call
            // sees the original sentence and its match offsets still point into it.
            frame.text = ReplaceUtils.replaceNodes(frame.text, entityPattern, new NodeReplacer() {

                @Override
                public String replacementFor(MatchResult2 match) {
                    return resolveEntity(match, frame.text);
                }
            });

        } catch (IllegalArgumentException | NullPointerException ex) {
            // On IllegalArgumentException or NullPointerException the warning is logged, the
            // exception is not rethrown, and frame.text keeps its previous value.
            SmartLog.w("AbstractPatternApplier", "failed to replace entity", ex);
        }
    }


    @Override
    public void setPattern(String regex) {
        this.entityPattern = RegexPattern.compile(regex);
    }


    @Override
    public void setPatternWithFlags(String regex, int flags) {
        this.entityPattern = RegexPattern.compileWithFlags(regex, flags);
    }

    public abstract String resolveEntity(MatchResult2 match, String text);
}
