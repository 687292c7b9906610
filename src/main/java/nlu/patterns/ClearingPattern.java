package nlu.patterns;

import java.util.regex.Matcher;

import meta.BaseNumberMeta;
import text.pattern.MetaPatternRule;

public class ClearingPattern<TMeta extends BaseNumberMeta> extends MetaPatternRule<TMeta> {
    public static final Integer groupIndex = Integer.valueOf(1);
    public final String replacement;

    public ClearingPattern(TMeta paramTMeta, String paramString) {
        super("", groupIndex.intValue(), paramTMeta);
        this.replacement = paramString;
    }

    @Override
    public String formatMatch(Matcher paramMatcher, TMeta paramTMeta) {
        return paramMatcher.group(getFlags()).replaceAll("", "");
    }

    public ClearingPattern(TMeta paramTMeta) {
        this(paramTMeta, "");
    }
}
