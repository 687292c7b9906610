/*
 * Rewrites a frame's text by finding each match of one compiled pattern, resolving per-match
 * metadata and substituting the formatted string. Neither constructor compiles the pattern, so a
 * subclass must call initPattern or initPatternWithFlags before apply.
 */
package text.pattern;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import audio.AudioFrame;
import meta.BaseNumberMeta;
import text.regex.MatcherReplacer;
import text.regex.ReplaceUtils;

/**
 * Base class for transformations generated from a single regular expression.
 *
 * @param <TMeta> the metadata resolved for each match
 */
public abstract class PatternRule<TMeta extends BaseNumberMeta> {
    public Pattern pattern;
    public int flags;

    public PatternRule(String regex, int ccMask, int flags) {
        this.flags = ccMask;
    }

    public void apply(final AudioFrame frame) {
        // Each match calls resolveMeta then formatMatch; frame.text is replaced whole, and with no
        // match the text stays as it was.
        frame.text = ReplaceUtils.replaceMatches(frame.text, pattern, new MatcherReplacer() {
            @Override
            public String replace(Matcher matcher) {
                TMeta meta = resolveMeta(frame, matcher);
                return PatternRule.this.formatMatch(matcher, meta);
            }
        });
    }

    public abstract TMeta resolveMeta(AudioFrame frame, Matcher matcher);

    public abstract String formatMatch(Matcher matcher, TMeta meta);

    public int getFlags() {
        return flags;
    }

    public void initPattern(String regex, int flags) {
        this.pattern = Pattern.compile(regex);
        // Here the field takes the value passed as flags, whereas initPatternWithFlags hands its
        // flags to the compiler and keeps ccMask in the field.
        this.flags = flags;
    }

    public void initPatternWithFlags(String regex, int ccMask, int flags) {
        this.pattern = Pattern.compile(regex, flags);
        this.flags = ccMask;
    }

    public PatternRule(String regex, int ccMask) {
        this.flags = ccMask;
    }
}
