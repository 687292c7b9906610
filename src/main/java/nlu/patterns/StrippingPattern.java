/*
 * Uses one regex twice: it builds the rule's pattern with capture group 0, the whole match, and,
 * kept in replacement, it is the regex whose occurrences formatMatch deletes from the selected
 * group.
 */
package nlu.patterns;

import java.util.regex.Matcher;

import meta.BaseNumberMeta;
import text.pattern.MetaPatternRule;

public class StrippingPattern<TMeta extends BaseNumberMeta> extends MetaPatternRule<TMeta> {
    public static final Integer groupIndex = Integer.valueOf(0);
    /**
     * Holds the regex to delete, not replacement text.
     */
    public String replacement;

    public StrippingPattern(String stripRegex, TMeta numberMeta) {
        super(com.huawei.hms.mlkit.tts.synthesis.StringHelper.concatThree("", stripRegex, ""), groupIndex.intValue(), numberMeta);
        this.replacement = stripRegex;
    }

    @Override
    public String formatMatch(Matcher matcher, TMeta numberMeta) {
        return matcher.group(getFlags()).replaceAll(this.replacement, "");
    }
}
