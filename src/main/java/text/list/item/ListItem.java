package text.list.item;

import java.util.ArrayList;
import java.util.List;

/**
 * A run of digits to be read in groups of a given size, counted from its beginning or its end; the
 * group left over at the far end may hold up to lastGroupLimit digits instead of being split.
 */
public class ListItem {
    public final String text;
    public final int size;
    public final Position position;
    public final int lastGroupLimit;

    public ListItem(String text, int size, Position position, int lastGroupLimit) {
        this.text = text;
        this.size = size;
        this.position = position;
        this.lastGroupLimit = lastGroupLimit;
    }

    public static ListItem of(String text, int size, Position position) {
        return new ListItem(text, size, position, size);
    }

    public static ListItem of(String text, int size, Position position, int lastGroupLimit) {
        return new ListItem(text, size, position, lastGroupLimit);
    }

    /** The groups in reading order: "061234567" in twos from the beginning, limit 3, is 06 12 34 567. */
    public List<String> groups() {
        List<String> groups = new ArrayList<>();
        int limit = Math.max(size, lastGroupLimit);
        if (position == Position.BEGINNING) {
            int start = 0;
            while (start < text.length()) {
                int remaining = text.length() - start;
                int length = remaining <= limit ? remaining : size;
                groups.add(text.substring(start, start + length));
                start += length;
            }
        } else {
            int end = text.length();
            while (end > 0) {
                int length = end <= limit ? end : size;
                groups.add(0, text.substring(end - length, end));
                end -= length;
            }
        }
        return groups;
    }
}
