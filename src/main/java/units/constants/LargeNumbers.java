/*
 * Holds Long.MAX_VALUE as a BigInteger for comparisons with large values.
 */
package units.constants;

import java.math.BigInteger;

public class LargeNumbers {
    public static final BigInteger maxLong = BigInteger.valueOf(Long.MAX_VALUE);
}
