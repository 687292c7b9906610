/*
 * Rewrites a given prefix glued to a word, such as a digit, into a replacement text followed by
 * the word in title case. Each instance adds its prefix and replacement to one map shared by all
 * instances.
 */
package text.roman;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.FileMapUtils;
import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;

public class PrefixedWordMilafen extends PatternApplier {
    /**
     * The map is static and keyed by the prefix string, so a later instance with the same prefix
     * overwrites the earlier replacement for every instance.
     */
    public static final Map<String, String> replacements = new HashMap<>();

    public PrefixedWordMilafen(LanguageRules milafen, String digit, String titleReplacement) {
        super(milafen);
        replacements.put(digit, titleReplacement);
        String patternRegex = String.format(Locale.ROOT, "%s(%s)(\\w+)%s",
                milafen.standardPatternStart(),
                digit,
                milafen.standardPatternEnd());
        setPattern(patternRegex);
    }

    @Override
    public String replaceMatch(Matcher matcher, String originalText) {
        Matcher matcher2 = Objects.requireNonNull(matcher);
        String digit = MatcherUtils.groupIndexOrDefault(matcher2, 1, MatcherUtils.IDENTITY, "");
        String title = MatcherUtils.groupIndexOrDefault(matcher2, 2, MatcherUtils.IDENTITY, "");
        // replacement registered for the matched prefix, or the prefix itself
        String digitReplacement = FileMapUtils.getOrDefault(replacements, digit, digit);
        // The lookup uses the matched text, so a prefix given as a regex that matches different
        // text falls back to that text. The two parts are joined with no separator.
        return StringUtils.concat("", digitReplacement, StringUtils.toTitleCase(title));
    }
}
