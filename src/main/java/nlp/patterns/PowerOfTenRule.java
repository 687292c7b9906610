/*
 * Verbalizes scientific notation such as -3 × 10^-4 or (2 ± 0,1) x 10^5 in German. The pattern
 * takes an optional parenthesis, an optional minus, a number in config's number format, an
 * optional ± error term, then ×, x or * with 10 and a caret exponent. The match must sit between
 * characters that are neither from allCharactersReg nor digits. format assembles the words in a
 * fixed order: sign, mantissa, error, then the exponent phrase.
 */
package nlp.patterns;

import audio.AudioFrame;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import german.GermanNumberSequence;
import numbers.spanish.GermanMilafen;
import text.number.ComposedNumber;
import text.number.ExponentMilafen;
import decimal.FloatingPointVerbalizer;
import token.features.GrammaticalToken;

import java.util.regex.Matcher;

public class PowerOfTenRule extends GrammaticalPatternRule {

  public GermanMilafen config = null;
  public FloatingPointVerbalizer options = null;

  public PowerOfTenRule(
    GermanMilafen config,
    FloatingPointVerbalizer options
  ) {
    super(
      StringHelper.appendFour(
        new StringBuilder().append("(?<=").append("[^")
          .append(config.allCharactersReg())
          .append("0-9]")
          .append(")")
          .append("(")
          .append("[\\(]?(\\-?)(")
          .append(config.getNumberPatternString())
          .append(")")
          .append("(")
          .append("(\\s?±\\s?(")
          .append(config.getNumberPatternString())
          .append("))?")
          .append(")")
          .append("[\\)]?"),
        "\\s?(×|x|\\*)\\s?10",
        "\\s?\\^((\\-?)(\\d+))",
        ")",
        "(?=").append("[^")
          .append(config.allCharactersReg())
          .append("0-9]")
          .append(")")
          .toString(),
      1
    );
    this.config = config;
    this.options = options;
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
    // Each piece brings its own spaces, so the output has doubled spaces, e.g. " minus  <mantissa>
    // ,  mal zehn <exponent>".
    StringBuilder format = new StringBuilder();

    // group 2 = -
    if (!matcher.group(2).isEmpty()) {
      format.append(" ");
      format.append("minus");
      format.append(" ");
    }
    // The mantissa text is parsed by config.matchNumber and spoken through a GermanNumberSequence
    // with the definite token.
    ComposedNumber composedNumber = config.matchNumber(
      matcher.group(3)
    );
    GermanNumberSequence sequence = new GermanNumberSequence(
      composedNumber,
      this.config,
      this.options
    );
    format.append(" ").append(sequence.verbalize(meta));

    // group 8 = optional ± error value, group 10 = its number
    if (!matcher.group(8).isEmpty()) {
      ComposedNumber composedNumberError = config.matchNumber(
        matcher.group(10)
      );
      GermanNumberSequence sequenceError = new GermanNumberSequence(
        composedNumberError, config, options
      );
      format.append(" ");
      format.append("plus oder minus");
      format.append(" ");
      format.append(sequenceError.verbalize(meta));
    }

    // group 17 = empty or -, group 18 = value
    long decRaw = Long.parseLong(matcher.group(18));
    // The exponent is parsed as a long and narrowed to int, and a non-empty group 17 flips its
    // sign, so 10^-4 gives -4 for ExponentMilafen.
    int exponent = (int) decRaw;
    if (!matcher.group(17).isEmpty()) {
      exponent = -exponent;
    }
    ExponentMilafen exponentMilafen = new ExponentMilafen(
      this.config,
      exponent
    );
    // The exponent part follows a comma and "mal zehn"; ExponentMilafen needs no grammatical
    // token, unlike the mantissa and the error term.
    format.append(" ").append(",").append(" ");
    format.append(" ").append("mal zehn");
    format.append(" ").append(exponentMilafen.verbalize());
    return format.toString();
  }
}
