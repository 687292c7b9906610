/*
 * Reads a number with a dot or comma decimal mark, such as "3,14", as its integer and fractional
 * parts, always in neuter gender.
 */
package spanish.normalize;

import java.util.regex.Matcher;
import numbers.spanish.SpanishNumberWords;

public class DecimalCommaRule
    extends NumberRuleBase {

  public DecimalCommaRule(SpanishNumberWords milafen) {
    super(milafen);
    this.setPattern("(?<=[^\\.\\,\\:\\;\\d])((-\\d)?\\d*)(\\.|\\,)(\\d+)");
  }

  @Override
  public String replaceMatch(Matcher matcher, String text) {
    // Group 1 may start with a minus sign and may be empty, as in ",5".
    String d1str = matcher.group(1);
    String d2str = matcher.group(4);
    return milafen
        .verbalizeDecimal(d1str, d2str, neuterOptions);
  }
}
