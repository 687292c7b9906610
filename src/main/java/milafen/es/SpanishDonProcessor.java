/*
 * Expands the title abbreviation "D" or "D." before a capitalized word into "don", reusing the
 * pattern-replace machinery of RomanNumeralMilafen with its own pattern.
 */
package milafen.es;

import java.util.regex.Matcher;

import numbers.spanish.SpanishNumberWords;
import text.roman.RomanNumeralMilafen;

/**
 * Replaces "D." by "don"
 */
public class SpanishDonProcessor extends RomanNumeralMilafen {

  public SpanishDonProcessor(SpanishNumberWords context) {
    super(context);
    setPattern(donPattern());
  }

  private String donPattern() {
    // The lookbehind needs a non-word character before "D", so the abbreviation at the very start
    // of the text is not matched; " D. Luis" becomes " don Luis".
    String donPattern = "(?<=\\W)D\\.?\\s(?=[A-Z])";
    return donPattern;
  }

  @Override
  public String replaceMatch(Matcher matcher, String term) {
    return "don ";
  }

}
