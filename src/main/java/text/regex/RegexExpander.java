package text.regex;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class RegexExpander {

	public static final Pattern BRACKET_PATTERN = Pattern.compile("(?:[^\\\\]|^)\\[.*[^\\\\]]");
	public static final Pattern BACKSLASH_RUN = Pattern.compile("\\\\+");

	public static List<String> prefixAll(String prefix, List<String> input) {
		List<String> result = new ArrayList<>();
		for (String s : input) {
			result.add(prefix + s);
		}
		return result;
	}

	/**
	 * Validates a simple pattern and expands it into every string it matches.
	 * Supported are literal and escaped characters, character classes and the
	 * optional marker '?'.
	 */
	public static List<String> expand(String characters) {
		validateRegex(characters);
		return expandPattern(characters);
	}

	public static List<String> expandPattern(String s) {
		if (s.isEmpty()) {
			List<String> out = new ArrayList<>();
			out.add("");
			return out;
		}
		char leading = s.charAt(0);
		String firstChar = leading == '\\' ? s.substring(0, 2)
				: s.substring(0, 1); // Avoid escaped chars

		int l = firstChar.length();
		char ch = firstChar.length() == 2 ? firstChar.charAt(1)
				: firstChar.charAt(0);
		if ("[".equals(firstChar)) {
			int end = s.indexOf(']');
			boolean option = end + 1 < s.length() && s.charAt(end + 1) == '?';
			List<String> out = expandPattern(s.substring(end + (option ? 2 : 1)));
			char[] chars = s.substring(1, end).toCharArray();
			List<String> charLabels = new ArrayList<>();
			for (char qw : chars) {
				charLabels.add(String.valueOf(qw));
			}
			List<String> multi = new ArrayList<String>();
			for (int i = 0; i < charLabels.size(); i++) {
				multi.addAll(prefixAll("" + charLabels.get(i), out));
			}
			if (option) { // if contains ?, then optionality is given
				out.addAll(multi);
				return out;
			}
			return multi;
		} else if (s.length() > l && s.charAt(l) == '?') { // optional character

			List<String> out = expandPattern(s.substring(l + 1));
			out.addAll(prefixAll("" + ch, out));

			return out;
		} else {
			List<String> out = expandPattern(s.substring(l));
			return prefixAll("" + ch, out);
		}
	}

	/**
	 * Checks pattern to see if their special characters have been escaped
	 * properly, then compiles it.
	 */
	public static void validateRegex(String s) {
		checkEscapes(s, "", "");
		Matcher extendedSymbols = BRACKET_PATTERN.matcher(s);

		while (extendedSymbols.find()) {
			String extended = extendedSymbols.group();
			checkEscapes(extended, "", "");
		}
		Pattern.compile(s);
	}

	public static void checkEscapes(String s, String illegal, String legalEscapes) {
		// looking for illegal symbols that are not preceded by a backslash
		for (int i = 0; i < s.length(); i++) {
			char b = s.charAt(i);
			if (illegal.indexOf(b) != -1
					&& (i == 0
							|| s.charAt(i - 1) != '\\')) {
				throw new PatternSyntaxException("Unescaped symbol " + b, s, i);
			}
		}

		// looking for escaped symbols that shouldn't be escaped
		Matcher m = BACKSLASH_RUN.matcher(s);
		while (m.find()) {
			int pos = m.end();
			int run = pos - m.start();
			if (pos != s.length()) {
				char curr = s.charAt(pos);
				if (run
						% 2 == 1) { // symbol has been escaped
					if (legalEscapes.indexOf(curr) == -1) {
						throw new PatternSyntaxException("Symbol " + curr + " is not allowed to be escaped", s, pos);
					}
				} else {
					if (illegal.indexOf(curr) != -1) {
						throw new PatternSyntaxException("Unescaped symbol " + curr, s, pos);
					}
				}
			}
		}

	}

}
