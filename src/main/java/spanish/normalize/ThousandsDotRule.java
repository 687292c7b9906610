/*
 * Verbalizes numbers that use dots between thousands, with an optional comma decimal part and an
 * optional unit word, such as "1.234.567,89 euros". It strips the dots and passes the rest to
 * renderNumber.
 */
package spanish.normalize;

import java.util.regex.Matcher;
import numbers.spanish.SpanishNumberWords;

public class ThousandsDotRule
    extends NumberRuleBase {

  public ThousandsDotRule(SpanishNumberWords milafen) {
    super(milafen);
    this.setPattern(
        com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(?<=\\W)(-?\\d{1,3}(\\.\\d{3})+)(\\,(\\d+))?(\\s([")
            .append(milafen.allCharactersReg())
            .append("]+))?(?=\\W)")
            .toString());
  }

  @Override
  public String replaceMatch(Matcher matcher, String text) {
    // Group 4 holds the decimal digits and group 6 the unit word, which also sets the gender.
    // "1.234.567" becomes "1234567".
    String number = matcher.group(1).replaceAll("\\.", "");
    return renderNumber(
        matcher, number, 4, 6, 6, true);
  }
}
