/*
 * Rewrites digits joined to the preceding character by a hyphen, dot, apostrophe, double quote or
 * underscore as neuter number words.
 */
package spanish.normalize;

import java.util.Locale;
import java.util.regex.Matcher;
import numbers.spanish.SpanishNumberWords;

public class SeparatorDigitsRule
    extends NumberRuleBase {

  public SeparatorDigitsRule(SpanishNumberWords milafen) {
    super(milafen);
    // The lookbehind keeps the preceding character outside the match, so it survives. The
    // replacement is built from group 1 alone, so the separator character is discarded.
    this.setPattern(
        String.format(
            Locale.ENGLISH,
            "(?<=[%s])[\\-\\.\\'\"_](\\d+)%s",
            milafen.allCharactersReg(),
            milafen.standardPatternEnd()));
  }

  @Override
  public String replaceMatch(Matcher matcher, String text) {
    return com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder(" ")
        .append(
            milafen
                .verbalizeWord(matcher.group(1), neuterOptions))
        .toString();
  }
}
