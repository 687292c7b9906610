/*
 * Spells out codes that mix letters and digits, such as "AB12", one character at a time. Letters
 * go through the phoneme dictionary of the milafen context, digits become single-digit number
 * words, and any other symbol stays as itself, each with spaces around it.
 */
package spanish.normalize;

import grammar.gender.Gender;
import grammar.gender.GenderedAnimacy;
import java.util.Locale;
import java.util.regex.Matcher;
import numbers.spanish.SpanishNumberWords;

public class AlphanumericCodeRule
    extends NumberRuleBase {

  /**
   * These instance fields are set after super returns and before the constructor body runs, so
   * they are ready when the pattern is built.
   */
  public final String separators = "\\^\\,\\.\\`\\:\\;\\-\\(\\)\\$\\s";
  public final String separatorClass = "[" + separators + "]";

  public AlphanumericCodeRule(SpanishNumberWords milafen) {
    super(milafen);
    String header = String.format(Locale.ROOT,
        "(?<=%s)",
        separatorClass);
    String footer = String.format(Locale.ROOT, "(?=%s)",
        separatorClass);
    // Each repeated unit needs letters or one of # $ * ? ", then digits, then optional symbols or
    // hyphens. The lookarounds need a separator character on both sides, so a code at the very
    // start or end of the text does not match.
    this.setPattern(header +
        "([A-Za-z#$*?\"]+(\\d+)([#$*?\"\\-]+)?)+" +
        footer);
  }

  @Override
  public String replaceMatch(Matcher matcher, String text) {
    char[] numChars = matcher.group(0)
        .toCharArray();
    StringBuilder sb = new StringBuilder();
    // Digits are handled one at a time, so "12" is read digit by digit rather than as twelve.
    for (int j = 0; j < numChars.length; j++) {
      char numChar = numChars[j];
      if (Character.isLetter(numChar)) {
        sb.append(" ");
        sb.append(
            milafen
                .context()
                .phonemesDict()
                .get(Character
                    .toString(numChar)
                    .toUpperCase(Locale.ENGLISH)));
        sb.append(" ");
      } else if (Character.isDigit(numChar)) {
        sb.append(" ");
        sb.append(milafen
            .numberToWords()
            .verbalize(
                Long.parseLong(
                    Character.toString(numChar)),
                new GenderedAnimacy(true, Gender.NEUTER)));
        sb.append(" ");
      } else {
        sb.append(" ")
            .append(numChar)
            .append(" ");
      }
    }
    return sb.toString();
  }
}
