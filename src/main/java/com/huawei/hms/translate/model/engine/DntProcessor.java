/*
 * Sets aside the parts of a line that are never translated (web addresses and e-mail addresses):
 * each becomes the marker #*@$1 with a space on both sides, and the items are listed per line.
 * restoreDnt tidies the spacing of the translated lines once the items are back in place.
 */
package com.huawei.hms.translate.model.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DntProcessor {
    public static final Pattern DNT_PATTERN = Pattern.compile(
            "(?:https?://|www\\.)\\S*[^\\s.,;:!?)]|[\\w.+-]+@[\\w-]+(?:\\.[\\w-]+)+");

    /**
     * "mail a@b.de now" gives the line "mail #*@$1 now" and the items ["a@b.de"].
     */
    public Map<String, Object> extractDnt(List<String> lines, String langIn, String langOut) {
        List<String> newLines = new ArrayList<>();
        List<List<String>> dntLists = new ArrayList<>();
        for (String line : lines) {
            List<String> items = new ArrayList<>();
            Matcher matcher = DNT_PATTERN.matcher(line);
            StringBuffer buffer = new StringBuffer();
            while (matcher.find()) {
                items.add(matcher.group());
                matcher.appendReplacement(buffer, Matcher.quoteReplacement(" #*@$1 "));
            }
            matcher.appendTail(buffer);
            newLines.add(items.isEmpty() ? line : buffer.toString().replaceAll(" {2,}", " ").trim());
            dntLists.add(items);
        }
        Map<String, Object> out = new HashMap<>();
        out.put("newLines", newLines);
        out.put("dntLists", dntLists);
        return out;
    }

    /**
     * Collapses runs of whitespace and trims each line.
     */
    public List<String> restoreDnt(List<String> lines, String langIn, String langOut) {
        List<String> out = new ArrayList<>(lines.size());
        for (String line : lines) {
            out.add(line.replaceAll("\\s+", " ").trim());
        }
        return out;
    }
}
