/*
 * Reads a bracketed interval such as "[3, 7]" as "from 3 to 7".
 */
package numerals;

import app.tts.util.StringUtils;
import patterns.PatternRule;

/**
 * The rule for expanding pattern like [123,456]
 */
public class FromToRangeRule extends PatternRule
{
    @Override
    public String replacement()
    {
           return StringUtils.concat(" ", "from", matcher().group(1), "to", matcher().group(2));
    }

    @Override
    public String pattern()
    {
        // Both ends must be unsigned integers and both brackets must be present, so "[3.5, 7]"
        // does not match.
        return "\\[(\\d+)\\s*[\\,]\\s*(\\d+)\\]";
    }
}
