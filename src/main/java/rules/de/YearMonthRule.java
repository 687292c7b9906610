/*
 * Rewrites a four-digit/two-digit pair such as '1234/56' into '1234, 56', leaving the numbers as
 * digits. The pattern starts with the milafen's standard start, and resolveMeta always returns
 * the weak meta token, whatever was matched.
 */
package rules.de;

import audio.AudioFrame;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import java.util.regex.Matcher;
import numbers.spanish.GermanMilafen;
import text.pattern.MetaPatternRule;
import token.features.GrammaticalToken;

public class YearMonthRule extends MetaPatternRule<GrammaticalToken> {

    public final GermanMilafen language;
    
    public YearMonthRule(GermanMilafen milafen) {
        super(StringHelper.appendStandardPatternEnd(milafen, new StringBuilder().append(milafen.standardPatternStart()).append("\\d{4}\\/\\d{2}")), 0, GermanMilafen.definiteStrongMeta);
        language = milafen;
    }
    
    @Override
    public GrammaticalToken resolveMeta(final AudioFrame audioFrame, final Matcher matcher) {
        return GermanMilafen.weakMeta;
    }

    @Override
    public String formatMatch(final Matcher m, GrammaticalToken options) {
        // Every slash in group 0 becomes a comma and space, so '1234/56' turns into '1234, 56'.
        String result = m.group(0).replace("/", ", ");
        return result;
    }
}
