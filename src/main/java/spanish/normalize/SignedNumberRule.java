/*
 * Verbalizes a plain number with an optional sign, decimal part and following word, such as "-3,5
 * grados", through renderNumber.
 */
package spanish.normalize;

import java.util.Locale;
import java.util.regex.Matcher;
import numbers.spanish.SpanishNumberWords;

public class SignedNumberRule
    extends NumberRuleBase {

  public SignedNumberRule(SpanishNumberWords milafen) {
    super(milafen);
    this.setPattern(
        String.format(
            Locale.ENGLISH,
            "%s((?=[-\\,\\.]?\\d)(-\\d)?\\d*)([\\,\\.](\\d+))?(\\s([%s]+))?%s",
            milafen.standardPatternStart(),
            milafen.allCharactersReg(),
            milafen.standardPatternEnd()));
  }

  @Override
  public String replaceMatch(Matcher matcher, String text) {
    // Group 4 holds the decimal digits and group 6 the word that gives gender and unit; "-3,5"
    // gives "-3" and "5".
    String num1 =
        matcher.group(1) == null ? "" : matcher.group(1);
    return renderNumber(
        matcher, num1, 4, 6, 6, true);
  }

}
