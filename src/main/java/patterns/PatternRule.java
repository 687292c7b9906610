package patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A rewrite rule: every match of pattern() in the text is replaced by replacement(), which reads
 * the current match through matcher().
 */
public abstract class PatternRule {
    private Matcher matcher;

    public abstract String pattern();

    public abstract String replacement();

    public Matcher matcher() {
        return matcher;
    }

    public String apply(String text) {
        matcher = Pattern.compile(pattern()).matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement()));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
