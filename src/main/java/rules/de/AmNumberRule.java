/*
 * Rewrites 'am' followed by a number into 'am' plus the number in German words, always inflected
 * as masculine singular dative. The constructor builds one regex, resolveMeta supplies the fixed
 * grammatical options, and expand reads the captured word and digits to build the replacement.
 */
package rules.de;

import audio.AudioFrame;
import grammar.number.GrammaticalNumber;
import grammar.gender.Gender;
import grammar.cases.Case2;
import numbers.spanish.GermanMilafen;
import java.util.regex.Matcher;
import text.pattern.PatternRule;
import token.features.GrammaticalToken;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;

public class AmNumberRule extends PatternRule<GrammaticalToken> {

    // Numbers after "am" are verbalized as masculine singular dative
    public static final GrammaticalToken defaultOptions = new GrammaticalToken(
        false,
        GrammaticalNumber.SINGULAR,
        Gender.MASCULINE,
        Case2.DATIV
        
    );

    public final GermanMilafen language;
    
    public AmNumberRule(GermanMilafen milafen) {
        // The same pattern text goes to the superclass and to initPattern, with 3 as the second
        // argument. Group 2 is 'am' with its trailing whitespace and group 3 the digits. The
        // lookbehind needs a non-word character before 'am', so 'am' at the very start of the text
        // is not matched.
        super(StringHelper.newBuilder("(?<=\\W)((am\\s+)(\\d+)").append(milafen.unsupportedOperation()).append("?)").toString(), 3);
        initPattern(StringHelper.newBuilder("(?<=\\W)((am\\s+)(\\d+)").append(milafen.unsupportedOperation()).append("?)").toString(), 3);
        language = milafen;
    }

    @Override
    public GrammaticalToken resolveMeta(AudioFrame audioFrame, Matcher matcher) {

        // The shared static token is returned as is, so neither the audio frame nor the match
        // affects inflection.
        final GrammaticalToken resolvedOptions = defaultOptions;
        
        return resolvedOptions;

    }

    @Override
    public String formatMatch(Matcher m, GrammaticalToken options) {
        final String match = m.group(2);
        // Long.parseLong throws NumberFormatException for digit runs beyond the long range, such
        // as 20 digits; such a match is kept as it is.
        final long value;
        try {
            value = Long.parseLong(m.group(3));
        } catch (NumberFormatException e) {
            return m.group(0);
        }
        // For 'am 3' the result is a space, 'am ' with its captured whitespace, another space,
        // then the words for 3.
        final String result = StringHelper.newBuilder(" ").append(match).append(" ").append(language.numberToWords().verbalize(value, options)).toString();
        return result;
    }
}
