/*
 * Removes the spaces from numbers written in groups of three, turning "12 345 678" into
 * "12345678", and keeps an optional processed word written directly before them.
 */
package fr.numbers;

import app.tts.util.StringUtils;
import audio.AudioFrame;
import formatting.FormatOptions;
import java.util.Locale;
import java.util.regex.Matcher;
import numbers.spanish.FrenchMilafen;
import text.pattern.PatternRule;

public class FrenchSpacedNumberRule extends PatternRule<FormatOptions> {

  public FrenchSpacedNumberRule(FrenchMilafen context) {
    // Group 1 is an optional processed word glued to the digits, group 2 the first digits, and
    // group 3 every following space plus three digits; both sides need a non-word character.
    super(String
            .format(Locale.ROOT, "(?<=\\W)(%s)?(\\d+)((\\s\\d{3})+)(?=\\W)",
                StringUtils.join("|", context.stopWords())),
        1);

    initPattern(String
            .format(Locale.ROOT, "(?<=\\W)(%s)?(\\d+)((\\s\\d{3})+)(?=\\W)",
                StringUtils.join("|", context.stopWords())),
        1);

  }

  @Override
  public FormatOptions resolveMeta(AudioFrame text, Matcher match) {
    return FormatOptions.defaults();
  }

  @Override
  public String formatMatch(Matcher match, FormatOptions context) {
    String prefix = match.group(1);
    String left = match.group(2);
    String rightNumbers = match.group(3);

    StringBuilder value = new StringBuilder();
    if (prefix != null) {
      value.append(prefix);
    }
    if (left != null) {
      value.append(left);
    }
    if (rightNumbers != null) {
      value.append(rightNumbers);
    }

    return value.toString().replaceAll(" ", "");
  }
}
