/*
 * Reads hyphenated ranges such as "10-20 personas" through renderRange; both bounds take the
 * gender of the optional following word.
 */
package spanish.normalize;

import java.util.Locale;
import java.util.regex.Matcher;
import numbers.spanish.SpanishNumberWords;

public class NumberRangeRule
    extends NumberRuleBase {

  public NumberRangeRule(SpanishNumberWords milafen) {
    super(milafen);
    // The header and footer keep the range from touching a letter, digit, underscore or hyphen, so
    // pieces of longer hyphenated tokens do not match. The footer also excludes "@".
    String footer = String
        .format(
            Locale.ROOT,
            "(?=[^%s@\\d_\\-]|$)",
            milafen.allCharactersReg());
    String header = String
        .format(
            Locale.ROOT,
            "(?<=[^%s\\d_\\-]|^)",
            milafen.allCharactersReg());
    this.setPattern(
        String.format(
            Locale.ENGLISH,
            "%s(\\d+)\\-(\\d+)(\\s([%s]+))?%s",
            header,
            milafen.allCharactersReg(),
            footer));
  }

  @Override
  public String replaceMatch(Matcher matcher, String text) {
    return renderRange(
        matcher, 1, 2, 4, 4, true);
  }
}
