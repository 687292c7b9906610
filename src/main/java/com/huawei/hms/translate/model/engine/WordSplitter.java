/*
 * Splits a line of space-separated pieces into sentences and names the pieces after which a long
 * sentence may be cut.
 */
package com.huawei.hms.translate.model.engine;

import java.util.ArrayList;
import java.util.List;

public class WordSplitter {
    public List<String> endSymbols;

    public List<String> cutSymbols;

    public WordSplitter(List<String> endSymbols, List<String> cutSymbols) {
        this.endSymbols = endSymbols;
        this.cutSymbols = cutSymbols;
    }

    /**
     * Each sentence ends after a sentence-ending piece; "▁A ▁b . ▁C ." gives "▁A ▁b ." and "▁C .".
     */
    public List<String> tokenize(String line) {
        List<String> units = new ArrayList<>();
        List<String> current = new ArrayList<>();
        for (String tk : line.split(" ")) {
            if (tk.isEmpty()) {
                continue;
            }
            current.add(tk);
            if (endSymbols.contains(tk)) {
                units.add(ProcessorUtils.join(" ", current));
                current.clear();
            }
        }
        if (!current.isEmpty()) {
            units.add(ProcessorUtils.join(" ", current));
        }
        return units;
    }

    public List<String> getCutSymbols() {
        return cutSymbols;
    }
}
