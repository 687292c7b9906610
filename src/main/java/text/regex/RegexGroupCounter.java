package text.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexGroupCounter {

	/**
	 * Uses an auxiliary matcher to count the amount of groups in a regex
	 */
	public static int countGroups(Pattern pattern) {
		Matcher auxMatcher = pattern.matcher("");
		return auxMatcher.groupCount();
	}
}
