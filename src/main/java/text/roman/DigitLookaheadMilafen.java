/*
 * Replaces a token directly followed by digits with a fixed fallback text, or with an entry from
 * the overrides map when one is set. The digits are left in place for later stages.
 */
package text.roman;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;

import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;

/**
 * A class extending PatternApplier that applies a pattern to a token
 * and looks ahead to apply a replacement.
 */
public class DigitLookaheadMilafen extends PatternApplier {

    public final String token;
    public final int maxDigits;
    public final String fallback;
    /**
     * Defaults to an immutable empty map, so overrides must be supplied by assigning a new map
     * rather than by putting into this one.
     */
    public Map<String, String> overrides = Collections.emptyMap();

    public DigitLookaheadMilafen(LanguageRules milafen, String token, String fallback) {
        this(milafen, token, fallback, 4);
    }

    public DigitLookaheadMilafen(LanguageRules milafen, String token, String fallback, int maxDigits) {
        super(milafen);
        this.fallback = fallback;
        this.maxDigits = maxDigits;
        this.token = token;
        // The lookahead needs only one digit after the token and has nothing after \d{1,n}, so a
        // longer digit run also matches. The digits themselves are not consumed.
        String regexPattern = String.format(
                Locale.ENGLISH, "%s(%s)(?=\\d{1,%s})",
                milafen.standardPatternStart(),
                token,
                maxDigits);
        setPattern(regexPattern);
    }

    @Override
    public String replaceMatch(Matcher matcher, String originalText) {
        Objects.requireNonNull(matcher);
        Objects.requireNonNull(originalText);
        String result = fallback;
        // Once overrides is non-empty, the result is looked up by the exact matched text and
        // fallback is used only when the matched text has no entry.
        if (!overrides.isEmpty()) {
            String match = matcher.group();
            result = overrides.getOrDefault(match, fallback);
        }
        return result;
    }
}
