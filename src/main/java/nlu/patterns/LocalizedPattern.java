package nlu.patterns;

import java.util.regex.Matcher;

import meta.BaseNumberMeta;
import numbers.spanish.LanguageRules;
import text.regex.MatcherReplacer;
import text.regex.ReplaceUtils;
import milafen.AbstractMilafen;

public abstract class LocalizedPattern<TMeta extends BaseNumberMeta> extends AffixPattern<TMeta> {
    public LocalizedPattern(String paramString1, String paramString2, TMeta paramTMeta, LanguageRules paramLanguageRules, String paramString3, String paramString4, boolean paramBoolean) {
        super(paramString1, paramString2, paramTMeta, paramLanguageRules, paramString3, paramString4, paramBoolean);
    }

    public static String resolveMatch(LocalizedPattern paramLocalizedPattern, String paramString, BaseNumberMeta paramMeta) {
        return paramLocalizedPattern.verbalizeToken(paramString, paramMeta);
    }

    private String verbalizeToken(String paramString, final TMeta meta) {
        return getFormatter(paramString).verbalize(meta);
    }

    @Override
    public String formatMatch(Matcher paramMatcher, final TMeta meta) {
        return ReplaceUtils.replaceMatches(super.formatMatch(paramMatcher, meta), milafen.digitPattern(), new MatcherReplacer() {
            @Override
            public String replace(Matcher paramAnonymousMatcher) {
                return LocalizedPattern.resolveMatch(LocalizedPattern.this, paramAnonymousMatcher.group(0), meta);
            }
        });
    }

    public abstract AbstractMilafen<TMeta> getFormatter(String paramString);
}
