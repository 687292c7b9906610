/*
 * A German fraction such as "3/4": the numerator is said as a cardinal ("drei", "ein" declined by
 * case) and the denominator as a fraction noun ("Viertel", "Halbe", "Zwanzigstel").
 */
package fraction;

import german.GermanNumberSequence;
import inflection.HalfNumeralInflector;
import token.features.GrammaticalToken;

public class Fraction {
    public final GermanNumberSequence numerator;
    public final GermanNumberSequence denominator;

    public Fraction(GermanNumberSequence numerator, GermanNumberSequence denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public String verbalize(GrammaticalToken meta) {
        HalfNumeralInflector inflector = new HalfNumeralInflector(numerator.getIntegerValue(),
                denominator.getIntegerValue());
        String count = inflector.inflectWithFlag(numerator.verbalize(GrammaticalToken.withFlags(meta, true, true)),
                false, meta);
        String part = inflector.inflectWithFlag(denominator.verbalize(GrammaticalToken.withFlags(meta, true, false)),
                true, meta);
        return count + " " + part;
    }
}
