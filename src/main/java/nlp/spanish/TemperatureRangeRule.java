/*
 * Verbalizes a temperature range with an optional leading entre or de. The lower bound becomes a
 * SignedComposedNumber, and the upper bound and unit become a SpanishTemperature from buildRange.
 * Both go to a FrenchContextRule whose connecting words depend on whether the leading word was
 * present.
 */
package nlp.spanish;

import app.spanish.SpanishTemperature;
import com.huawei.hms.mlkit.tts.synthesis.Sign;
import fr.context.FrenchContextRule;
import numbers.spanish.SpanishNumberWords;
import text.number.SignedComposedNumber;
import text.pattern.PatternApplier;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

/**
 * Verbalizes ranges of temperature with degrees C or F
 * 
 * A range can look like:
 *
 * <ul>
 *   <li>de 5 - 10 °C</li>
 *   <li>-11 - 0 °C</li>
 * </ul>
 *
 */
public class TemperatureRangeRule extends PatternApplier {

  /**
   * The pattern for digits that may be zero, separated by a comma or a single
   * dot. As well as a leading sign
   */
  public final String numberPattern =
    "((([-+])\\s?)?(\\d+)((\\.|\\,)(\\d*))?)";

  public final SpanishNumberWords config;


  public TemperatureRangeRule(SpanishNumberWords config) {
    super(config);
    this.config = Objects.requireNonNull(config);
    // numberPattern is used twice and adds seven groups per bound: whole value, sign with space,
    // sign, digits, decimal part, separator and decimals.
    setPattern(String.format(
      Locale.ROOT,
      "%s(([Ee]ntre|[Dd]e)\\s)?%s\\s?-\\s?%s\\s?(C|°C|°F)%s",
      config.standardPatternStart(),
      numberPattern,
      numberPattern,
      config.standardPatternEnd()
    ));
  }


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


  @Override
  public String replaceMatch(
    final Matcher matcher,
    final String res
  ) {
    // The lower bound reads its digits from group 6, its decimals from group 9 and its sign from
    // group 5 through signOf.
    SignedComposedNumber number = new SignedComposedNumber(
      matcher.group(6),
      matcher.group(9),
      signOf(matcher, 5),
      this.config
    );

    // With no leading word, " de " and " a " are supplied, e.g. for -11 - 0 °C. With a leading
    // word, the matched entre or de text is kept verbatim, followed by the rule built with an
    // empty first word and ", " between the bounds.
    if (matcher.group(1) == null) {
      return new FrenchContextRule(
        number,
        buildRange(matcher, 12, 13, 16, 17),
        " de ",
        " a "
      ).verbalize();
    } else {
      final String between = matcher.group(1);
      StringBuilder builder = new StringBuilder(between);
      builder.append(
        new FrenchContextRule(
          number,
          buildRange(matcher, 12, 13, 16, 17),
          "",
          ", "
        ).verbalize()
      );
      return builder.toString();
    }
  }

  /**
   * Builds, without verbalizing, the SpanishTemperature for one bound from the given group
   * indexes; a missing decimal group becomes an empty string.
   */
  public SpanishTemperature buildRange(
    Matcher matcher, int signGroup, int wholeNumGroup, int decimalGroup,
    int unitGroup
  ) {
    Sign sign = signOf(matcher, signGroup);
    final String wholes = matcher.group(wholeNumGroup);
    final String decimals = matcher.group(decimalGroup) == null
      ? ""
      : matcher.group(decimalGroup);
    final String unit = matcher.group(unitGroup);
    return new SpanishTemperature(
      this.config,
      unit,
      wholes,
      decimals,
      sign
    );
  }
}
