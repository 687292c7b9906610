/*
 * Builds the one regular expression this applier uses, two signed-number alternatives framed by
 * the language's standard start and end patterns; matching and replacing are inherited from
 * PhoneNumberApplier, since only the pattern is set here.
 */
package numeric.pattern;

import java.util.Locale;

import builder.PatternBuilder;
import numbers.spanish.LanguageRules;
import app.rule.replace.PhoneNumberApplier;
import app.tts.util.StringUtils;

public class SignedNumberRangeRule extends PhoneNumberApplier {

    public SignedNumberRangeRule(LanguageRules context, PatternBuilder builder) {
        super(context, builder);
        // a signed number with an optional fraction
        String mid1 = String.format(Locale.ROOT, "(([\\+\\-\u00B1]\\d+)([%s](\\d+)?)?)",
                context.floatingPointSymbolReg());

        // an optional sign followed by a fraction
        String mid2 = String.format(Locale.ROOT, "(([\\+\\-\u00B1])?([%s](\\d+)?))",
                context.floatingPointSymbolReg());

        String h1 = context.standardPatternStart();
        String h2 = context.standardPatternEnd();
        // Joining mid1 and mid2 with "|" inside one outer group hands the builder the alternation
        // as a single unit; h1 and h2 are then attached with no separator.
        final String full = StringUtils.concat("", h1, builder.buildPattern("(" + StringUtils.concat("|", mid1, mid2) + ")", 3), h2);
        setPattern(full);
    }

}
