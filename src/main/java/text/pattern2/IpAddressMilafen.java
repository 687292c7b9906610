/*
 * Reads dotted-quad addresses in French. Each of the four groups is turned into words by the
 * number verbaliser, and the groups are joined with a spoken point.
 */
package text.pattern2;

import java.util.Locale;
import java.util.regex.Matcher;

import numbers.spanish.FrenchMilafen;
import formatting.FormatOptions;
import text.pattern.typed.TypedPatternApplier;

public class IpAddressMilafen extends TypedPatternApplier<FrenchMilafen> {
    public IpAddressMilafen(FrenchMilafen milafen) {
        super(milafen);
        String patternRegex = String.format(Locale.ENGLISH, "%s(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})%s",
                milafen.standardPatternStart(), milafen.standardPatternEnd());
        setPattern(patternRegex);
    }

    @Override
    public String replaceMatch(Matcher matcher, String originalText) {
        StringBuilder string = new StringBuilder();
        FormatOptions options = FormatOptions.defaults();
        for (int i = 0; i < 4; i++) {
            // Each group has one to three digits, so parseLong always succeeds, and values above
            // 255 are read as they are.
            long value = Long.parseLong(matcher.group(i + 1));
            if (isNegative(value)) {
                return matcher.group(0);
            }
            string.append(milafen.numberToWords().verbalize(value, options));
            if (i < 3) {
                string.append(" ");
                string.append(" , ");
                string.append("point");
                string.append(" ");
            }
        }
        return string.toString();
    }

    private boolean isNegative(long value) {
        return value < 0;
    }
}
