/*
 * Passes both formatters, the prefix and suffix strings and the subject and object tokens straight
 * to AffixedMilafen without adding behaviour.
 */
package chart;

import affix.AffixedMilafen;

import token.features.GrammaticalToken;

import numbers.spanish.MetaFormatter;

public class BaseChartBinding extends AffixedMilafen {

  public BaseChartBinding(MetaFormatter tn, MetaFormatter tn2, String pre, String post, 
      GrammaticalToken subject, GrammaticalToken object) {
    super(tn, tn2, pre, post, subject, object);
  }

}
