/*
 * Rewrites an inequality chain like "5<x<10" as "from 5 to 10 for x". The groups are reordered so
 * both bounds come first.
 */
package numerals;

import app.tts.util.StringUtils;
import patterns.PatternRule;

/**
 * The rule for expanding pattern like 123<abc<456
 */
public class ForRangeRule extends PatternRule
{
    @Override
    public String replacement()
    {
           return StringUtils.concat(" ", "from", matcher().group(1), "to", matcher().group(3), "for", matcher().group(2));

    }

    @Override
    public String pattern()
    {
        // Group 2 may hold letters, digits, underscores and spaces, so any padding around the
        // middle term stays in it.
        return "(\\d+)\\s*\\<\\s*([\\w\\s]*)\\s*\\<\\s*(\\d+)";
    }
}
