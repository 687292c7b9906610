/*
 * Says a power-of-ten exponent in German: "hoch vier", "hoch minus fünf".
 */
package text.number;

import numbers.spanish.GermanMilafen;

public class ExponentMilafen {
    public final GermanMilafen milafen;
    public final int exponent;

    public ExponentMilafen(GermanMilafen milafen, int exponent) {
        this.milafen = milafen;
        this.exponent = exponent;
    }

    public String verbalize() {
        StringBuilder sb = new StringBuilder("hoch ");
        // Zero and positive exponents get no sign word.
        if (exponent < 0) {
            sb.append("minus ");
        }
        // Widening to long before Math.abs keeps Integer.MIN_VALUE from staying negative.
        // -2147483648 becomes 2147483648, not the same negative int.
        sb.append(milafen.numberToWords().verbalize(Math.abs((long) exponent), GermanMilafen.strongMeta));
        return sb.toString();
    }
}
