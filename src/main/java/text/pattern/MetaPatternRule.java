package text.pattern;

import java.util.regex.Matcher;

import audio.AudioFrame;
import meta.BaseNumberMeta;

/**
 * A {@link PatternRule} that resolves the same {@link BaseNumberMeta} against
 * every match, regardless of the audio frame content.
 *
 * @param <TMeta> the metadata produced for each match
 */
public abstract class MetaPatternRule<TMeta extends BaseNumberMeta> extends PatternRule<TMeta> {
    public TMeta meta;

    public MetaPatternRule(String regex, int ccMask, TMeta meta) {
        super(regex, ccMask);
        initPattern(regex, ccMask);
        this.meta = meta;
    }

    @Override
    public TMeta resolveMeta(AudioFrame frame, Matcher matcher) {
        return meta;
    }

    public MetaPatternRule(String regex, int ccMask, TMeta meta, int flags) {
        super(regex, ccMask, flags);
        this.initPatternWithFlags(regex, ccMask, flags);
        this.meta = meta;
    }
}
