/*
 * Splits the text to translate into its lines, and holds the Serbian Cyrillic to Latin letter map
 * applied to Serbian input.
 */
package com.huawei.hms.translate.model.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextSplitter {
    public static final Map<String, String> charMap = new HashMap<>();

    static {
        String cyrillic = "абвгдђежзијклљмнњопрстћуфхцчџш";
        String[] latin = {"a", "b", "v", "g", "d", "đ", "e", "ž", "z", "i", "j", "k", "l", "lj", "m", "n", "nj", "o",
                "p", "r", "s", "t", "ć", "u", "f", "h", "c", "č", "dž", "š"};
        for (int i = 0; i < latin.length; i++) {
            String lower = cyrillic.substring(i, i + 1);
            charMap.put(lower, latin[i]);
            charMap.put(lower.toUpperCase(), latin[i].substring(0, 1).toUpperCase() + latin[i].substring(1));
        }
    }

    /**
     * Lines are split at line breaks; empty lines are kept, so "a\n\nb" gives "a", "", "b".
     */
    public static List<String> splitText(String text) {
        return new ArrayList<>(Arrays.asList(text.split("\\r?\\n", -1)));
    }
}
