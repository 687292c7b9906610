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


    public EntityPatternApplier(PatternSource paramPatternSource) {
        super(paramPatternSource);
    }


    @Override
    public void apply(final AudioFrame frame) {
        try {
            frame.text = ReplaceUtils.replaceNodes(frame.text, entityPattern, new NodeReplacer() {

                @Override
                public String replacementFor(MatchResult2 paramMatchResult2) {
                    return resolveEntity(paramMatchResult2, frame.text);
                }
            });

        } catch (IllegalArgumentException | NullPointerException ex) {
            SmartLog.w("AbstractPatternApplier", "failed to replace entity", ex);
        }
    }


    @Override
    public void setPattern(String paramString) {
        this.entityPattern = RegexPattern.compile(paramString);
    }


    @Override
    public void setPatternWithFlags(String paramString, int paramInt) {
        this.entityPattern = RegexPattern.compileWithFlags(paramString, paramInt);
    }

    public abstract String resolveEntity(MatchResult2 paramMatchResult2, String paramString);
}
