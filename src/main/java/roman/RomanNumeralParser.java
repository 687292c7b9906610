/*
 * Finds either text that fits the supplied number pattern or a Roman numeral, and replaces it with
 * what RomanNumeralFormatter builds from the stored milafen and meta. Group 1 wraps both
 * alternatives, so formatMatch receives whichever one matched.
 */
package roman;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import meta.BaseNumberMeta;
import numbers.spanish.LanguageRules;
import inflection.WordInflector;
import text.pattern.PatternRule;

public abstract class RomanNumeralParser<TMilafen extends LanguageRules, TMeta extends BaseNumberMeta>
        extends PatternRule<TMeta> {

    // Matches the given number pattern or a Roman numeral of at least two letters that does not start with XL.
    public RomanNumeralParser(String numberPattern, TMilafen milafen, TMeta meta) {
        // Each block of the Roman branch covers one decimal place, so MMMMCMXCIX, 4999, is the
        // largest value it can match; MCMXC splits into M, CM and XC.
        super(String.format(Locale.ENGLISH, "%s((?!(XL))(%s|(?=[MCDXLVI]{2,})(M{0,4}(CM|CD|D?C{0,3})(XC|XL|L?X{0,3})(IX|IV|V?I{0,3}))))%s",
                milafen.standardPatternStart(), numberPattern, milafen.standardPatternEnd()), 1);

        // This format string and group 1 repeat the ones given to the superclass constructor, so
        // any change must be made in both places.
        initPattern(String.format(Locale.ENGLISH,"%s((?!(XL))(%s|(?=[MCDXLVI]{2,})(M{0,4}(CM|CD|D?C{0,3})(XC|XL|L?X{0,3})(IX|IV|V?I{0,3}))))%s",
                milafen.standardPatternStart(),numberPattern, milafen.standardPatternEnd()), 1);

        this.milafen = milafen;
        this.meta = meta;
    }

    public TMilafen milafen;
    public TMeta meta;

    @Override
    public String formatMatch(Matcher matcher, TMeta meta) {
        String romanNumber = Objects.requireNonNull(matcher).group(1);
        return new WordInflector<>(this.milafen, romanNumber).inflect(this.meta);
    }

}
