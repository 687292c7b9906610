/*
 * Matches two numbers joined by a run of one or two hyphens and speaks them as a range. A
 * lookbehind restricts what may come right before the match. replaceMatch parses both groups and
 * defers to verbalizeRange, which keeps the text when the range is not ascending.
 */
package app.dateparse;

import java.util.Calendar;
import java.util.Objects;
import java.util.regex.Matcher;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import numbers.spanish.PatternSource;

public class NumberRangeReplacer extends DateReplacer {
    public NumberRangeReplacer(PatternSource pattern, int pivotYear, Calendar calendar) {
        super(pattern, pivotYear, calendar);
        // The lookbehind requires the character before the match to fall outside
        // pattern.allCharactersReg(), so the match cannot start directly after such a character.
        String prefix = StringHelper.newBuilder("(?<=[^").append(pattern.allCharactersReg()).append("")
                .append("").append("")
                .append("").append("(?:-{").append(1).append(",").append(2)
                .append("").append("").append(3).append(",").append(4).append("})")
                .toString();

        setPattern(prefix + pattern.standardPatternEnd());
    }

    @Override
    public String replaceMatch(Matcher input, String stringArticle) {
        Objects.requireNonNull(input);
        Objects.requireNonNull(stringArticle);
        // Integer.parseInt throws NumberFormatException unless groups 1 and 2 hold digits that fit
        // in an int.
        int left = Integer.parseInt(input.group(1));
        int right = Integer.parseInt(input.group(2));

        return verbalizeRange(input, left, right);
    }
}
