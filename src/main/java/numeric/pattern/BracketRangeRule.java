/*
 * Reads a bracketed pair such as "[3, 5]" as a spoken range, placing the whitespace-stripped sides
 * between the language's range start and join words.
 */
package numeric.pattern;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import numbers.spanish.PatternSource;
import text.pattern.PatternApplier;
import app.tts.util.StringUtils;

public class BracketRangeRule extends PatternApplier<PatternSource> {
    public static final Pattern whitespace = Pattern.compile("\\s");
    public BracketRangeRule(PatternSource context) {
        super(context);
        // Both .+ groups are greedy, so "[1,2,3]" splits at the last comma into "1,2" and "3".
        setPattern(String.format(Locale.ENGLISH, "%s(\\[)(.+),(.+)(])%s", context.standardPatternStart(), context.standardPatternEnd()));
    }

    @Override
    public String replaceMatch(Matcher m, String replacement) {
        Objects.requireNonNull(m);
        String first = m.group(2)!=null? m.group(2): "";
        String second = m.group(3)!=null? m.group(3): "";

        first = whitespace.matcher(first).replaceAll("");
        second = whitespace.matcher(second).replaceAll("");
        // A side made only of spaces, as in "[ ,5]", becomes empty here and the match is returned
        // as it was.
        if (first.isEmpty() || second.isEmpty()) return m.group();
        return StringUtils.concat(" ", milafen.rangeStartWord(), first, milafen.rangeJoinWord(), second);
    }

}
