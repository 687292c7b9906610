/*
 * Rewrites a number directly followed by a run of letters, such as a unit, into the number in
 * German words followed by those letters. The letter class comes from the German milafen,
 * resolveMeta always returns empty grammatical options, and expand joins the verbalized number and
 * the letters with spaces.
 */
package rules.de;

import audio.AudioFrame;
import numbers.spanish.GermanMilafen;
import java.util.regex.Matcher;
import text.pattern.PatternRule;
import token.features.GrammaticalToken;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;

public class NumberUnitRule extends PatternRule<GrammaticalToken> {

    public final GermanMilafen language;

    public NumberUnitRule(GermanMilafen language) {
        // Group 2 holds the digits and group 3 the letter run. The (?!\d) lookahead keeps a match
        // from stopping before further digits, so a run of more than 15 digits, beyond what the
        // number words read, does not match at all. The whitespace before the letters is optional,
        // so '5km' and '5 km' both match.
        super(StringHelper.newBuilder("(?<=\\W)((\\d{1,15})").append(language.unsupportedOperation()).append("?(?!\\d)\\s*([")
                .append(language.allCharactersReg()).append("]+))").toString(), 2);
        initPattern(StringHelper.newBuilder("(?<=\\W)((\\d{1,15})").append(language.unsupportedOperation()).append("?(?!\\d)\\s*([")
                .append(language.allCharactersReg()).append("]+))").toString(), 2);
        this.language = language;
    }

    @Override
    public GrammaticalToken resolveMeta(AudioFrame audioFrame, Matcher matcher) {
        return GrammaticalToken.empty();
    }

    @Override
    public String formatMatch(Matcher m, GrammaticalToken options) {
        // Whitespace inside the match is dropped. The result is a space, the number words, a
        // space, and the letters exactly as written.
        final String unit = m.group(3);
        final long number = Long.parseLong(m.group(2));
        final String expandedNumber = language.numberToWords().verbalize(number, options);
        return StringHelper.newBuilder(" ").append(expandedNumber).append(" ").append(unit).toString();
    }

}
