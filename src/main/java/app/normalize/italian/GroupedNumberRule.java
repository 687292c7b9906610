/*
 * Matches one to three digits followed by space-separated blocks of three digits, an optional
 * decimal part and an optional following word. It removes the spaces and verbalizes the integer
 * part, with the decimal part of group 5 when present, with a fresh GrammarMeta. When a word was
 * captured in group 6, it is appended after the number with a space.
 */
package app.normalize.italian;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import grammar.gender.GrammarMeta;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import numbers.spanish.PatternSource;

/**
 * Correctly pronounce grouped numbers that come with leading spaces like 12 000 or 56 789 and so on.
 */
public class GroupedNumberRule extends BasePatternRule {

    public final static Pattern spacePattern2 = Pattern.compile(" ");

    public GroupedNumberRule(final PatternSource source){
        super(source);
        setPattern(String.format(Locale.ROOT, "%s(\\d{1,3}(\\s\\d{3})+)((\\.|\\,)(\\d+))?(?:\\s([%s]+))?%s",
                source.standardPatternStart(), source.allCharactersReg(), source.standardPatternEnd()));
    }

    @Override
    public String replaceMatch(Matcher matcher, String sourceSentence) {
        Objects.requireNonNull(matcher);
        Objects.requireNonNull(sourceSentence);

        String pre = matcher.group(1);

        if (pre == null)
            return "";

        pre = MatcherUtils.groupIndexOrDefault(matcher, 1, MatcherUtils.IDENTITY, "");

        if (matcher.group(6) == null) {
            // E.g. "12 000" becomes "12000" before verbalizeDecimal.
            return source.verbalizeDecimal(spacePattern2.matcher(pre).replaceAll(""), matcher.group(5), new GrammarMeta());
        }
        return StringUtils.concat(" ", source.verbalizeDecimal(spacePattern2.matcher(pre).replaceAll(""), matcher.group(5), new GrammarMeta()),
                matcher.group(6) != null ? matcher.group(6) : "");
    }
}
