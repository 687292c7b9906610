package text.regex;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import matching.MatchResult2;
import matching.MatcherSource;

public class ReplaceUtils {

	/**
	 * Convenience method to keep track of the matched subsequences by the input
	 * {@link Matcher}. If {@code history} is not null, appends the group matched
	 * by the matcher to it.
	 * 
	 * @param matcher
	 *                   the {@link Matcher} used to search for the pattern in the
	 *                   input string
	 * @param replacer
	 *                   is a MatcherReplacer that specifically replaces one match
	 * @param history
	 *                   a list that collects the last match. If null this argument
	 *                   is ignored
	 * @param recipient
	 *                   the {@link StringBuffer} that contains the replacement
	 * @see String#replaceAll(String, String)
	 * @see Matcher#appendReplacement(StringBuffer , String)
	 */
	public static void appendReplacement(Matcher matcher, MatcherReplacer replacer, List<String> history,
										 StringBuffer recipient) {
		matcher.appendReplacement(recipient, replacer.replace(matcher));
		if (history != null) {
			history.add(matcher.group());
		}
	}

	/**
	 * Just like {@link Matcher#replaceAll(String)}, without keeping track of the
	 * matches.
	 */
	public static String replaceAll2(String original, Pattern pattern,
			String value) {
		return replaceAllRecording(original, pattern, value, null);
	}

	/**
	 * Just like {@link Matcher#replaceAll(String)} but keeps track of the subgroups
	 * matched by the regular expression. If {@code subgroups != null}, it will be
	 * filled with the matched groups
	 */
	public static String replaceAllRecording(String original, Pattern pattern,
			String value, List<String> subgroups) {
		Matcher m = pattern.matcher(original);
		if (subgroups != null) {
			while (m.find()) {
				subgroups.add(m.group());
			}
		}
		original = m.replaceAll(value);
		return original;
	}

	/**
	 * Quick abstraction for replacing with the default implementation of
	 * {@link Matcher#appendReplacement(StringBuffer, String)}
	 * 
	 * @param original
	 *                     text to replace matches
	 * @param pattern
	 *                     pattern used to search for matches within {@code original}
	 * @param replacer
	 *                     strategy of how to replace each non-overlapping match
	 * @return the text with the replacements substituted
	 */
	public static String replaceMatches(String original, Pattern pattern,
			MatcherReplacer replacer) {
		return replaceMatchesRecording(original, pattern, replacer, null);
	}

	/**
	 * Quick abstraction for replacing with the default implementation of
	 * {@link Matcher#appendReplacement(StringBuffer, String)}, while keeping track
	 * of each match, storing it into {@code subgroups}
	 * 
	 * @param original
	 *                     text to replace matches
	 * @param pattern
	 *                     pattern used to search for matches within {@code original}
	 * @param replacer
	 *                     strategy of how to replace each non-overlapping match
	 * @param subgroups
	 *                     is a list to collect the matched subsequences. Matches
	 *                     are appended to the list in the same order as they are
	 *                     replaced. May be {@code null}
	 * @return the text with the replacements substituted
	 */
	public static String replaceMatchesRecording(String original,
			Pattern pattern, MatcherReplacer replacer, List<String> subgroups) {
		Matcher finder = pattern.matcher(original);
		if (finder.find()) {
			StringBuffer buffer = new StringBuffer();
			appendReplacement(finder, replacer, subgroups, buffer);

			while (finder.find()) {
				appendReplacement(finder, replacer, subgroups, buffer);
			}

			finder.appendTail(buffer);
			original = buffer.toString();
		}
		return original;
	}

	/**
	 * Convenience method to keep track of the matched subsequences by the input
	 * {@link MatchResult2}. If {@code subgroups} is not null, appends the group
	 * matched by the finder to it.
	 * 
	 * @see #appendReplacement(Matcher, MatcherReplacer, List, StringBuffer)
	 */
	public static void appendNodeReplacement(MatchResult2 finder,
			NodeReplacer replacer, List<String> subgroups, StringBuffer recipient) {
		finder.appendReplacement(recipient, replacer.replacementFor(finder));
		if (subgroups != null) {
			subgroups.add(finder.group());
		}
	}

	/**
	 * Just like {@link #replaceNodes(String, MatcherSource, NodeReplacer)} but
	 * allows to keep track of the strings matched
	 * 
	 * @param original
	 *                     input sequence from which to locate matches
	 * @param matcherSource
	 *                     provides a matcher that will receive and scan the input
	 *                     sequence {@code original}
	 * @param replacer
	 *                     is a NodeReplacer that specifically replaces one match
	 * @param subgroups
	 *                     collects each matched subsequence; may be {@code null}
	 * @return the text with the replacements substituted
	 */
	public static String replaceNodesRecording(String original,
			MatcherSource matcherSource, NodeReplacer replacer,
			List<String> subgroups) {

		MatchResult2 finder = matcherSource.matcher(original);
		if (finder.find()) {
			StringBuffer buffer = new StringBuffer();
			appendNodeReplacement(finder, replacer, subgroups, buffer);

			while (finder.find()) {
				appendNodeReplacement(finder, replacer, subgroups, buffer);
			}
			finder.appendTail(buffer);
			original = buffer.toString();
		}
		return original;
	}

	/**
	 * Similar to {@link #replaceNodesRecording(String, MatcherSource, NodeReplacer, List)}
	 * without keeping track of the matches.
	 * 
	 * @param original
	 *                     input sequence from which to locate matches
	 * @param matcherSource
	 *                     provides a matcher that will receive and scan the input
	 *                     sequence {@code original}
	 * @param replacer
	 *                     is a NodeReplacer that specifically replaces one match
	 * @return the modified string in which the appropriate replacements where made
	 *         on the matched {@link MatchResult2 matches}
	 */
	public static String replaceNodes(final String original, MatcherSource matcherSource,
			NodeReplacer replacer) {
		return replaceNodesRecording(original, matcherSource, replacer, null);
	}

	/**
	 * Performs all of the substitutions contained in the {@code replacements}
	 * passed in argument, in the iteration order of the map.
	 * 
	 * @param original
	 *                         the starting text to which apply substitutions
	 * 
	 * @param replacements
	 *                         a mapping from patterns to their replacement values
	 *                         that will replace substrings in the original text.
	 * @return a substituted string containing the result of applying each mapping
	 *         in {@code replacements} to the original
	 */
	public static String replaceEach(String original, Map<Pattern, String> replacements) {
		for (Pattern s : replacements.keySet()) {
			Matcher tfinder = s.matcher(original);
			original = tfinder.replaceAll(replacements.get(s));
		}
		return original;
	}

}
