/*
 * Turns a number with a k or K suffix, such as "12k " or "12 K. ", into the number followed by
 * "thousand".
 */
package numerals;

import app.tts.util.StringUtils;
import patterns.PatternRule;

/**
 * The rule for expanding pattern like 123k followed by whitespace
 */
public class ThousandsRule extends PatternRule
{
    @Override
    public String replacement()
    {
        return StringUtils.concat(" ", matcher().group(1), "thousand") + matcher().group(2);
    }

    @Override
    public String pattern()
    {
        // Whitespace after the suffix is required and is part of the match, so it is carried into the replacement.
        // "12kg" is not matched.
        return "(\\d+)\\s*[kK]\\.?(\\s+)";
    }
}
