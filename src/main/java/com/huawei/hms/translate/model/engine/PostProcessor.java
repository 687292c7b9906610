/*
 * Steps after inference: puts the lines that were set aside back among the translated ones, finds
 * the placeholders of a line, and tidies each output line against its source line.
 */
package com.huawei.hms.translate.model.engine;

import com.huawei.hms.ml.language.common.utils.LanguageCodeUtil;

import java.util.ArrayList;
import java.util.List;

public class PostProcessor {
    /**
     * Info 1 takes the next translated line, info 0 the next set-aside line.
     */
    public static List<String> mergeNoMeanLines(List<String> translated, List<String> noMeanLines,
                                                List<Integer> noMeanInfo) {
        List<String> out = new ArrayList<>(noMeanInfo.size());
        int t = 0;
        int n = 0;
        for (Integer info : noMeanInfo) {
            out.add(info == 1 ? translated.get(t++) : noMeanLines.get(n++));
        }
        return out;
    }

    /**
     * The placeholders #*@$1 to #*@$9 in the order they occur.
     */
    public static List<String> findPlaceholders(String line) {
        return ProcessorUtils.findMatches("#\\*@\\$\\d", line);
    }

    /**
     * A blank source line gives a blank line. Otherwise a source line that starts with a capital
     * gives an output line that does too, and Chinese output gets full-width punctuation.
     */
    public static List<String> postProcess(List<String> srcLines, List<String> lines, String langIn, String langOut) {
        List<String> out = new ArrayList<>(lines.size());
        for (int i = 0; i < lines.size(); i++) {
            String src = i < srcLines.size() ? srcLines.get(i).trim() : "";
            String line = lines.get(i);
            if (src.isEmpty()) {
                line = "";
            } else if (!line.isEmpty() && Character.isUpperCase(src.codePointAt(0))) {
                line = line.substring(0, 1).toUpperCase() + line.substring(1);
            }
            if (LanguageCodeUtil.getZHSet().contains(langOut)) {
                line = ChineseTextUtil.normalizePunctuation(line);
            }
            out.add(line);
        }
        return out;
    }
}
