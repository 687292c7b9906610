/*
 * Matches any of the given chunks as a whole word between the milafen's boundary patterns and
 * replaces it with a letter-by-letter spelling of its uppercase form.
 */
package german.pattern;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import text.pattern.PatternApplier;
import numbers.spanish.GermanMilafen;

public class SpellingPattern extends PatternApplier {

    public SpellingPattern(GermanMilafen milafen, List<String> romanNumeralChunks) {
        super(milafen);
        // The chunks are joined into the regex unescaped, so any regex metacharacters in them act
        // as syntax.
        setPattern(String.format(Locale.ENGLISH,
                "%s(%s)%s",
                milafen.leadingBoundaryRegex(),
                StringUtils.join("|", romanNumeralChunks),
                milafen.trailingBoundaryRegex()));
    }

    @Override
    public String replaceMatch(Matcher matcher, String utterance) {
        String senseWord = matcher.group(1).toUpperCase(Locale.ENGLISH);
        return milafen.spellUppercaseWordCharacterwise(senseWord);
    }
}
