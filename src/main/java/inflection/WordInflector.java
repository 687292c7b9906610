/*
 * Says a number written in digits or as a Roman numeral with the language's number words for the
 * given meta; the meta decides between cardinal and ordinal.
 */
package inflection;

import java.util.LinkedHashMap;
import java.util.Map;

import meta.BaseNumberMeta;
import numbers.spanish.LanguageRules;

public class WordInflector<TMilafen extends LanguageRules, TMeta extends BaseNumberMeta> {
    /**
     * Ordered from largest value down, with each two-letter subtractive pair ahead of the single
     * letter it starts with, so the greedy scan in value takes "CM" before "C"; LinkedHashMap
     * keeps that order.
     */
    public static final Map<String, Integer> ROMAN_VALUES = new LinkedHashMap<>();

    static {
        ROMAN_VALUES.put("M", 1000);
        ROMAN_VALUES.put("CM", 900);
        ROMAN_VALUES.put("D", 500);
        ROMAN_VALUES.put("CD", 400);
        ROMAN_VALUES.put("C", 100);
        ROMAN_VALUES.put("XC", 90);
        ROMAN_VALUES.put("L", 50);
        ROMAN_VALUES.put("XL", 40);
        ROMAN_VALUES.put("X", 10);
        ROMAN_VALUES.put("IX", 9);
        ROMAN_VALUES.put("V", 5);
        ROMAN_VALUES.put("IV", 4);
        ROMAN_VALUES.put("I", 1);
    }

    public final TMilafen milafen;
    public final String number;

    public WordInflector(TMilafen milafen, String number) {
        this.milafen = milafen;
        this.number = number;
    }

    @SuppressWarnings("unchecked")
    public String inflect(TMeta meta) {
        // The trimmed text is turned into a long by value and passed with the meta to the
        // language's number-to-words converter.
        return milafen.numberToWords().verbalize(value(number.trim()), meta);
    }

    public static long value(String text) {
        // Plain digit strings skip the Roman scan; digits beyond the range of a long make
        // parseLong throw NumberFormatException.
        if (text.matches("\\d+")) {
            return Long.parseLong(text);
        }
        long result = 0;
        int i = 0;
        // Each symbol is consumed as often as it repeats at the current position: "XIV" gives X
        // for 10, then IV for 4, so 14.
        for (Map.Entry<String, Integer> entry : ROMAN_VALUES.entrySet()) {
            String symbol = entry.getKey();
            while (text.startsWith(symbol, i)) {
                result += entry.getValue();
                i += symbol.length();
            }
        }
        // Text with any character left unconsumed, such as lowercase letters, is rejected.
        if (i != text.length()) {
            throw new IllegalArgumentException("Not a number: " + text);
        }
        return result;
    }
}
