/*
 * Breaks digit runs joined by one or two punctuation or space characters, such as "1.2.3" or
 * "4-5", into space-separated digit groups.
 */
package spanish.normalize;

import app.tts.util.StringUtils;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import numbers.spanish.SpanishNumberWords;

public class NumberSequenceRule
    extends NumberRuleBase {

  public NumberSequenceRule(SpanishNumberWords milafen) {
    super(milafen);
    // A match cannot start right after "[" or a digit.
    this.setPattern(String.format(Locale.ROOT,
        "(?<=[^\\[0-9])((\\d+[%s]{1,2})+\\d+)%s",
        "\\,\\.\\`\\:\\;\\-\\(\\(\\s",
        milafen.standardPatternEnd()));
  }

  @Override
  public String replaceMatch(Matcher matcher, String text) {
    // The split removes one separator character at a time; "1.2.3" becomes "1 2 3".
    return StringUtils.join(" ", Arrays.asList(
        matcher.group(0).split(
            "[\\,\\.\\`\\:\\;\\-\\(\\(\\s]")));
  }
}
