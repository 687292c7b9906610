/*
 * A numeric fraction such as 3/4, read out by the language subclass. verbalize throws
 * IllegalArgumentException for a fraction the language has no words for; AbstractFractionApplier
 * then keeps the digits and speaks the slash.
 */
package app.numeric;

public abstract class Fraction {
    public final int numerator;
    public final int denominator;

    public Fraction(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public abstract String verbalize();
}
