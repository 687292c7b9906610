/*
 * Lets subclasses rewrite matches through a RegexPattern: setPattern and setPatternWithFlags
 * compile into entityPattern, and apply rewrites the frame text through replaceEntity for every
 * match.
 */
package app.numeric;

import audio.AudioFrame;
import com.huawei.hms.ml.common.utils.SmartLog;
import matching.RegexPattern;
import matching.MatchResult2;
import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;
import text.regex.NodeReplacer;
import text.regex.ReplaceUtils;

public abstract class AbstractEntityApplier<TMilafen extends LanguageRules> extends PatternApplier<TMilafen> {

    public RegexPattern entityPattern;


    public AbstractEntityApplier(TMilafen milafen) {
        super(milafen);
    }


    @Override
    public void apply(final AudioFrame frame) {
        try {
            // frame.text is reassigned only after replaceNodes returns, so every callback receives
            // the text as it was before any replacement.
            frame.text = ReplaceUtils.replaceNodes(frame.text, this.entityPattern, new NodeReplacer() {
                @Override
                public String replacementFor(final MatchResult2 match) {
                    return AbstractEntityApplier.this.replaceEntity(match, frame.text);
                }
            });
        } catch (final IllegalArgumentException | NullPointerException exception) {
            // On failure the assignment never happens and the frame keeps its original text; the
            // error is only logged.
            SmartLog.w("AbstractPatternApplier", "failed to replace entity", exception);
        }

    }


    public abstract String replaceEntity(final MatchResult2 match, final String group);


    @Override
    public void setPattern(final String pattern) {
        this.entityPattern = RegexPattern.compile(pattern);
    }


    @Override
    public void setPatternWithFlags(final String pattern, final int flags) {
        this.entityPattern = RegexPattern.compileWithFlags(pattern, flags);
    }

}
