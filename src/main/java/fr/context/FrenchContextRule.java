/*
 * Passes the number context, temperature helper, prefix and suffix straight to ContextRuleBase and
 * adds no behaviour of its own.
 */
package fr.context;

import app.spanish.SpanishTemperature;
import affix.AffixedMilafen;
import text.number.SignedComposedNumber;

public class FrenchContextRule extends AffixedMilafen {
  public FrenchContextRule(SignedComposedNumber context, SpanishTemperature temperatureUtil, String prefix, String suffix) {
    super(context, temperatureUtil, prefix, suffix);
  }
}
