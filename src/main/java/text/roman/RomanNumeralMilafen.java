/*
 * Base for Roman numeral readers. ROMAN_PATTERN checks that a string is well formed up to 4999,
 * and parseRoman converts it with a greedy scan over the numeral table. Subclasses supply the
 * pattern and the replacement.
 */
package text.roman;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;

public abstract class RomanNumeralMilafen extends PatternApplier {
    public static final Pattern ROMAN_PATTERN =
            Pattern.compile("M{0,4}(CM|CD|D?C{0,3})(XC|XL|L?X{0,3})(IX|IV|V?I{0,3})");
    /**
     * Kept in descending value order through the LinkedHashMap, and parseRoman depends on that
     * order to scan greedily.
     */
    public Map<String, Integer> numeralValues;

    public RomanNumeralMilafen(LanguageRules milafen) {
        super(milafen);
        initNumeralValues();
    }

    private void initNumeralValues() {
        numeralValues = new LinkedHashMap<>();
        numeralValues.put("M", 1000);
        numeralValues.put("CM", 900);
        numeralValues.put("D", 500);
        numeralValues.put("CD", 400);
        numeralValues.put("C", 100);
        numeralValues.put("XC", 90);
        numeralValues.put("L", 50);
        numeralValues.put("XL", 40);
        numeralValues.put("X", 10);
        numeralValues.put("IX", 9);
        numeralValues.put("V", 5);
        numeralValues.put("IV", 4);
        numeralValues.put("I", 1);
    }

    public Integer parseRoman(String roman) {
        // Input that is not well formed gives null. The empty string passes the pattern, since
        // every part is optional, and gives 0.
        if (!ROMAN_PATTERN.matcher(roman).matches()) return null;
        int result = 0;
        int i = 0;
        for (Map.Entry<String, Integer> entry : numeralValues.entrySet()) {
            int size = entry.getKey().length();
            // Each symbol is consumed as often as it repeats before moving on. For "XIV" the scan
            // takes X for 10, skips IX and V, then finds IV for a total of 14.
            while (i + size <= roman.length() && roman.substring(i, i + size).equals(entry.getKey())) {
                result += entry.getValue();
                i += entry.getKey().length();
            }
        }
        return result;
    }
}
