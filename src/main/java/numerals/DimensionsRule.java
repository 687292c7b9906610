/*
 * Reads a dimension pair such as "1920 x 1080" as "1920 by 1080".
 */
package numerals;

import app.tts.util.StringUtils;
import patterns.PatternRule;

/**
 * The rule for expanding pattern like 123x456
 */
public class DimensionsRule extends PatternRule
{
    @Override
    public String replacement()
    {
        return StringUtils.concat(" ", matcher().group(1), "by", matcher().group(2));
    }

    @Override
    public String pattern()
    {
        // Only a lowercase x separates the numbers, so "3X4" is left alone.
        return "(\\d+)\\s*[x]\\s*(\\d+)";
    }
}
