/*
 * Matches an integer, optionally negative, that is not preceded by a word character and is
 * followed by the source's suffix pattern and a word boundary. It hands the matcher and the
 * sentence to source.handleNumberSuffix, which builds the whole replacement.
 */
package app.normalize.italian;

import java.util.Objects;
import java.util.regex.Matcher;
import numbers.spanish.PatternSource;

/** Correct number suffixes and pronounce the number properly along with its suffix. */
public class NumberSuffixRule extends BasePatternRule {

    public NumberSuffixRule(PatternSource source) {
        super(source);
        setPattern(com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(?<=[^\\w]|^)(-?\\d+)")
                .append(source.suffixPattern())
                .append("?\\b")
                .toString());
    }

    @Override
    public String replaceMatch(Matcher matcher, String sourceSentence) {
        Objects.requireNonNull(matcher);
        Objects.requireNonNull(sourceSentence);
        return source.handleNumberSuffix(matcher, sourceSentence);
    }
}
