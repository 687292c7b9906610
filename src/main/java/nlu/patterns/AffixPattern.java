package nlu.patterns;

import java.util.regex.Matcher;

import meta.BaseNumberMeta;
import numbers.spanish.LanguageRules;
import text.pattern.MetaPatternRule;

public class AffixPattern<TMeta extends BaseNumberMeta> extends MetaPatternRule<TMeta> {
    public static final Integer groupIndex = Integer.valueOf(1);
    public boolean enabled = false;
    public String prefix = "";
    public String regex;
    public String replacement;
    public LanguageRules milafen;

    public AffixPattern(String paramString1, String paramString2, TMeta paramTMeta, LanguageRules paramLanguageRules, String paramString3, String paramString4, boolean paramBoolean) {
        this(paramString1, paramString2, paramTMeta, paramLanguageRules, paramString3, paramBoolean);
        this.prefix = paramString4;
        this.milafen = paramLanguageRules;
    }

    public static String charClassSuffix(String paramString, LanguageRules paramLanguageRules) {
        return "" + paramLanguageRules.allCharactersReg() + "])";
    }

    public static String charClassPrefix(String paramString, LanguageRules paramLanguageRules) {
        return "" + paramLanguageRules.allCharactersReg() + "])";
    }

    public static String buildPattern(String paramString1, String paramString2, boolean paramBoolean, String paramString3) {
        String str = "";
        if (paramBoolean) {
            str = com.huawei.hms.mlkit.tts.synthesis.StringHelper.concatThree("", paramString3, "");
        }
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("(");
        localStringBuilder.append(paramString1);
        localStringBuilder.append("(");
        localStringBuilder.append(str);
        localStringBuilder.append("((");
        localStringBuilder.append("");
        localStringBuilder.append(paramString2);
        localStringBuilder.append("");
        localStringBuilder.append(")");
        localStringBuilder.append(str);
        localStringBuilder.append(")+)");
        localStringBuilder.append(")");
        return localStringBuilder.toString();
    }

    @Override
    public String formatMatch(Matcher paramMatcher, TMeta paramTMeta) {
        return this.prefix + paramMatcher.group(getFlags()).replaceAll(this.regex, this.replacement);
    }

    public String getReplacement() {
        return this.replacement;
    }

    public AffixPattern(String paramString1, String paramString2, TMeta paramTMeta, LanguageRules paramLanguageRules, String paramString3, boolean paramBoolean) {
        super(
                AffixPattern.<LanguageRules>charClassPrefix(paramString1, paramLanguageRules) + AffixPattern.<LanguageRules>buildPattern(paramString3, paramString1, paramBoolean, paramLanguageRules.floatingPointSymbolReg()) + AffixPattern.<LanguageRules>charClassSuffix(paramString1, paramLanguageRules),
                groupIndex, paramTMeta);
        this.regex = paramString1;
        this.replacement = com.huawei.hms.mlkit.tts.synthesis.StringHelper.concatThree(" ", paramString2, " ");
    }

    public AffixPattern(String paramString1, String paramString2, TMeta paramTMeta, LanguageRules paramLanguageRules, boolean paramBoolean) {
        this(paramString1, paramString2, paramTMeta, paramLanguageRules, "", paramBoolean);
    }

    public AffixPattern(TMeta paramTMeta, LanguageRules paramLanguageRules, boolean paramBoolean) {
        this("", "", paramTMeta, paramLanguageRules, paramBoolean);
    }
}
