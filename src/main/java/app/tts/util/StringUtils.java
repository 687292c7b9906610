/*
 * Static string helpers: title-casing the first character, null-tolerant blank and empty tests,
 * and delimiter joins over lists, sets and varargs, the last of which is built on DelimitedJoiner.
 */
package app.tts.util;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * An implementation of string utilities.
 */
public class StringUtils {
    /**
     * Only the first code point changes; null, empty text, or text whose first code point is
     * already title case comes back as the same instance.
     */
    public static String toTitleCase(String text) {
        if (text == null) {
            return text;
        } else {
            int length = text.length();
            if (length == 0) {
                return text;
            } else {
                int firstCodePoint = text.codePointAt(0);
                int titleCodePoint = Character.toTitleCase(firstCodePoint);
                if (firstCodePoint == titleCodePoint) {
                    return text;
                } else {
                    // Sized by char length, which is never less than the number of code points, so
                    // the array cannot overflow, and count tracks the slots used. For "élan" the
                    // first slot becomes É and the rest are copied unchanged, giving "Élan".
                    int[] codePoints = new int[length];
                    codePoints[0] = titleCodePoint;
                    int count = 1;

                    // Advancing by Character.charCount keeps a surrogate pair together as one code
                    // point.
                    for (int index = Character.charCount(firstCodePoint); index < length; count++) {
                        int codePoint = text.codePointAt(index);
                        codePoints[count] = codePoint;
                        index += Character.charCount(codePoint);
                    }

                    return new String(codePoints, 0, count);
                }
            }
        }
    }

    public static boolean isBlank(String text) {
        // trim removes only characters up to U+0020, so text made of other Unicode spaces does not
        // count as blank here.
        return text == null || "".equals(text.trim());
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static String join(String delimiter, List<String> parts) {
        StringBuilder stringBuilder = new StringBuilder();
        if (parts != null && parts.size() > 0) {
            Iterator<String> iterator = parts.iterator();

            // Every part is followed by the delimiter, and the last one is removed by length. With
            // delimiter ", " and parts a and b this gives "a, b, " and then "a, b". Null or empty
            // input gives an empty string, and null parts appear as "null".
            while (iterator.hasNext()) {
                String part = iterator.next();
                stringBuilder.append(part);
                stringBuilder.append(delimiter);
            }

            // drop the trailing delimiter
            stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - String.valueOf(delimiter).length()));
        }

        return stringBuilder.toString();
    }

    public static String join(String delimiter, Set<String> parts) {
        StringBuilder stringBuilder = new StringBuilder();
        if (parts != null && parts.size() > 0) {
            Iterator<String> iterator = parts.iterator();

            // Works like the list version, but the parts appear in whatever order the set's
            // iterator yields.
            while (iterator.hasNext()) {
                String part = iterator.next();
                stringBuilder.append(part);
                stringBuilder.append(delimiter);
            }

            // drop the trailing delimiter
            stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - String.valueOf(delimiter).length()));
        }

        return stringBuilder.toString();
    }

    public static String concat(String delimiter, CharSequence... parts) {
        // A null delimiter or a null parts array throws NullPointerException before any joining
        // starts.
        Objects.requireNonNull(delimiter);
        Objects.requireNonNull(parts);
        DelimitedJoiner joiner = new DelimitedJoiner(delimiter);
        CharSequence[] items = parts;
        int count = parts.length;

        // An empty parts array adds nothing, so toString returns the joiner's empty value, which
        // is an empty string here.
        for (int i = 0; i < count; ++i) {
            CharSequence part = items[i];
            joiner.add(part);
        }

        return joiner.toString();
    }
}
