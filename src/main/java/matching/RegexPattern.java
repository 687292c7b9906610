package matching;

import java.util.regex.Pattern;

/** A compiled regular expression whose matchers read groups by name as well as by index. */
public class RegexPattern implements MatcherSource {
    private final Pattern pattern;

    private RegexPattern(Pattern pattern) {
        this.pattern = pattern;
    }

    public static RegexPattern compile(String regex) {
        return new RegexPattern(Pattern.compile(regex));
    }

    public static RegexPattern compileWithFlags(String regex, int flags) {
        return new RegexPattern(Pattern.compile(regex, flags));
    }

    @Override
    public MatchResult2 matcher(CharSequence input) {
        return new MatchResult2(pattern.matcher(input));
    }
}
