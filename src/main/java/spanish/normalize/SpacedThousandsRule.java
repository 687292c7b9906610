/*
 * Handles numbers grouped by spaces, such as "12 345,6 metros": the spaces are removed and
 * renderNumber reads the rest.
 */
package spanish.normalize;

import java.util.Locale;
import java.util.regex.Matcher;
import numbers.spanish.SpanishNumberWords;

public class SpacedThousandsRule
    extends NumberRuleBase {

  public SpacedThousandsRule(SpanishNumberWords milafen) {
    super(milafen);
    this.setPattern(String.format(
        Locale.ROOT,
        "%s(-?\\d{1,3}(\\s\\d{3})+)((\\.|\\,)(\\d+))?(\\s([%s]+))?%s",
        milafen.standardPatternStart(),
        milafen.allCharactersReg(),
        milafen.standardPatternEnd()));
  }

  @Override
  public String replaceMatch(Matcher matcher, String text) {
    // Group 5 holds the decimals and group 7 the word; "12 345" becomes "12345".
    String number = matcher.group(1).replaceAll("\\s", "");
    return renderNumber(
        matcher, number, 5, 7, 7, true);
  }
}
