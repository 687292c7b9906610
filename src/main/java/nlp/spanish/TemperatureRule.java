/*
 * Turns a signed temperature into Spanish words through SpanishTemperature. The pattern requires +
 * or - in group 2 before the digits and takes decimals after a dot or comma. It accepts C, °C or
 * °F, optionally after one space.
 */
package nlp.spanish;

import app.spanish.SpanishTemperature;
import com.huawei.hms.mlkit.tts.synthesis.Sign;
import app.tts.util.LogUtil;
import numbers.spanish.SpanishNumberWords;
import text.pattern.PatternApplier;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

/**
 * Matching temperature patterns with a leading sign.
 * <p>
 * The following can be matched:
 * <ul>
 * <li>-5 °C</li>
 * <li>+75,5 °F</li>
 * </ul>
 */
public class TemperatureRule extends PatternApplier {

  /**
   * The milafen and Spanish number words.
   */
  public final SpanishNumberWords config;

  /**
   * Constructor of a temperature matching pattern.
   *
   * @param config the milafen and Spanish number words.
   */
  public TemperatureRule(SpanishNumberWords config) {
    super(config);
    this.config = Objects.requireNonNull(config);
    setPattern(String.format(
        Locale.ROOT,
        "(?<=[^\\,\\.';]|\\D)(([-+])\\s?)(\\d+)((\\.|\\,)(\\d*))?\\s?(C|°C|°F)%s",
        config.standardPatternEnd()
    ));
  }

  @Override
  public String replaceMatch(
          final Matcher matcher,
          final String result
  ) {
    Sign sign;
    // The pattern lets only "-" or "+" into group 2; any other value is logged and treated as
    // Sign.ZERO.
    if (matcher.group(2).equals("-")) {
      sign = Sign.NEGATIVE;
    } else if (matcher.group(2).equals("+")) {
      sign = Sign.POSITIVE;
    } else {
      LogUtil.logError(
              "SpanishTemperature",
              "Illegal sign matches in the temperature pattern."
      );
      sign = Sign.ZERO;
    }
    final String wholes = matcher.group(3);
    // Group 6 may match an empty string, as in -5,°C, and is null only when no separator is
    // present; both cases give an empty decimal part.
    final String decimals = matcher.group(6) == null
            ? ""
            : matcher.group(6);
    final String unit = matcher.group(7);
    return new SpanishTemperature(
            this.config,
            unit,
            wholes,
            decimals,
            sign
    ).verbalize();
  }
}
