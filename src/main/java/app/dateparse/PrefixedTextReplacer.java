/*
 * Variant of PlainTextReplacer that sets its own pattern after the parent constructor has set one.
 * replaceMatch verbalizes group 2 and puts group 1 in front with a space only when it is
 * non-empty, treating an absent group 1 as empty. The result is then wrapped between fixed pieces.
 */
package app.dateparse;

import java.util.Calendar;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import numbers.spanish.PatternSource;

public class PrefixedTextReplacer extends PlainTextReplacer {
    public PrefixedTextReplacer(PatternSource pattern, int pivotYear, Calendar calendar) {
        super(pattern, pivotYear, calendar);
        // Runs after super() has installed the parent pattern and replaces it for this class.
        setPattern(milafen.standardPatternStart() + "" + milafen.standardPatternEnd());
    }

    @Override
    public String replaceMatch(Matcher input, String stringArticle) {
        Objects.requireNonNull(input);
        String inner = milafen.verbalizeText(input.group(2));
        String prefix = MatcherUtils.groupIndexOrDefault(input, 1, MatcherUtils.IDENTITY, "");
        String prefixPrebased = !prefix.isEmpty() ? StringUtils.concat(" ", prefix, inner) : inner;
        return StringUtils.concat("", new String[]{"", prefixPrebased, ""});
    }
}
