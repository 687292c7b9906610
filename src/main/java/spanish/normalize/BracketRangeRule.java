/*
 * Rewrites a bracketed pair such as "[1,5]" as a Spanish range: "de" with the lower bound, then
 * "a" with the upper bound. The bounds are left unverbalized.
 */
package spanish.normalize;

import java.util.Locale;
import java.util.regex.Matcher;
import numbers.spanish.SpanishNumberWords;
import text.pattern.PatternApplier;

public class BracketRangeRule
    extends PatternApplier<SpanishNumberWords> {

  public BracketRangeRule(
      SpanishNumberWords milafen) {
    super(milafen);
    this.setPattern(
        String.format(
            Locale.ENGLISH,
            "%s(\\[)([\\s\\S]+),([\\s\\S]+)(])%s",
            milafen.standardPatternStart(),
            milafen.standardPatternEnd()));
  }

  @Override
  public String replaceMatch(Matcher matcher, String text) {
    // Both groups are greedy over any characters, so with several commas the split falls at the
    // last one: "[1,2,3]" gives lower "1,2" and upper "3".
    String lower = matcher.group(2);
    String upper = matcher.group(3);

    StringBuilder sb = new StringBuilder();
    if (lower == null || lower.isEmpty()) {
      return matcher.group(0);
    }
    sb.append("de");
    sb.append(" ")
        .append(lower);
    if (upper == null || upper.isEmpty()) {
      return sb.toString();
    }
    sb.append(" ")
        .append("a").append(" ").append(upper);
    return sb.toString();
  }
}
