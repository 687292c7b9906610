/*
 * Looks for a score word, four to eight following words, and then two numbers joined by a hyphen
 * or en dash, and rewrites that pair as "<first> a <second>". The constructor joins
 * standardPatternStart, buildScorePattern and the pair pattern. replaceMatch reads the pair as
 * group 2 and the two numbers as groups 3 and 4, then swaps only the pair text inside the full
 * match, so the leading words are kept.
 */
package app.normalize.italian;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import numbers.spanish.PatternSource;

/**
 * Reads scores such as 3-1 that follow a score word as "3 a 1".
 */
public class ScoreRangeRule extends BasePatternRule {

    /**
     * A non-capturing alternation, so the filler-word group stays group 1 and the pair stays group
     * 2.
     */
    public static final String SCORE_WORDS =
            StringUtils.concat(
                    "",
                    "(",
                    "?:",
                    StringUtils.concat(
                            "|",
                            "[Pp]unto",
                            "[Ss]egnare",
                            "[Pp]unteggio"),
                    ")");

    public ScoreRangeRule(PatternSource source) {
        super(source);

        setPattern(
                StringUtils.concat(
                        "",
                        source.standardPatternStart(),
                        buildScorePattern(source),
                        "((\\d+)\\s?[-\u2013]\\s?(\\d+))",
                        source.standardPatternEnd()));
    }

    /**
     * Four to eight filler words are required, so a score word directly followed by "3-1" does not
     * match.
     */
    public static String buildScorePattern(PatternSource source) {
        return StringUtils.concat(
                "",
                SCORE_WORDS,
                "\\s([",
                source.allCharactersReg(),
                "':",
                "]+\\s){",
                String.valueOf(4),
                ",",
                String.valueOf(8),
                "}");
    }

    @Override
    public String replaceMatch(Matcher matcher, String sourceSentence) {
        Objects.requireNonNull(matcher);
        final var pre = MatcherUtils.groupIndexOrDefault(matcher, 2, MatcherUtils.IDENTITY, "");
        final var num1 = MatcherUtils.groupIndexOrDefault(matcher, 3, MatcherUtils.IDENTITY, "");
        final var num2 = MatcherUtils.groupIndexOrDefault(matcher, 4, MatcherUtils.IDENTITY, "");
        final var formatted =
                String.format(
                        Locale.ITALIAN,
                        "%s a %s",
                        source.verbalizeWord(num1, defaultFormat),
                        source.verbalizeWord(num2, defaultFormat));
        // pre includes any spaces around the dash, so "3 - 1" is replaced as a whole; every
        // occurrence of that text in the match is replaced.
        return matcher.group().replace(pre, formatted);
    }
}
