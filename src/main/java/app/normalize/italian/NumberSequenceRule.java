/*
 * Matches digit groups joined by one or two characters from a fixed punctuation set (comma, dot,
 * backtick, colon, semicolon, hyphen, parenthesis). It splits the match on each of those
 * characters and joins the pieces with spaces.
 */
package app.normalize.italian;

import app.tts.util.StringUtils;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import numbers.spanish.PatternSource;

/**
 * Manage the special case of number sequence such as 12.45.36 or 12,45,36
 */
public class NumberSequenceRule extends BasePatternRule {

  public NumberSequenceRule(PatternSource source) {
    super(source);
    setPattern(
        String.format(
            Locale.ROOT,
            "(?<=\\D|^)((\\d+[%s]{1,2})+\\d+)%s",
            "\\,\\.\\`\\:\\;\\-\\(\\(",
            source.standardPatternEnd()));
  }

  @Override
  public String replaceMatch(Matcher matcher, String sourceSentence) {
    final var sequenceString = matcher.group(0);
    // Two adjacent separators leave an empty piece, e.g. "12.-45" splits into "12", "" and "45".
    return StringUtils.join(
        " ", Arrays.asList(sequenceString.split("[\\,\\.\\`\\:\\;\\-\\(\\(]")));
  }
}
