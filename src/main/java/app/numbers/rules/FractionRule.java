/*
 * Reads a number, optionally followed by a word or two, then a slash and a unit symbol (a rate per
 * unit), and speaks it through createFullMilafen. The two replace methods do the same work, one
 * on a Matcher and one on a MatchResult2, and must be kept in step.
 */
package app.numbers.rules;

import android.text.TextUtils;

import java.text.Normalizer;
import java.util.Objects;
import java.util.regex.Matcher;

import matching.MatchResult2;
import app.tts.util.StringUtils;
import numbers.spanish.PatternSource;

public class FractionRule extends AbstractMeasureApplier {

    public FractionRule(PatternSource context) {
        super(context);
        // Group 1 is the signed integer with optional comma-grouped thousands, and group 3 is the
        // decimal part led by the floating-point symbol. Group 4 holds the optional words before
        // the slash, 7 the prefix, 8 the base symbol and 9 the exponent. A preceding character and
        // a following non-word character are both required, so a match never touches either end of
        // the text.
        String pattern = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(?<=[^\\.\\,\\:\\;\\d])(\\-?\\d+(\\,\\d{3})*)(")
                .append(this.context.floatingPointSymbolReg())
                .append("\\d*)?\\s?((\\b[A-Za-z]+\\b\\s)?(\\b[a-zA-Z.]+)?)\\s?\\/\\s?(")
                .append(StringUtils.join("|", additiveUnits))
                .append(")?(")
                .append(StringUtils.join("|", composedUnits))
                .append(")\\^?(\\d|²|³)?(?=\\W)")
                .toString();
        setPattern(pattern);
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        Objects.requireNonNull(matcher);

        // Removes digit separators, decimal symbols and spaces. If the comma is the digit
        // separator, "1,500" becomes "1500". If nothing is left, the value falls back to "0".
        String clean = matcher.group(1).replaceAll(StringUtils.concat("|",
                context.digitSeparatorReg(), context.floatingPointSymbolReg(), " "), "");
        if (TextUtils.isEmpty(clean))
            clean = "0";
        // Drops the leading decimal symbol, keeping only the fraction digits.
        String m9 = matcher.group(3) == null ? "" : matcher.group(3).substring(1);
        String m4 = matcher.group(4) == null ? "" : matcher.group(4);
        String m7 = matcher.group(7) == null ? "" : matcher.group(7);
        String m8 = matcher.group(8) == null ? "" : matcher.group(8);
        String m9Normalized = (matcher.group(9) == null ? "" : matcher.group(9));
        // NFKD turns ² and ³ into 2 and 3, so both exponent spellings reach the milafen in the
        // same form.
        m9Normalized = Normalizer.normalize(m9Normalized, Normalizer.Form.NFKD);
        return createFullMilafen(context, "", m4,
                "", m7, m8, m9Normalized, clean, m9, context.grammarMetaFor(matcher, text))
                .verbalize();
    }

    @Override
    public String replaceMeasure(MatchResult2 result, String text) {
        Objects.requireNonNull(result);

        String clean = result.group(1).replaceAll(StringUtils.concat("|",
                context.digitSeparatorReg(), context.floatingPointSymbolReg(), " "), "");
        if (TextUtils.isEmpty(clean))
            clean = "0";
        String m9 = result.group(3) == null ? "" : result.group(3).substring(1);
        String m4 = result.group(4) == null ? "" : result.group(4);
        String m7 = result.group(7) == null ? "" : result.group(7);
        String m8 = result.group(8) == null ? "" : result.group(8);
        String m9Normalized = (result.group(9) == null ? "" : result.group(9));
        m9Normalized = Normalizer.normalize(m9Normalized, Normalizer.Form.NFKD);
        return createFullMilafen(context, "", m4,
                "", m7, m8, m9Normalized, clean, m9, context.grammarMetaForResult(result, text))
                .verbalize();
    }


}
