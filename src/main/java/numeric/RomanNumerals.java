/*
 * Finds Roman numerals written in capitals as whole words (I to MMMMCMXCIX) and gives their
 * values. TextNormalizer decides which matches to read as numbers.
 */
package numeric;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RomanNumerals {
    public static final Pattern ROMAN_PATTERN = Pattern.compile(
            "(?<![\\w'])(?=[MDCLXVI])M{0,4}(CM|CD|D?C{0,3})(XC|XL|L?X{0,3})(IX|IV|V?I{0,3})(?![\\w'])");

    public Pattern getPattern() {
        return ROMAN_PATTERN;
    }

    /**
     * Value of the whole match: each letter adds its value, or subtracts it when a larger letter
     * follows, so MCMXC gives 1000 - 100 + 1000 - 10 + 100 = 1990.
     */
    public int toInt(Matcher matcher) {
        String roman = matcher.group(0);
        int total = 0;
        for (int i = 0; i < roman.length(); i++) {
            int value = valueOf(roman.charAt(i));
            if (i + 1 < roman.length() && value < valueOf(roman.charAt(i + 1))) {
                total -= value;
            } else {
                total += value;
            }
        }
        return total;
    }

    private static int valueOf(char letter) {
        switch (letter) {
            case 'M':
                return 1000;
            case 'D':
                return 500;
            case 'C':
                return 100;
            case 'L':
                return 50;
            case 'X':
                return 10;
            case 'V':
                return 5;
            default:
                return 1;
        }
    }
}
