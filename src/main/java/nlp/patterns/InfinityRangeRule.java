/*
 * Verbalizes bracketed ranges such as [0, ∞] or [-∞, +∞] in German. Each bound is either digits,
 * spoken with the definite token from resolveMeta, or a run of ∞ and spaces, which becomes
 * Unendlichzeichen. The two resulting words are joined by config.verbalizeRange.
 */
package nlp.patterns;

import audio.AudioFrame;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import app.tts.util.StringUtils;
import numbers.spanish.GermanMilafen;
import token.features.GrammaticalToken;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

public class InfinityRangeRule extends GrammaticalPatternRule {

  public GermanMilafen config = null;

  public InfinityRangeRule(GermanMilafen config) {
    super(
      String.format(
        Locale.ENGLISH,
        "%s(\\[)(([+-]?)(\\d+|[∞\\s]+)),\\s?(([+-]?)(\\d+|[∞\\s]+))(])%s",
        config.standardPatternStart(),
        config.standardPatternEnd()
      ),
      0
    );
    this.config = config;
  }

  /**
   * Returns the word as soon as an ∞ is found, so a bound made only of spaces gives an empty
   * string.
   */
  private String infinityWord(String number) {
    for (int i = 0; i < number.length(); i++) {
      char charAt = number.charAt(i);
      if (charAt == '∞') {
        return "Unendlichzeichen";
      }
    }
    return "";
  }

  @Override
  public GrammaticalToken resolveMeta(
    AudioFrame frame,
    Matcher matcher
  ) {
    return GermanMilafen.definiteMeta;
  }

  @Override
  public String formatMatch(
    Matcher matcher,
    GrammaticalToken meta
  ) {
    String minSign = Objects.requireNonNull(matcher).group(3);
    String min = matcher.group(4);
    String maxSign = matcher.group(6);
    String max = matcher.group(7);
    // When StringUtils.isEmpty holds for the lower bound, nothing is verbalized and the matched text is returned
    // as it was.
    if (!StringUtils.isEmpty(min)) {
      String minLongLan = min.matches("\\d+")
        ? config.numberToWords().verbalize(Long.parseLong(min), meta)
        : infinityWord(min);
      String maxValue = StringUtils.isEmpty(max) ? "" : max;
      String maxLongLan = maxValue.matches("\\d+")
        ? config.numberToWords().verbalize(Long.parseLong(maxValue), meta)
        : infinityWord(max);

      // A sign group that StringUtils.isEmpty does not accept puts Minus or Plus, as the sign reads,
      // before its bound word.
      return config.verbalizeRange(
        StringUtils.isEmpty(minSign)
          ? minLongLan
          : StringHelper.concatTwo("-".equals(minSign) ? "Minus " : "Plus ", minLongLan),
        StringUtils.isEmpty(maxSign)
          ? maxLongLan
          : StringHelper.concatTwo("-".equals(maxSign) ? "Minus " : "Plus ", maxLongLan)
      );
    }
    return matcher.group(0);
  }
}
