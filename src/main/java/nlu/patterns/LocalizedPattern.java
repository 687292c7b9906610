/*
 * Adds a second pass to AffixPattern: once the affix text is rewritten, every run matching
 * milafen.digitPattern() is replaced by words from a formatter that the subclass chooses for those
 * digits. The same meta flows from formatMatch through resolveMatch into verbalizeToken. The only
 * constructor calls the seven-argument AffixPattern constructor, which is the one that sets
 * milafen.
 */
package nlu.patterns;

import java.util.regex.Matcher;

import meta.BaseNumberMeta;
import numbers.spanish.LanguageRules;
import text.regex.MatcherReplacer;
import text.regex.ReplaceUtils;
import milafen.AbstractMilafen;

public abstract class LocalizedPattern<TMeta extends BaseNumberMeta> extends AffixPattern<TMeta> {
    public LocalizedPattern(String affixRegex, String spokenForm, TMeta numberMeta, LanguageRules languageRules, String leadRegex, String prefixText, boolean withSeparator) {
        super(affixRegex, spokenForm, numberMeta, languageRules, leadRegex, prefixText, withSeparator);
    }

    /**
     * Forwards to the rule's verbalizeToken; the raw LocalizedPattern type lets any BaseNumberMeta
     * through unchecked.
     */
    public static String resolveMatch(LocalizedPattern rule, String digits, BaseNumberMeta numberMeta) {
        return rule.verbalizeToken(digits, numberMeta);
    }

    /**
     * Asks getFormatter for a formatter for this exact digit string, so a separate lookup happens
     * for each digit run.
     */
    private String verbalizeToken(String digits, final TMeta meta) {
        return getFormatter(digits).verbalize(meta);
    }

    @Override
    public String formatMatch(Matcher matcher, final TMeta meta) {
        // super.formatMatch runs first, so digit runs are searched in the already-rewritten text,
        // prefix included, and each whole run (group 0) is replaced.
        return ReplaceUtils.replaceMatches(super.formatMatch(matcher, meta), milafen.digitPattern(), new MatcherReplacer() {
            @Override
            public String replace(Matcher digitMatcher) {
                return LocalizedPattern.resolveMatch(LocalizedPattern.this, digitMatcher.group(0), meta);
            }
        });
    }

    public abstract AbstractMilafen<TMeta> getFormatter(String digits);
}
