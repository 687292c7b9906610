package numerals;

import meta.BaseNumberMeta;
import numbers.spanish.LanguageRules;
import numbers.spanish.MetaFormatter;

/**
 * Reads a number written in digits or in Roman numerals ("VIII", "MCMXC") with the language's
 * number words.
 */
public class RomanNumeralFormatter<TMilafen extends LanguageRules, TMeta extends BaseNumberMeta>
        implements MetaFormatter<TMeta> {
    private static final String[] NUMERALS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
    private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};

    public final TMilafen milafen;
    public final String number;

    public RomanNumeralFormatter(TMilafen milafen, String number) {
        this.milafen = milafen;
        this.number = number;
    }

    /** The value of the number: its digits, or the sum of its numerals taken greedily from the left. */
    public long value() {
        if (number.matches("\\d+")) {
            return Long.parseLong(number);
        }
        long value = 0;
        int i = 0;
        for (int k = 0; k < NUMERALS.length; k++) {
            while (number.startsWith(NUMERALS[k], i)) {
                value += VALUES[k];
                i += NUMERALS[k].length();
            }
        }
        if (i != number.length()) {
            throw new IllegalArgumentException("Not a number: " + number);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String format(TMeta meta) {
        return milafen.numberToWords().verbalize(value(), meta);
    }
}
