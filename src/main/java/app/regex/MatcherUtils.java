/*
 * Reads regex groups by name or index, using the platform Matcher on API 26 and above and, below
 * it, a named-group matcher rebuilt from the original matcher's pattern and input text. The
 * group-or-default helpers return def when a group is null and only otherwise pass it through a
 * StringConverter; the three stock converters and the pattern and comparator helpers support
 * building and reading those patterns.
 */
package app.regex;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import matching.RegexPattern;
import matching.MatchResult2;

public class MatcherUtils {

    public static final StringConverter<String> IDENTITY = new StringConverter<String>() {
        @Override
        public String convert(final String s) {
            return s;
        }
    };
    public static final StringConverter<String> DROP_FIRST = new StringConverter<String>() {
        @Override
        public String convert(String s) {
            // Throws StringIndexOutOfBoundsException on an empty string; "+5" becomes "5".
            return s.substring(1);
        }
    };
    public static final StringConverter<Integer> INTEGER = new StringConverter<Integer>() {
        @Override
        public Integer convert(String s) {
            // Throws NumberFormatException when the text is not a decimal integer.
            return Integer.parseInt(s);
        }
    };

    // Reads the matcher's input text by reflection and re-runs its pattern on it
    // with a matcher that supports named groups below API 26.
    public static MatchResult2 snapshotMatcher(Matcher currentMatcher) {

        String pattern = currentMatcher.pattern().pattern();
        Object indexObject = null;
        try {
            // Scans every declared field and keeps the value of the one named text; a failed field
            // read only prints a trace and the scan continues.
            Field[] declaredFields = currentMatcher.getClass().getDeclaredFields();
            for (Field field : declaredFields) {
                field.setAccessible(true);
                try {
                    if ("text".equals(field.getName())) {
                        indexObject = field.get(currentMatcher);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            SmartLog.e("Utils","changeMatcher exception "+e);
        }
        // Anything other than a String, including a failed lookup, leaves input empty.
        String input = "";
        if (indexObject != null && indexObject instanceof String) {
            input = (String) indexObject;
        }

        // Null tells callers the input could not be recovered; each caller picks its own fallback.
        if (TextUtils.isEmpty(input)) {
            return null;
        }

        RegexPattern m = RegexPattern.compile(pattern);
        // The returned matcher has not searched yet, so callers run find() before reading groups.
        return m.matcher(input);
    }
    // Runs find() on r once per match of m's pattern that starts before m's current match, then
    // once more, so r ends on the same match as m.
    private static void findCurrent(Matcher m, MatchResult2 r) {
        try {
            Field f = m.getClass().getDeclaredField("text");
            f.setAccessible(true);
            int current = m.start();
            Matcher counter = m.pattern().matcher((CharSequence) f.get(m));
            while (counter.find() && counter.start() < current) {
                r.find();
            }
        } catch (Exception e) {
            SmartLog.e("Utils","findCurrent exception "+e);
        }
        r.find();
    }
    public static void requirePath(String path) {
        // Only null is rejected; an empty path passes.
        if (path == null) throw new IllegalArgumentException("path param must not be null");
    }
    public static String groupAt(Matcher m, int index) {
        Objects.requireNonNull(m);
        return m.group(index);
    }
    // Named groups on java.util.regex.Matcher need API 26
    public static String groupByName(Matcher m, String name) {
        if (Build.VERSION.SDK_INT >= 26) return m.group(name);
        MatchResult2 r = MatcherUtils.snapshotMatcher(m);
        // Recovery failure yields an empty string here, whereas startOf yields -1.
        if (r == null) return "";
        findCurrent(m, r);
        return r.namedGroup(name);
    }

    public static String getNamedGroup(MatchResult2 r, String name) {
        return r.namedGroup(name);
    }
    public static int startOf(Matcher m, String name) {
        if (Build.VERSION.SDK_INT >= 26) return m.start(name);
        MatchResult2 r = MatcherUtils.snapshotMatcher(m);
        if (r == null) return -1;
        findCurrent(m, r);
        return r.namedStart(name);
    }

    public static final String namedGroupPattern(String groupName, String pattern) {
        // For example, name "num" and pattern "\\d+" give "(?<num>\\d+)"; Locale.ROOT keeps the
        // formatting independent of the device locale.
        return String.format(Locale.ROOT, "(?<%s>%s)", groupName, pattern);
    }

    public static Comparator<String> longestFirstComparator() {
        return new Comparator<String>() {
            @Override
            public int compare(final String o1, final String o2) {
                // Longer strings first; equal lengths in natural order.
                if (o1.length() == o2.length()) {
                    return o1.compareTo(o2);
                } else {
                    // Subtracting lengths cannot overflow since both are non-negative; e.g. "de",
                    // "abc", "ab" sort as "abc", "ab", "de".
                    return o2.length() - o1.length();
                }
            }
        };
    }

    public static <R> R groupOrDefault(Matcher m, String groupName, StringConverter<R> conv, R def) {
        Objects.requireNonNull(m);
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and above an unknown group name makes Matcher.group throw
            // IllegalArgumentException instead of returning def.
            return m.group(groupName) != null ? conv.convert(m.group(groupName)) : def;
        }
        MatchResult2 r = MatcherUtils.snapshotMatcher(m);
        if (r == null) {
            SmartLog.e("Utils","sdk version less than 26 and change matcher fail");
            // Below API 26 a failed recovery returns def after logging, so callers cannot tell it
            // apart from an unmatched group.
            return def;
        }
        findCurrent(m, r);
        return r.namedGroup(groupName) != null ? conv.convert(r.namedGroup(groupName)) : def;
    }

    public static <R> R namedGroupOrDefault(MatchResult2 r, String groupName, StringConverter<R> conv, R def) {
        Objects.requireNonNull(r);
        return r.namedGroup(groupName) != null ? conv.convert(r.namedGroup(groupName)) : def;
    }

    public static <R> R groupIndexOrDefault(Matcher m, int group, StringConverter<R> conv, R def) {
        Objects.requireNonNull(m);
        // Indexed groups work on every API level, so no snapshot is taken.
        return m.group(group) != null ? conv.convert(m.group(group)) : def;
    }

    /**
     * Same steps as groupOrDefault, with the same fallbacks on each API level.
     */
    public static <R> R groupNameOrDefaultCompat(Matcher m, String groupName, StringConverter<R> conv, R def) {
        Objects.requireNonNull(m);
        if (Build.VERSION.SDK_INT >= 26) {
            return m.group(groupName) != null ? conv.convert(m.group(groupName)) : def;
        }
        MatchResult2 r = MatcherUtils.snapshotMatcher(m);
        if (r == null) {
            SmartLog.e("Utils","sdk version less than 26 and change matcher fail");
            return def;
        }
        findCurrent(m, r);
        return r.namedGroup(groupName) != null ? conv.convert(r.namedGroup(groupName)) : def;
    }

    public static <R> R groupIndexOrDefaultFrom(MatchResult2 r, int group, StringConverter<R> conv, R def) {
        Objects.requireNonNull(r);
        // conv only ever sees non-null text, so converters need not handle null.
        return r.group(group) != null ? conv.convert(r.group(group)) : def;
    }

    public static <R> R namedGroupOrDefaultFrom(MatchResult2 r, String groupName, StringConverter<R> conv, R def) {
        Objects.requireNonNull(r);
        return r.namedGroup(groupName) != null ? conv.convert(r.namedGroup(groupName)) : def;
    }
}
