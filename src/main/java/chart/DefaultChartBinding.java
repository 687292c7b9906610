/*
 * A BaseChartBinding built from a GermanNumberSequence and a PairedFormatter that forwards a
 * subject token and always passes null as the object token.
 */
package chart;

import token.features.GrammaticalToken;

import german.GermanNumberSequence;

import units.quantity.QuantityUnit;

public class DefaultChartBinding extends BaseChartBinding {

  public DefaultChartBinding(GermanNumberSequence tn, QuantityUnit tn2, String pre, String post,
      GrammaticalToken subjectNounToken) {
    super(tn, tn2, pre, post, subjectNounToken, null);
  }

}
