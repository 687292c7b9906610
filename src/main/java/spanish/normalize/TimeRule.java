/*
 * Turns colon-separated digit groups such as "10:30" or "10:30:15" into the same digits separated
 * by " , ".
 */
package spanish.normalize;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import numbers.spanish.SpanishNumberWords;

public class TimeRule
    extends NumberRuleBase {

  public static final Pattern colonPattern = Pattern.compile(":");

  public TimeRule(SpanishNumberWords milafen) {
    super(milafen);
    // The lookarounds reject a letter, digit, underscore, hyphen, asterisk, slash, colon, equals
    // sign or at sign next to the match.
    this.setPattern(
        String.format(
            Locale.ENGLISH,
            "%s((\\d+((:)\\d+)+))%s",
            "(?<=[^A-ZÁÉÍÓÚÜÑa-záéíóúüñ\\d_\\-*/:=@]|^)",
            "(?=[^A-ZÁÉÍÓÚÜÑa-záéíóúüñ\\d_\\-*/:=@]|$)"));
  }

  @Override
  public String replaceMatch(Matcher matcher, String text) {
    return colonPattern.matcher(Objects.requireNonNull(matcher).group())
        .replaceAll(" \\, ");
  }
}
