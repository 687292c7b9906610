/*
 * Builds a regex rule that finds a lead expression followed by one or more repeats of an affix,
 * then speaks each affix in the match by replacing it with a spoken form. All constructors lead
 * into the six-argument one. That constructor joins charClassPrefix, buildPattern and
 * charClassSuffix into the rule's pattern, using the language's decimal-symbol regex as the
 * separator. formatMatch later rewrites the selected group with regex and replacement and puts
 * prefix in front.
 */
package nlu.patterns;

import java.util.regex.Matcher;

import meta.BaseNumberMeta;
import numbers.spanish.LanguageRules;
import text.pattern.MetaPatternRule;

public class AffixPattern<TMeta extends BaseNumberMeta> extends MetaPatternRule<TMeta> {
    /**
     * Passed to the superclass as the capture group that the rule works on.
     */
    public static final Integer groupIndex = Integer.valueOf(1);
    public boolean enabled = false;
    public String prefix = "";
    public String regex;
    public String replacement;
    public LanguageRules milafen;

    /**
     * The six-argument constructor runs first, so the pattern is fixed before prefix is set;
     * milafen is assigned only here, so rules made through the other constructors leave it null.
     */
    public AffixPattern(String affixRegex, String spokenForm, TMeta numberMeta, LanguageRules languageRules, String leadRegex, String prefixText, boolean withSeparator) {
        this(affixRegex, spokenForm, numberMeta, languageRules, leadRegex, withSeparator);
        this.prefix = prefixText;
        this.milafen = languageRules;
    }

    public static String charClassSuffix(String affixRegex, LanguageRules languageRules) {
        return "" + languageRules.allCharactersReg() + "])";
    }

    public static String charClassPrefix(String affixRegex, LanguageRules languageRules) {
        return "" + languageRules.allCharactersReg() + "])";
    }

    /**
     * With withSeparator false the result is (lead(((affix))+)); for example, lead \\d and affix x
     * give (\\d(((x))+)). With withSeparator true the separator text goes before the repeated
     * block and after each affix inside it.
     */
    public static String buildPattern(String leadRegex, String affixRegex, boolean withSeparator, String separatorRegex) {
        String str = "";
        if (withSeparator) {
            str = com.huawei.hms.mlkit.tts.synthesis.StringHelper.concatThree("", separatorRegex, "");
        }
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        builder.append(leadRegex);
        builder.append("(");
        builder.append(str);
        builder.append("((");
        builder.append("");
        builder.append(affixRegex);
        builder.append("");
        builder.append(")");
        builder.append(str);
        builder.append(")+)");
        builder.append(")");
        return builder.toString();
    }

    @Override
    public String formatMatch(Matcher matcher, TMeta numberMeta) {
        // Every match of regex in the group becomes the padded spoken form; prefix is added after
        // that replacement, so prefix itself is never rewritten.
        return this.prefix + matcher.group(getFlags()).replaceAll(this.regex, this.replacement);
    }

    public String getReplacement() {
        return this.replacement;
    }

    public AffixPattern(String affixRegex, String spokenForm, TMeta numberMeta, LanguageRules languageRules, String leadRegex, boolean withSeparator) {
        super(
                AffixPattern.<LanguageRules>charClassPrefix(affixRegex, languageRules) + AffixPattern.<LanguageRules>buildPattern(leadRegex, affixRegex, withSeparator, languageRules.floatingPointSymbolReg()) + AffixPattern.<LanguageRules>charClassSuffix(affixRegex, languageRules),
                groupIndex, numberMeta);
        this.regex = affixRegex;
        // The spoken form is padded with a space on each side through StringHelper.concatThree, so
        // it does not run into neighbouring characters once it is substituted.
        this.replacement = com.huawei.hms.mlkit.tts.synthesis.StringHelper.concatThree(" ", spokenForm, " ");
    }

    /**
     * Uses an empty lead expression and otherwise behaves like the six-argument constructor.
     */
    public AffixPattern(String affixRegex, String spokenForm, TMeta numberMeta, LanguageRules languageRules, boolean withSeparator) {
        this(affixRegex, spokenForm, numberMeta, languageRules, "", withSeparator);
    }

    public AffixPattern(TMeta numberMeta, LanguageRules languageRules, boolean withSeparator) {
        this("", "", numberMeta, languageRules, withSeparator);
    }
}
