/*
 * Holds a currency name and three BigInteger parts, main value, cents and a power-of-ten
 * multiplier, in a list indexed by the Part enum; the multiplier is applied only when getMainValue
 * reads the main value.
 */
package currency.verbalize;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Objects;

public class CurrencyValue {
    public ArrayList<BigInteger> parts = new ArrayList<>(3);
    public String currencyName;

    public CurrencyValue(String currencyName, BigInteger main, BigInteger cent, BigInteger mult) {
        Objects.requireNonNull(currencyName);
        this.currencyName = currencyName;
        // The add order must match Part's indices MAIN 0, CENT 1 and MULT 2; any of the three
        // parts may be null.
        parts.add(main);
        parts.add(cent);
        parts.add(mult);
    }

    public BigInteger getCent() {
        return parts.get(Part.indexOf(Part.CENT));
    }

    public String getCurrencyName() {
        return currencyName;
    }

    // the main value scaled by ten to the power of the multiplier
    public BigInteger getMainValue() {
        BigInteger mult = parts.get(Part.indexOf(Part.MULT))!=null?parts.get(Part.indexOf(Part.MULT)): BigInteger.ZERO;
        BigInteger m = parts.get(Part.indexOf(Part.MAIN));
        // Multiplies by ten once per unit of mult, so main 12 with mult 3 gives 12000; a zero,
        // negative or null mult returns main as stored.
        for (int i = 1; i <= mult.intValue(); i++) {
            m = m.multiply(BigInteger.valueOf(10));
        }
        return m;
    }

    public enum Part {
        MAIN(0),
        CENT(1),
        MULT(2);

        public final int index;

        Part(int index) {
            this.index = index;
        }

        public static int indexOf(Part p) {
            return p.index;
        }
    }
}
