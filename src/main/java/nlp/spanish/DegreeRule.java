/*
 * Verbalizes a text that is only a degree value, like -12,5°, as a Spanish temperature. apply
 * trims the frame text, lets the parent run the anchored pattern, then wraps the result with
 * spaces. replaceMatch turns the sign, digits and symbol into a SpanishTemperature.
 */
package nlp.spanish;

import app.spanish.SpanishTemperature;
import audio.AudioFrame;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import com.huawei.hms.mlkit.tts.synthesis.Sign;
import numbers.spanish.SpanishNumberWords;
import text.pattern.PatternApplier;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

/**
 * Replace degree symbols with numbers, non-contextual, standalone
 */
public class DegreeRule extends PatternApplier {
  public final SpanishNumberWords config;


  public DegreeRule(SpanishNumberWords config) {
    super(config);
    this.config = Objects.requireNonNull(config);
    setPattern(
      String.format(
        Locale.ROOT,
        "%s([+-]?)(\\d+)(([,.])(\\d+))?(º|°)%s",
        // anchored to the start and end of the text
        "(?<=^)",
        "(?<=$)"
      )
    );
  }


  /**
   * The sign group always takes part in the match but may be empty. An empty or null group gives
   * Sign.ZERO, "-" gives NEGATIVE and "+" gives POSITIVE.
   */
  private Sign signOf(Matcher matcher, int signGroup) {
    if (matcher.group(signGroup) == null) {
      return Sign.ZERO;
    }
    if (matcher.group(signGroup).equals("-")) {
      return Sign.NEGATIVE;
    } else if (matcher.group(signGroup).equals("+")) {
      return Sign.POSITIVE;
    } else {
      return Sign.ZERO;
    }
  }


  /**
   * Applies the rule to the trimmed text and pads the result with spaces.
   *
   * @param frame The audio information of the sentence to be edited
   */
  @Override
  public void apply(final AudioFrame frame) {
    // Trimming first lets a text such as " 5° " still meet the start and end anchors.
    frame.text = frame.text.trim();
    super.apply(frame);
    frame.text = StringHelper.appendTwo(
      StringHelper.newBuilder(" "),
      frame.text,
      " "
    );
  }


  /**
   * Verbalizes a matched degree value.
   * <p>
   * Groups: 1 sign, 2 integer part, 5 decimal part, 6 degree symbol.
   *
   * @param matcher the matcher of the current match.
   * @param result  unused.
   */
  @Override
  public String replaceMatch(
    final Matcher matcher,
    final String result
  ) {
    // For -12,5º, sign is NEGATIVE, wholes is 12, decimals is 5 and unit is º. Without a decimal
    // part, group 5 is null and decimals becomes empty.
    final Sign sign = signOf(matcher, 1);
    final String wholes = matcher.group(2);
    final String decimals = matcher.group(5) == null
      ? ""
      : matcher.group(5);
    final String unit = matcher.group(6);
    return new SpanishTemperature(
      this.config,
      unit,
      wholes,
      decimals,
      sign
    ).verbalize();
  }
}
