/*
 * Compiles its pattern against capture group 1 and, in formatMatch, runs a fixed replaceAll over
 * the selected group of each match; the one-argument constructor delegates with an empty
 * replacement text.
 */
package nlu.patterns;

import java.util.regex.Matcher;

import meta.BaseNumberMeta;
import text.pattern.MetaPatternRule;

public class ClearingPattern<TMeta extends BaseNumberMeta> extends MetaPatternRule<TMeta> {
    public static final Integer groupIndex = Integer.valueOf(1);
    /**
     * Set once by the constructor and exposed as a final field.
     */
    public final String replacement;

    public ClearingPattern(TMeta numberMeta, String replacementText) {
        super("", groupIndex.intValue(), numberMeta);
        this.replacement = replacementText;
    }

    @Override
    public String formatMatch(Matcher matcher, TMeta numberMeta) {
        return matcher.group(getFlags()).replaceAll("", "");
    }

    public ClearingPattern(TMeta numberMeta) {
        this(numberMeta, "");
    }
}
