/*
 * A digit string cut into groups of a given size, counted from the beginning or from the end. A
 * short group left over at the far end is joined to its neighbour when the two together stay
 * within lastGroupMax digits, so "12345" in pairs with lastGroupMax 3 gives "12" and "345".
 */
package span;

import java.util.ArrayList;
import java.util.List;

public class TextSpan {
    public final String text;
    public final int size;
    public final Position position;
    public final int lastGroupMax;

    public TextSpan(String text, int size, Position position, int lastGroupMax) {
        if (size < 1) {
            throw new IllegalArgumentException("Group size must be at least 1");
        }
        this.text = text;
        this.size = size;
        this.position = position;
        this.lastGroupMax = lastGroupMax;
    }

    public static TextSpan of(String text, int size, Position position) {
        return new TextSpan(text, size, position, size);
    }

    public static TextSpan of(String text, int size, Position position, int lastGroupMax) {
        return new TextSpan(text, size, position, lastGroupMax);
    }

    public List<String> groups() {
        List<String> groups = new ArrayList<>();
        int length = text.length();
        if (position == Position.BEGINNING) {
            for (int start = 0; start < length; start += size) {
                groups.add(text.substring(start, Math.min(start + size, length)));
            }
            int last = groups.size() - 1;
            if (last > 0 && groups.get(last).length() < size
                    && groups.get(last - 1).length() + groups.get(last).length() <= lastGroupMax) {
                groups.set(last - 1, groups.get(last - 1) + groups.remove(last));
            }
        } else {
            for (int end = length; end > 0; end -= size) {
                groups.add(0, text.substring(Math.max(end - size, 0), end));
            }
            if (groups.size() > 1 && groups.get(0).length() < size
                    && groups.get(0).length() + groups.get(1).length() <= lastGroupMax) {
                groups.set(1, groups.remove(0) + groups.get(0));
            }
        }
        return groups;
    }
}
