package text.regex;

import matching.MatchResult2;

/**
 * Strategy interface for producing the replacement text of a matched node in a
 * {@link MatchResult2}.
 */
public interface NodeReplacer {
	String replacementFor(MatchResult2 node);
}
