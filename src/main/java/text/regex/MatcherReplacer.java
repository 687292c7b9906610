package text.regex;

import java.util.regex.Matcher;

/**
 * Strategy interface for producing the replacement text of a raw {@link Matcher}
 * match (as opposed to {@link NodeReplacer}).
 */
public interface MatcherReplacer {
	String replace(Matcher matcher);
}
