/*
 * Base for pattern rules that attach a GrammaticalToken to each match; initPattern runs after the
 * superclass constructor.
 */
package nlp.patterns;

import token.features.GrammaticalToken;

public abstract class GrammaticalPatternRule
  extends text.pattern.PatternRule<GrammaticalToken> {

  public GrammaticalPatternRule(String pattern, int flags) {
    super(pattern, flags);
    initPattern(pattern, flags);
  }
}
