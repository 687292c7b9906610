/*
 * Verbalizes a number in scientific notation: an optional sign, a mantissa, an optional ± error
 * term, optional parentheses, then × or x and 10^exponent. The source's number pattern is inserted
 * twice, once for the mantissa and once for the error. replaceMatch reads fixed group indexes, so
 * those indexes depend on how many groups numberPatternString and the start fragment contain. The
 * mantissa and the error go through verbalizeDecimal, the exponent through verbalizeWord, joined
 * by Italian connecting words.
 */
package app.normalize.italian;

import app.regex.MatcherUtils;
import java.util.Locale;
import java.util.regex.Matcher;
import numbers.spanish.PatternSource;

/**
 * Verbalizes numbers written in scientific notation such as 1.5 × 10^3.
 */
public class ScientificNotationRule extends BasePatternRule {

  public ScientificNotationRule(PatternSource source) {
    super(source);
    setPattern(
        String.format(
            Locale.ENGLISH,
            "%s([\\(]?(\\-?)(%s)((\\s?\u00b1\\s?(%s))?)[\\)]?\\s?(\u00d7|x)\\s?10\\s?\\^(([-\u2212]?)(\\d+)))%s",
            source.standardPatternStart(),
            this.source.numberPatternString(),
            this.source.numberPatternString(),
            source.standardPatternEnd()));
  }

  @Override
  public String replaceMatch(Matcher matcher, String sourceSentence) {
    final var builder = new StringBuilder();
    final var sign = MatcherUtils.groupIndexOrDefault(matcher, 2, MatcherUtils.IDENTITY, "");
    String constant_base = MatcherUtils.groupIndexOrDefault(matcher, 4, MatcherUtils.IDENTITY, "");
    String constant_decimals = MatcherUtils.groupIndexOrDefault(matcher, 5, MatcherUtils.DROP_FIRST, "");

    if (!sign.isEmpty()) {
      // The minus sign from group 2 is prefixed to the base text, so verbalizeDecimal receives a
      // signed value.
      constant_base = com.huawei.hms.mlkit.tts.synthesis.StringHelper.concatTwo("-", constant_base);
    }

    builder.append(" ");
    builder.append(source.verbalizeDecimal(constant_base, constant_decimals, defaultFormat));

    final var errorBasePart = MatcherUtils.groupAt(matcher, 8);
    if (errorBasePart != null && !errorBasePart.isEmpty()) {
      String errorDecimal = MatcherUtils.groupIndexOrDefault(matcher, 11, MatcherUtils.IDENTITY, "");
      String errorDecimals = MatcherUtils.groupIndexOrDefault(matcher, 12, MatcherUtils.DROP_FIRST, "");
      builder.append(" ");
      builder.append(" pi\u00f9 o meno ");
      builder.append(source.verbalizeDecimal(errorDecimal, errorDecimals, defaultFormat));
    }

    // The exponent is mandatory in the pattern, so this part is always appended; the output starts
    // with a space and ends with " grado ".
    String exponent = MatcherUtils.groupIndexOrDefault(matcher, 16, MatcherUtils.IDENTITY, "");
    builder.append(" per dieci in ");
    builder.append(source.verbalizeWord(exponent, defaultFormat));
    builder.append(" grado ");
    return builder.toString();
  }
}
