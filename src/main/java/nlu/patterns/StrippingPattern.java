package nlu.patterns;

import java.util.regex.Matcher;

import meta.BaseNumberMeta;
import text.pattern.MetaPatternRule;

public class StrippingPattern<TMeta extends BaseNumberMeta> extends MetaPatternRule<TMeta> {
    public static final Integer groupIndex = Integer.valueOf(0);
    public String replacement;

    public StrippingPattern(String paramString, TMeta paramTMeta) {
        super(com.huawei.hms.mlkit.tts.synthesis.StringHelper.concatThree("", paramString, ""), groupIndex.intValue(), paramTMeta);
        this.replacement = paramString;
    }

    @Override
    public String formatMatch(Matcher paramMatcher, TMeta paramTMeta) {
        return paramMatcher.group(getFlags()).replaceAll(this.replacement, "");
    }
}
