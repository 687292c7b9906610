/*
 * Verbalizes a number joined by a hyphen to a run of at least two upper-case characters, as in
 * 3,5-AB, and keeps the hyphen and the letters. resolveMeta always gives the definite strong
 * token. format builds a GermanNumberSequence from the integer digits in group 2 and the comma
 * part in group 3.
 */
package nlp.patterns;

import audio.AudioFrame;
import german.GermanNumberSequence;
import numbers.spanish.GermanMilafen;
import decimal.FloatingPointVerbalizer;
import token.features.GrammaticalToken;

import java.util.Locale;
import java.util.regex.Matcher;

public class RangeRule extends GrammaticalPatternRule {

  public GermanMilafen config = null;
  public FloatingPointVerbalizer options = null;

  public RangeRule(
    GermanMilafen config,
    FloatingPointVerbalizer options
  ) {
    super(
      String.format(
        Locale.ROOT,
        "(?<=[^0-9\\-,])(?:-)?((\\d+)(,\\d+)?)-(?:[%s]{2,})",
        config.getUpperCaseRegex(),
        config.getUpperCaseRegex()
      ),
      1
    );
    this.config = config;
    this.options = options;
  }

  @Override
  public GrammaticalToken resolveMeta(
          AudioFrame frame, Matcher matcher
  ) {
    return GermanMilafen.definiteStrongMeta;
  }

  @Override
  public String formatMatch(
    Matcher matcher,
    GrammaticalToken meta
  ) {
    GermanNumberSequence composedNumber = new GermanNumberSequence(
      matcher.group(2),
      matcher.group(3),
      this.config,
      this.options
    );
    // replace swaps each occurrence of the number text inside the whole match, so a leading hyphen
    // and the trailing letters survive unchanged.
    return matcher.group(0).replace(
      matcher.group(1),
      composedNumber.verbalize(meta)
    );
  }
}
