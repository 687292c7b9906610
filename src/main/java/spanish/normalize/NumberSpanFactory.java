/*
 * Supplies the fraction applier with NumberFraction objects that carry the number-to-words
 * converter of the milafen and the given start and end.
 */
package spanish.normalize;

import app.numeric.AbstractFractionApplier;
import app.numeric.Fraction;
import app.numeric.NumberFraction;
import numbers.spanish.SpanishNumberWords;

public class NumberSpanFactory
    extends AbstractFractionApplier<SpanishNumberWords> {

  public NumberSpanFactory(SpanishNumberWords milafen) {
    super(milafen);
  }

  @Override
  public Fraction buildFraction(int start, int end) {
    return new NumberFraction(milafen.numberToWords(), start, end);
  }
}
