/*
 * Expands the abbreviation "c." or "C." in front of a year-like number into "cerca de".
 */
package milafen.es;

import java.util.Locale;
import java.util.regex.Matcher;

import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;

/**
 * Replaces "c." by "cerca de".
 */
public class SpanishApproximateProcessor extends PatternApplier {

  /**
   * Constructor.
   */
  public SpanishApproximateProcessor(LanguageRules rules) {
    super(rules);
    // The lookahead demands 2 to 4 digits without consuming them, while the whitespace after the
    // dot is consumed, which is why the replacement ends with a space: "c. 1500" becomes "cerca de
    // 1500".
    setPattern(String.format(Locale.ENGLISH, "%s[Cc]\\.\\s(?=\\d{2,4})", rules.standardPatternStart()));
  }

  @Override
  public String replaceMatch(Matcher matcher, String isoSequence) {
    String abbr = "cerca de ";
    return abbr;
  }
}
