/*
 * Holds a number as integer and optional decimal strings and parses the integer part lazily into a
 * cached Long.
 */
package text.number;

import java.util.Objects;

public class ComposedNumber {
    public Long integerValue = null;
    /**
     * Parsed from decimalPart on first read and cached; stays null when there is no decimal part.
     */
    public Long fractionValue = null;
    public String integerPart;
    public String decimalPart;

    public ComposedNumber(String integerPart) {
        // Only the one-argument form rejects a null integer part; the two-argument form stores it
        // as given.
        this.integerPart = Objects.requireNonNull(integerPart, "Integer part of the composed number can't be null");
        this.decimalPart = null;
    }

    public ComposedNumber(String integerPart, String decimalPart) {
        this.integerPart = integerPart;
        if (decimalPart != null) this.decimalPart = decimalPart;
        else this.decimalPart = null;
    }

    private Long parseInteger(String number) {
        // Spaces are removed first, so "1 000" parses to 1000; other non-digit characters make
        // parseLong throw NumberFormatException.
        return Long.parseLong(number.replaceAll(" ", ""));
    }

    public Long getFractionValue() {
        if (fractionValue == null && decimalPart != null) {
            fractionValue = parseInteger(decimalPart);
        }
        return fractionValue;
    }

    public String getDecimalPart() {
        return this.decimalPart;
    }

    public String getIntegerPart() {
        return this.integerPart;
    }

    public Long getIntegerValue() {
        if (this.integerValue == null) {
            // Parsed on first call and cached, so later changes to integerPart are not seen.
            this.integerValue = parseInteger(this.integerPart);
        }
        return this.integerValue;
    }

    public boolean isNonZero() {
        // Any decimal part counts as nonzero, even "0" with "00".
        return getIntegerValue() != 0 || decimalPart != null;
    }
}
