/*
 * Matches digit runs joined by colons, such as 10:30 or 1:2:3, that are not directly preceded by a
 * letter of the source alphabet, a digit, an underscore or a hyphen. Every colon in the match is
 * replaced with " a ", so "10:30" becomes "10 a 30".
 */
package app.normalize.italian;

import app.tts.util.StringUtils;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import numbers.spanish.PatternSource;

/**
 * Reads colon-separated numbers with " a " between them.
 */
public class TimeRule extends BasePatternRule {

  public static final Pattern colonPattern = Pattern.compile(":");

  public TimeRule(PatternSource source) {
    super(source);
    setPattern(
        StringUtils.concat(
            "",
            String.format(Locale.ENGLISH, "(?<=[^%s\\d_-]|^)", source.allCharactersReg()),
            "((\\d+((",
            ":",
            ")\\d+)+))",
            source.standardPatternEnd()));
  }

  @Override
  public String replaceMatch(Matcher matcher, String sourceSentence) {
    Objects.requireNonNull(matcher);
    return colonPattern.matcher(matcher.group()).replaceAll(" a ");
  }
}
