/*
 * Wraps one java.util.regex.Matcher and forwards each call to it. The current match lives in that
 * matcher, so find must return true before group, start or appendReplacement are used.
 */
package matching;

import java.util.regex.Matcher;

/** A matcher that reads groups by name as well as by index. */
public class MatchResult2 {
    private final Matcher matcher;

    public MatchResult2(Matcher matcher) {
        this.matcher = matcher;
    }

    public boolean find() {
        return matcher.find();
    }

    public String group() {
        return matcher.group();
    }

    public String group(int group) {
        return matcher.group(group);
    }

    public int start(int group) {
        return matcher.start(group);
    }

    /**
     * Throws IllegalArgumentException when the pattern has no group of that name.
     */
    public String namedGroup(String name) {
        return matcher.group(name);
    }

    public int namedStart(String name) {
        return matcher.start(name);
    }

    /**
     * Returns this so that several replacements can be chained.
     */
    public MatchResult2 appendReplacement(StringBuffer buffer, String replacement) {
        matcher.appendReplacement(buffer, replacement);
        return this;
    }

    public StringBuffer appendTail(StringBuffer buffer) {
        return matcher.appendTail(buffer);
    }
}
