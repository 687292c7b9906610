/*
 * Reads a colon-separated MAC address of six hex pairs one pair at a time. All-digit pairs become
 * numbers, mixed pairs become a digit word plus a spelled letter, letter pairs are spelled, and
 * the pieces are joined with commas.
 */
package spanish.normalize;

import app.tts.util.StringUtils;
import grammar.gender.Gender;
import grammar.gender.GenderedAnimacy;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Matcher;
import numbers.spanish.SpanishNumberWords;

public class MacAddressRule
    extends NumberRuleBase {

  /**
   * Six copies of a two-hex-digit class joined with ":", giving the form "01:23:45:67:89:AB".
   */
  public static final String hexPairPattern = StringUtils.join(":",
      Collections.nCopies(6, "[0-9A-Fa-f][0-9A-Fa-f]"));

  public GenderedAnimacy neuterOptions =
      new GenderedAnimacy(true, Gender.NEUTER);

  public MacAddressRule(SpanishNumberWords milafen) {
    super(milafen);
    // The \W lookarounds need a non-word character on each side, so an address at the very start
    // or end of the input does not match.
    this.setPattern
        (String.format(Locale.ENGLISH,
            "(?<=\\W)(%s)(?=\\W)",
            hexPairPattern));
  }

  /**
   * A pair that parses as decimal is read as a number, with "cero " in front for a leading zero:
   * "07" gives "cero" plus the word for 7. Otherwise "3F" gives the digit word and then the
   * spelled F, "A9" the spelled A and then the digit word, and "AB" is spelled whole.
   */
  private String spellToken(String token) {
    if (token.length() <= 1) {
      return token;
    }
    try {
      String prefix = token.startsWith("0") ? "cero " : "";
      long number = Long.parseLong(token);
      return prefix + milafen.numberToWords()
          .verbalize(number, neuterOptions);
    } catch (NumberFormatException nfe) {
      char first = token.charAt(0);
      char second = token.charAt(1);

      if (Character.isDigit(first)) {
        String right = milafen.numberToWords()
            .verbalize(Long.parseLong(String.valueOf(first)),
                neuterOptions);
        return String.format(Locale.ENGLISH,
            "%s %s", right, spellChar(second));
      } else if (Character.isDigit(second)) {
        String left = milafen.numberToWords()
            .verbalize(Long.parseLong(String.valueOf(second)),
                neuterOptions);
        return String.format(Locale.ENGLISH, "%s %s", spellChar(first), left);
      } else {
        return spellWordwise(token);
      }
    }
  }

  private String spellChar(char c) {
    return spellWordwise(String.valueOf(c));
  }

  /**
   * The last character of the spelled text is dropped. The empty check avoids substring(0, -1),
   * which would throw.
   */
  private String spellWordwise(String token) {
    String text = milafen.spellUppercaseWordCharacterwise(token);
    if (text.isEmpty()) {
      return "";
    }
    return text.substring(0, text.length() - 1);
  }

  @Override
  public String replaceMatch(Matcher matcher, String text) {
    String mac = matcher.group(1);
    String[] hexPairs = mac.split(":");
    StringBuilder result = new StringBuilder();
    for (int i = 0; i < hexPairs.length; i++) {
      String verbalized = spellToken(hexPairs[i]);
      result.append(verbalized);

      // A piece that already ends with a comma gets only a space, so no double comma appears.
      String seperator = verbalized.endsWith(",") ? " " : ", ";
      if (i < hexPairs.length - 1) {
        result.append(seperator);
      }
    }
    return result.toString();
  }
}
