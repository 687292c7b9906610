/*
 * Rewrites the text of an AudioFrame so that numbers, digit-letter codes, ranges, fractions,
 * equations, coordinates, phone-like digit runs and similar tokens become speakable words, before
 * the base NumberNormalizer pass runs. normalize calls a fixed sequence of apply* steps. Each step
 * runs replaceMatches over msg.text with one Pattern and a MatcherReplacer, which usually calls a
 * public static expand* wrapper that forwards to a private spellOut* or format* method. Every step
 * writes its result back into msg.text, so each later pattern matches against what the earlier
 * ones produced. The injected acronyms, abbreviations and romanNumerals objects supply their own
 * patterns and per-match conversions.
 */
package numeric;

import audio.AudioFrame;
import grammar.gender.AnimacyFlag;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import text.regex.MatcherReplacer;
import numbers.spanish.EnglishNumberMilafen;
import app.tts.util.StringUtils;

import static text.regex.ReplaceUtils.replaceMatches;
import static app.tts.util.StringUtils.concat;
import static app.tts.util.StringUtils.join;

public class TextNormalizer extends NumberNormalizer<EnglishNumberMilafen> {

	/**
	 * Used only through getPattern() and normalizePhone(m) in applyAcronyms.
	 */
	public final PhoneNumberNormalizer acronyms;
	/**
	 * Used only through getPattern() and normalizeMatch(m) in applyAbbreviations.
	 */
	public final PhoneNumberDetector abbreviations;
	public final RomanNumerals romanNumerals;

	/**
	 * Needs a non-word character on both sides, so a number at the very start or end of a string
	 * is not found; spellOutCallNumber pads its input with spaces for this reason.
	 */
	public Pattern numbers = Pattern.compile("(?<=\\W)\\d+(?=\\W)");
	/**
	 * Matches an unspaced equation whose operator chain repeats before '=', such as " 3+4*2=11 ",
	 * optionally with decimals and brackets around operands.
	 */
	public Pattern arithmeticEquations = Pattern.compile("(?<=\\W)" + "(\\-?\\d+)(\\.\\d*)?" +
			"(\\)?[\\+\\-\\*\\/]\\(?" + "(\\d+)(\\.\\d*)?)" + "+\\=" + "(\\-?\\d+)(\\.\\d*)?" + "(?=\\W)");
	/**
	 * A numeric range followed by one optional word and a plural word ending in 's', for example
	 * "5-10 years".
	 */
	public Pattern numberRanges = Pattern.compile("(?<=\\W)" + "(\\-?\\d+(\\,\\d{3})*)(\\.\\d*)?\\s?\\-\\s?" +
			"(\\-?\\d+(\\,\\d{3})*)(\\.\\d*)?" + "\\s?(" + "[a-zA-Z]+\\s)?" + "([a-zA-Z]+)" + "(s\\b)" + "(?=\\W)");
	/**
	 * A numeric range ending in "k" or "long", with an em dash, a hyphen or an en dash between the
	 * numbers. For example, "10-20k" reaches spellOutRanges and becomes "10 to 20 k ".
	 */
	public Pattern thousandRanges = Pattern.compile("(?<=\\W)" + "(\\-?\\d+(\\,\\d{3})*)(\\.\\d*)?" + "\\s?" +
			"(\u2014|-|\u2013)" + "\\s?" + "(\\-?\\d+(\\,\\d{3})*)(\\.\\d*)?" + "\\s?" + "(k|long)\\b");

	/**
	 * The four code patterns below differ only in the order of their letter and digit groups;
	 * every match is rewritten with a space around each character.
	 */
	public Pattern digitLetterDigitCodes = Pattern.compile("(?<=\\W)" + "(\\d+)([a-zA-Z0-9]*)" +
			"([a-zA-Z]+)([a-zA-Z0-9]*)" + "(\\d+)" + "(?=\\W)");

	public Pattern letterDigitCodes = Pattern.compile("(?<=\\W)" + "([a-zA-Z]+)([a-zA-Z0-9]*)" +
			"([a-zA-Z]+)([a-zA-Z0-9]*)" + "(\\d+)" + "(?=\\W)");

	public Pattern letterDigitLetterCodes = Pattern.compile("(?<=\\W)" + "([a-zA-Z]+)([a-zA-Z0-9]*)" +
			"([0-9]+)([a-zA-Z0-9]*)" + "([a-zA-Z]+)" + "(?=\\W)");

	public Pattern digitUpperCodes = Pattern.compile("(?<=\\W)" + "([0-9]+)([a-zA-Z0-9]*)" + "([A-Z]+)" + "(?=\\W)");

	/**
	 * Group 1 is an optional whole number with its trailing space, and groups 2 and 3 are the
	 * numerator and denominator. The leading '-' is outside every group, so spellOutFraction looks
	 * for it in group 0.
	 */
	public Pattern fractions = Pattern.compile("(?<=\\W)" + "-?(\\d+\\s)?(\\d+)/(\\d+)" + "(?=\\W)");

	/**
	 * Has no word-boundary lookarounds, so it can match inside longer tokens; numbers may use
	 * comma thousands separators and decimals, as in "1,200 + 3 = 1,203".
	 */
	public Pattern equations = Pattern.compile("(\\d+(\\,\\d{3})*(\\.\\d+)?)" +
			"(\\s*)(\\+|-|\\*|\\/)(\\s*)" + "(\\d+(\\,\\d{3})*(\\.\\d+)?)" + "(\\s*)(\\=)(\\s*)" +
			"(\\d+(\\,\\d{3})*(\\.\\d+)?)");

	/**
	 * The same shape as equations with the result first, as in "4 = 2 + 2".
	 */
	public Pattern reversedEquations = Pattern.compile("(\\d+(\\,\\d{3})*(\\.\\d+)?)" +
			"(\\s*)(\\=)(\\s*)" + "(\\d+(\\,\\d{3})*(\\.\\d+)?)" + "(\\s*)(\\+|-|\\*|\\/)(\\s*)" +
			"(\\d+(\\,\\d{3})*(\\.\\d+)?)");

	/**
	 * Letter words joined by '>', as in "A > B > C"; removeArrows deletes only the '>' characters.
	 */
	public Pattern arrowChains = Pattern.compile("(?<=\\W)([A-Za-z]+)(\\s?>\\s?([A-Za-z]+))+" + "(?=\\W)");

	/**
	 * A degrees-minutes-seconds coordinate with a compass letter, such as 40°26'46"N.
	 */
	public Pattern coordinates = Pattern.compile("(?<=\\W)" +
			"(\\d+)\\s?°\\s?(\\d+)'(\\d+)\"\\s?(N|S|E|W)" + "(?=\\W)");

	/**
	 * Two coordinates joined by a dash. This pattern runs before coordinates, because once the
	 * symbols are spelled out this range can no longer match.
	 */
	public Pattern coordinateRanges = Pattern.compile("(?<=\\W)" +
			"(\\d+)\\s?°\\s?(\\d+)'(\\d+)\"\\s?(N|S|E|W)" + "\\s?" + "(\u2014|-|\u2013)" + "\\s?" +
			"(\\d+)\\s?°\\s?(\\d+)'(\\d+)\"\\s?(N|S|E|W)" + "(?=\\W)");

	/**
	 * Feet and inches as digits, an apostrophe, digits and a straight or left curly double quote.
	 */
	public Pattern feetInches = Pattern.compile("(?<=\\W)" + "(\\d+)'\\s?(\\d+)(\"|\u201C)\\s?" + "(?=\\W)");
	/**
	 * One or more colon-separated digit groups; because the group repeats, group 2 holds only the
	 * last ":digits" part.
	 */
	public Pattern times = Pattern.compile("(\\d+)((\\s*):(\\s*)(\\d+))+");

	/**
	 * A dot, with an optional space, before one of the listed top-level domains; only that dot is
	 * turned into " dot ".
	 */
	public Pattern domains = Pattern.compile("\\.\\s?(com|cn|net|org|edu|uk)(?=\\W)");

	/**
	 * Runs of "X/" right after a letter. For example, "TCP/IP" matches "P/" and becomes "TCP IP".
	 */
	public Pattern slashLetters = Pattern.compile("(?<=[a-zA-Z])\\s?(([A-Z]\\s?\\/)+)");

	public Pattern decimals = Pattern.compile("(\\d+)\\.(\\d+)");
	/**
	 * Only a lowercase x counts as the separator; there are no lookarounds, so "1920x1080" matches
	 * even when glued to other text.
	 */
	public Pattern dimensions = Pattern.compile("(\\d+)\\s?x\\s?(\\d+)");

	/**
	 * Filled once in the constructor. The apply* methods look patterns up by these exact key
	 * strings, so a key must stay identical in both places.
	 */
	public Map<String, Pattern> phonePatterns;

	public TextNormalizer(EnglishNumberMilafen milafen, PhoneNumberNormalizer acronyms, RomanNumerals romanNumerals, PhoneNumberDetector abbreviations) {
		super(milafen);
		this.acronyms = acronyms;
		this.abbreviations = abbreviations;
		this.romanNumerals = romanNumerals;
		phonePatterns = new HashMap<>();

		phonePatterns.put("123.123.1234", Pattern.compile("(?<=\\W)" + "\\d{3}\\.\\d{3}\\.\\d{4}" + "(?=\\W)"));

		// A sports-style score or range after one of the listed verbs, with up to ten words
		// between them; only the dash is rewritten, as in "beat 4-18" -> "beat 4 to 18".
		phonePatterns.put("4-18", Pattern.compile("(?<=\\W)" +
				"(game|score|scores|requires|beat|beats)" + "\\s" +
				"(([A-Za-z]+\\s){0,10})?" +
				"(\\d+)" + "\\s?" + "(\u2014|-|\u2013)" + "\\s?" + "\\d+" + "(?=\\W)"
		));

		// A range inside parentheses: the lookbehind needs '(' and the match consumes the closing
		// ')', which spellOutDashRange leaves in place.
		phonePatterns.put("(4-18)", Pattern.compile("(?<=\\()" + "\\s?(\\d+)" + "\\s?(\u2014|-|\u2013)" + "\\s?\\d+" + "\\s?" + "\\)"));

		// Digit groups that start right after a letter with '-', '|' or ':' (the class also
		// contains '|'); spellOutLeadingSymbol later drops that first character.
		phonePatterns.put("T-123-123-123", Pattern.compile("(?<=[A-Za-z])" + "[-|:]" + "(\\(?\\d+\\)?)" +
				"((\\s|-|\\s\\(|-\\(|\\(|\\s\\)|-\\)|\\))(\\d+))+" + "\\)?" + "(?=\\W)"));

		// The lookbehind rules out a preceding dot, comma, colon, semicolon or digit, so decimals,
		// times and lists are not taken as phone numbers; at least one separator and digit group
		// must follow the first group.
		phonePatterns.put("+(123)-123-123", Pattern.compile("(?<=[^\\.\\,\\:\\;\\d])" + "\\+?(\\(?\\d+\\)?)" +
				"((\\s|-|\\s\\(|-\\(|\\(|\\s\\)|-\\)|\\))(\\d+))+" + "\\)?" + "(?=\\W)"));

		// Digits glued to a preceding letter and followed by something other than a letter, digit,
		// underscore or hyphen.
		phonePatterns.put("T23", Pattern.compile("(?<=[A-Za-z])" + "(\\d+)" + "(?=[^a-zA-Z0-9_\\-])"));

		// Three or more digits after a calling word, optionally with up to three words and "on" in
		// between, as in "call me on 999".
		phonePatterns.put("call 999", Pattern.compile("(?<=\\W)" +
				"(dial|call|Call|CALL|calling|Calling|CALLING|code|Dallas)" + "\\s" +
				"(([A-Za-z]+\\s){0,3}on\\s)?" +
				"(\\d{3,})" + "(?=\\W)"));

		phonePatterns.put("telephone 999", Pattern.compile("(?<=\\W)" +
				"(telephone|phone)" + "\\s" + "(([A-Za-z]+\\s){0,3})?"
				+ "(\\d{3,})" + "(?=\\W)"));

		phonePatterns.put("192.168.0.1", Pattern.compile("(?<=\\W)" + "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}" + "(?=\\W)"));

		// The digits before '@' in an address-like token; "@163" below takes the digits after '@'
		// when a word character comes before it.
		phonePatterns.put("123456789@", Pattern.compile("(?<=\\W)" +
				"(\\d+)" + "\\s?" + "@" + "\\s?"));

		phonePatterns.put("@163", Pattern.compile("(?<=\\w)" +
				"@" + "(\\d+)" + "\\s?"));

	}

	/**
	 * The static expand* methods take the normalizer explicitly and only forward to the matching
	 * private method; the anonymous MatcherReplacers below call them with TextNormalizer.this.
	 */
	public static String expandFraction(TextNormalizer normalizer, Matcher m) {
		return normalizer.spellOutFraction(m);
	}

	public static String expandMathSymbols(TextNormalizer normalizer, Matcher m) {
		return normalizer.spellOutMathSymbols(m);
	}

	public static String expandArrows(TextNormalizer normalizer, Matcher m) {
		return normalizer.removeArrows(m);
	}

	public static String expandMixedFraction(TextNormalizer normalizer, Matcher m) {
		return normalizer.formatFraction(m);
	}

	public static String expandDot(TextNormalizer normalizer, Matcher m) {
		return normalizer.spellOutDot(m);
	}

	public static String expandSlash(TextNormalizer normalizer, Matcher m) {
		return normalizer.spellOutSlash(m);
	}

	/**
	 * Swaps each operator symbol for a spaced word. The inserted words contain no symbols, so
	 * later replaceAll calls in the chain never rewrite them. A minus sign on a negative operand
	 * also becomes " minus ".
	 */
	private String spellOutOperators(Matcher m) {
		String group = m.group(0);
		if (group == null)
			return "";
		return group
				.replaceAll("\\+", " plus ").replaceAll("\\-", " minus ")
				.replaceAll("\\*", " multiply ").replaceAll("\\/", " divide ").replaceAll("\\(|\\)", " bracket ")
				.replaceAll("\\=", " equals ");
	}

	private String spellOutDot(Matcher m) {
		String group = m.group(0);
		if (group == null)
			return "";
		return group
				.replaceAll("\\.", " dot ");
	}

	private String spellOutMathSymbols(Matcher m) {
		String group = m.group(0);
		if (group == null)
			return "";
		return group
				.replaceAll("\\+", " plus ").replaceAll("\\-", " minus ")
				.replaceAll("\\*", " multiply ").replaceAll("\\/", " divide ").replaceAll("\\(|\\)", " bracket ")
				.replaceAll("\\=", " equals ");
	}

	/**
	 * Builds the spoken form: an optional "minus", the whole number and " and ", then the
	 * numerator and denominator. For example, "3 1/2" gives the verbalized 3 plus " and a half",
	 * and "3/4" gives the verbalized 3 plus " quarters".
	 */
	private String spellOutFraction(Matcher m) {
		String whole = m.group(1);
		String first = m.group(2);
		String second = m.group(3);

		if ((first != null) && (second != null)) {
			// The numerator and the whole number are verbalized with AnimacyFlag(true), and the
			// denominator with AnimacyFlag(false).
			AnimacyFlag nominal = new AnimacyFlag(true);
			AnimacyFlag ordinal = new AnimacyFlag(false);

			StringBuilder bld = new StringBuilder("");
			if (m.group(0).contains("-"))
				bld.append("minus ");
			if (whole != null) {
				// Group 1 keeps the space that separates it from the fraction, so it is stripped
				// before verbalizing.
				whole = whole.replaceAll("\\s", "");
				bld.append(milafen.verbalizeWord(whole, nominal)).append(" and ");
			}

			// One half is special-cased: it reads "a half" after a whole number and "one half"
			// when it stands alone.
			if (("1".equals(first)) && ("2".equals(second))) {
				if (whole != null)
					bld.append("a half");
				else
					bld.append("one half");
			} else {
				bld.append(milafen.verbalizeWord(first, nominal)).append(" ");
				// A denominator of 4 is written as the literal word "quarter" and is never passed
				// to the milafen.
				if ("4".equals(second))
					bld.append("quarter");
				else
					bld.append(milafen.verbalizeWord(second, ordinal));
				// Every numerator other than "1" makes the fraction plural, so "2/5" ends with
				// "s".
				if (!"1".equals(first))
					bld.append("s");
			}
			return bld.toString();
		} else {
			return m.group(0);
		}
	}

	private String removeArrows(Matcher m) {
		String group = m.group(0);
		if (group == null)
			return "";
		return group
				.replaceAll("\\>", "");
	}

	/**
	 * Replaces every dash with " to " and a trailing lowercase k with " k ", so a "k" suffix on a
	 * range is spoken as a separate word.
	 */
	private String spellOutRanges(Matcher m) {
		String group = m.group(0);
		if (group == null)
			return "";
		return group
				.replaceAll("\u2014|-|\u2013", " to ")
				.replaceAll("k$", " k ");
	}

	/**
	 * Matches longer than one letter always go through romanNumerals.toInt, which receives the
	 * whole Matcher rather than the string, and the resulting integer is returned as digits.
	 */
	private String convertRomanNumeral(Matcher m) {
		String match = m.group(0);
		if (match == null)
			return "";
		// single letters other than X and V are left alone
		if((match.length() > 1) || ("X".equals(match) || "V".equals(match)))
			return Integer.toString(romanNumerals.toInt(m));
		return match;
	}

	private String spellOutCoordinates(Matcher m) {
		String group = m.group(0);
		if (group == null)
			return "";
		// The compass words inserted here are lowercase, so the later uppercase E/W/S/N
		// replacements never touch text that earlier steps inserted.
		return group
				.replaceAll("°", " degrees ")
				.replaceAll("'", " minutes ")
				.replaceAll("\"", " seconds  ")
				.replaceAll("E", " east ")
				.replaceAll("W", " west ")
				.replaceAll("S", " south ")
				.replaceAll("N", " north ");
	}

	private String spellOutDashes(Matcher m) {
		String group = m.group(0);
		if (group == null)
			return "";
		return group
				.replaceAll("(\u2014|-|\u2013)", " to ");
	}

	/**
	 * Group 1 (digits before the point) is passed first and group 2 (digits after the point)
	 * second; the milafen builds the whole decimal phrase.
	 */
	private String formatFraction(Matcher m) {
		AnimacyFlag nominal = new AnimacyFlag(true);
		String fractionalPart = m.group(1);
		String wholePart = m.group(2);
		return milafen.verbalizeDecimal(fractionalPart, wholePart, nominal);
	}

	private String spellOutSlash(Matcher m) {
		String group = m.group(0);
		if (group == null)
			return "";
		return group
				.replaceAll("\\/", " ");
	}

	/**
	 * An apostrophe becomes " feet " and either a left curly or a straight double quote becomes
	 * " inches ".
	 */
	private String spellOutInches(Matcher m) {
		String group = m.group(0);
		if (group == null)
			return "";
		return group
				.replaceAll("'", " feet ")
				.replaceAll("\u201C", " inches ")
				.replaceAll("\"", " inches  ");
	}

	private String spellOutDecimal(Matcher m) {
		String group = m.group(0);
		if (group == null)
			return "";
		String[] split = group.split("\\.");
		List<String> letters = new ArrayList<>();
		for (String part : split) {
			letters.add(concat(" ", part.split("")));
		}

		return join(" point ", letters);
	}

	/**
	 * Used for the "T-123-123-123" pattern, whose match always begins with the '-', '|' or ':'
	 * right after a letter.
	 */
	private String spellOutLeadingSymbol(Matcher m) {
		String group = m.group(0);
		if (group == null)
			return "";
		// substring(1) removes that leading separator character and keeps the digits and the
		// separators between them.
		return com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder(" ")
				.append(group.substring(1))
				.toString();
	}

	/**
	 * Every separator form the phone patterns allow becomes a comma, and comma runs collapse to
	 * one. For example, "(020) 1234-567" becomes ",020,1234,567", which splits into an empty first
	 * part plus three digit groups, because split keeps leading empty strings.
	 */
	private String spellOutPhoneNumber(Matcher m) {
		String group = m.group(0);
		if (group == null)
			return "";
		String[] split = group
				.replaceAll("\\s|-|\\s\\(|-\\(|\\(|\\s\\)|-\\)|\\)", ",")
				.replaceAll(",{2,}", ",").split(",");
		List<String> letters = new ArrayList<>();
		for (String part : split) {
			letters.add(concat(" ", part.split("")));
		}

		return join(" ,", letters);
	}

	private String spellOutDashRange(Matcher m) {
		String group = m.group(0);
		if (group == null)
			return "";
		return group
				.replaceAll("\u2014|-|\u2013", " to ");
	}

	/**
	 * The match is padded with spaces so that the numbers pattern's \W lookarounds can match at
	 * both ends. Each digit run is then split into single characters, so " call 999 " has its 999
	 * turned into separate digits.
	 */
	private String spellOutCallNumber(final Matcher m) {
		final String group = m.group(0);
		if (group == null)
			return "";
		return replaceMatches(" " + m.group(0) + " ", numbers, new MatcherReplacer() {
			@Override
			public String replace(Matcher match) {
				String[] split = match.group(0).split("");
				return StringUtils.concat(" ", split);
			}
		});
	}

	/**
	 * Group 1 and group 2 are joined by " by " and followed by the resolution wording.
	 */
	private String formatResolution(Matcher m) {
		return m.group(1) + " by " + m.group(2) + " pixels resolution";
	}

	private void applyArithmeticSymbols(AudioFrame msg) {
		msg.text = replaceMatches(msg.text, arithmeticEquations, new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return expandOperators(TextNormalizer.this, m);
			}
		});
	}

	/**
	 * The detector supplies both the pattern and the per-match rewrite, so this class does not see
	 * what those matches look like.
	 */
	private void applyAbbreviations(final AudioFrame msg) {
		msg.text = replaceMatches(msg.text, abbreviations.getPattern(), new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return abbreviations.normalizeMatch(m);
			}
		});
	}

	/**
	 * Runs in a fixed order: the ranges first, then the dotted ten-digit form, then the
	 * letter-prefixed and general phone shapes, then the IP and '@' forms. Each pattern sees the
	 * output of the ones before it.
	 */
	private void applyPhoneAndNumberPatterns(final AudioFrame msg) {

		// Only dashes inside the match are rewritten, so the verb and the words between it and the
		// numbers stay as they are.
		msg.text = replaceMatches(msg.text, phonePatterns.get("4-18"), new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return expandDashRange(TextNormalizer.this, m);
			}
		});

		msg.text = replaceMatches(msg.text, phonePatterns.get("(4-18)"), new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return expandDashRange(TextNormalizer.this, m);
			}
		});

		msg.text = replaceMatches(msg.text, phonePatterns.get("123.123.1234"), new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return expandDecimal(TextNormalizer.this, m);
			}
		});

		// This runs before "+(123)-123-123" so that digits glued to a letter lose their leading
		// separator before the general phone pattern sees them.
		msg.text = replaceMatches(msg.text, phonePatterns.get("T-123-123-123"), new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return expandLeadingSymbol(TextNormalizer.this, m);
			}
		});

		msg.text = replaceMatches(msg.text, phonePatterns.get("+(123)-123-123"), new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return expandPhoneNumber(TextNormalizer.this, m);
			}
		});

		msg.text = replaceMatches(msg.text, phonePatterns.get("T23"), new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return expandPhoneNumber(TextNormalizer.this, m);
			}
		});

		// IP-style addresses are read digit by digit with " point " between the groups; this runs
		// before applyDecimals so that their parts are not read as decimals.
		msg.text = replaceMatches(msg.text, phonePatterns.get("192.168.0.1"), new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return expandDecimal(TextNormalizer.this, m);
			}
		});

		msg.text = replaceMatches(msg.text, phonePatterns.get("123456789@"), new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return expandPhoneNumber(TextNormalizer.this, m);
			}
		});

		msg.text = replaceMatches(msg.text, phonePatterns.get("@163"), new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return expandPhoneNumber(TextNormalizer.this, m);
			}
		});

	}

	private void applyFractions(AudioFrame msg) {
		msg.text = replaceMatches(msg.text, fractions, new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return expandFraction(TextNormalizer.this, m);
			}
		});
	}

	private void applyAcronyms(AudioFrame msg) {
		msg.text = replaceMatches(msg.text, acronyms.getPattern(), new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return acronyms.normalizePhone(m);
			}
		});
	}

	private void applyNumberRanges(final AudioFrame msg) {
		msg.text = replaceMatches(msg.text, numberRanges, new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return expandRanges(TextNormalizer.this, m);
			}
		});
	}

	private void applyRomanNumerals(final AudioFrame msg) {
		msg.text = replaceMatches(msg.text, romanNumerals.getPattern(), new MatcherReplacer() {
			@Override
			public String replace(Matcher match) {
				return expandRomanNumeral(TextNormalizer.this, match);
			}
		});
	}

	/**
	 * "call 999" runs before "telephone 999", and both spell out only the digit runs inside the
	 * match.
	 */
	private void applyCallPatterns(final AudioFrame msg) {
		msg.text = replaceMatches(msg.text, phonePatterns.get("call 999"), new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return expandCallNumber(TextNormalizer.this, m);
			}
		});

		msg.text = replaceMatches(msg.text, phonePatterns.get("telephone 999"), new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return expandCallNumber(TextNormalizer.this, m);
			}
		});
	}

	private void applyThousandRanges(AudioFrame msg) {
		msg.text = replaceMatches(msg.text, thousandRanges, new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return expandRanges(TextNormalizer.this, m);
			}
		});
	}

	private void applyDomains(AudioFrame msg) {
		msg.text = replaceMatches(msg.text, domains, new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return expandDot(TextNormalizer.this, m);
			}
		});
	}


	/**
	 * The forward form runs first, then the reversed form, then the arrow chains.
	 */
	private void applyEquations(AudioFrame msg) {
		msg.text = replaceMatches(msg.text, equations, new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return expandMathSymbols(TextNormalizer.this, m);
			}
		});
		msg.text = replaceMatches(msg.text, reversedEquations, new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return expandMathSymbols(TextNormalizer.this, m);
			}
		});

		msg.text = replaceMatches(msg.text, arrowChains, new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return expandArrows(TextNormalizer.this, m);
			}
		});
	}

	/**
	 * replaceAll("", " ") puts a space before and after every character, so "4B7" becomes " 4 B 7
	 * ".
	 */
	private void applyDigitLetterDigitCodes(AudioFrame msg) {
		msg.text = replaceMatches(msg.text, digitLetterDigitCodes, new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return m.group().replaceAll("", " ");
			}
		});
	}

	private void applyLetterDigitLetterCodes(AudioFrame msg) {
		msg.text = replaceMatches(msg.text, letterDigitLetterCodes, new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return m.group().replaceAll("", " ");
			}
		});
	}

	private void applyLetterDigitCodes(AudioFrame msg) {
		msg.text = replaceMatches(msg.text, letterDigitCodes, new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return m.group().replaceAll("", " ");
			}
		});
	}

	public static String expandResolution(TextNormalizer normalizer, Matcher match) {
		return normalizer.formatResolution(match);
	}

	/**
	 * For example, "4K" becomes " 4 K ".
	 */
	private void applyDigitUpperCodes(AudioFrame msg) {
		msg.text = replaceMatches(msg.text, digitUpperCodes, new MatcherReplacer() {
			@Override
			public String replace(Matcher m) {
				return m.group().replaceAll("", " ");
			}
		});
	}

	public static String expandDashes(TextNormalizer normalizer, Matcher match) {
		return normalizer.spellOutDashes(match);
	}

	private void applyCoordinates(AudioFrame msg) {
		msg.text = replaceMatches(msg.text, coordinates, new MatcherReplacer() {
			@Override
			public String replace(Matcher match) {
				return expandCoordinate(TextNormalizer.this, match);
			}
		});
	}

	public static String expandRomanNumeral(TextNormalizer normalizer, Matcher match) {
		return normalizer.convertRomanNumeral(match);
	}

	/**
	 * The whole range is kept as written, with only its dash turned into " to ", so
	 * applyCoordinates, which runs next, can still spell out each coordinate on its own.
	 */
	private void applyCoordinateRanges(AudioFrame msg) {
		msg.text = replaceMatches(msg.text, coordinateRanges, new MatcherReplacer() {
			@Override
			public String replace(Matcher match) {
				return expandDashes(TextNormalizer.this, match);
			}
		});
	}

	public static PhoneNumberNormalizer getAcronyms(TextNormalizer normalizer) {
		return normalizer.acronyms;
	}

	/**
	 * Dimensions run first in normalize, before the code patterns and decimal rules could split
	 * "1920x1080" apart.
	 */
	private void applyDimensions(AudioFrame msg) {
		msg.text = replaceMatches(msg.text, dimensions, new MatcherReplacer() {
			@Override
			public String replace(Matcher match) {
				return expandResolution(TextNormalizer.this, match);
			}
		});
	}

	public static PhoneNumberDetector getAbbreviations(TextNormalizer normalizer) {
		return normalizer.abbreviations;
	}

	/**
	 * In a time match the spaces around each colon are dropped, so the digit-sequence step of the
	 * base class reads "10 : 30" as ten thirty.
	 */
	private void applyTimes(AudioFrame msg) {
		msg.text = replaceMatches(msg.text, times, new MatcherReplacer() {
			@Override
			public String replace(Matcher match) {
				return match.group(0).replaceAll("\\s*:\\s*", ":");
			}
		});
	}

	public static String expandCallNumber(TextNormalizer normalizer, Matcher match) {
		return normalizer.spellOutCallNumber(match);
	}

	private void applyFeetInches(AudioFrame msg) {
		msg.text = replaceMatches(msg.text, feetInches, new MatcherReplacer() {
			@Override
			public String replace(Matcher match) {
				return expandInches(TextNormalizer.this, match);
			}
		});
	}

	public static String expandOperators(TextNormalizer normalizer, Matcher match) {
		return normalizer.spellOutOperators(match);
	}



	/**
	 * Runs near the end, after the phone and IP patterns have already consumed dotted digit groups
	 * that are not meant as decimals.
	 */
	private void applyDecimals(AudioFrame msg) {
		msg.text = replaceMatches(msg.text, decimals, new MatcherReplacer() {
			@Override
			public String replace(Matcher match) {
				return expandMixedFraction(TextNormalizer.this, match);
			}
		});
	}

	public static String expandRanges(TextNormalizer normalizer, Matcher match) {
		return normalizer.spellOutRanges(match);
	}


	private void applySlashes(AudioFrame msg) {
		msg.text = replaceMatches(msg.text, slashLetters, new MatcherReplacer() {
			@Override
			public String replace(Matcher match) {
				return expandSlash(TextNormalizer.this, match);
			}
		});
	}

	public static String expandDashRange(TextNormalizer normalizer, Matcher match) {
		return normalizer.spellOutDashRange(match);
	}

	public static String expandLeadingSymbol(TextNormalizer normalizer, Matcher match) {
		return normalizer.spellOutLeadingSymbol(match);
	}

	public static String expandPhoneNumber(TextNormalizer normalizer, Matcher match) {
		return normalizer.spellOutPhoneNumber(match);
	}

	public static String expandDecimal(TextNormalizer normalizer, Matcher match) {
		return normalizer.spellOutDecimal(match);
	}

	public static String expandCoordinate(TextNormalizer normalizer, Matcher match) {
		return normalizer.spellOutCoordinates(match);
	}

	public static String expandInches(TextNormalizer normalizer, Matcher match) {
		return normalizer.spellOutInches(match);
	}

	// The order matters: each step rewrites the text that the later steps match against.
	@Override
	public AudioFrame normalize(AudioFrame msg) {
		// Dimensions, acronyms, abbreviations and times go first; then coordinates and
		// letter-digit codes; then fractions, equations, ranges and operators; then phone, call,
		// Roman-numeral, domain, decimal, slash and feet-inch forms.
		applyDimensions(msg);
		applyAcronyms(msg);
		applyAbbreviations(msg);
		applyTimes(msg);

		// The code patterns run after the coordinates and before fractions and equations, so mixed
		// tokens are broken up before any digit-only rule sees them.
		applyCoordinateRanges(msg);
		applyCoordinates(msg);
		applyDigitLetterDigitCodes(msg);
		applyLetterDigitCodes(msg);
		applyLetterDigitLetterCodes(msg);
		applyDigitUpperCodes(msg);
		applyFractions(msg);
		applyEquations(msg);
		applyThousandRanges(msg);
		applyNumberRanges(msg);
		applyArithmeticSymbols(msg);


		// The phone, call and IP forms must run before applyDecimals; otherwise their dotted or
		// dashed digits would already have been turned into other text.
		applyPhoneAndNumberPatterns(msg);
		applyCallPatterns(msg);
		applyRomanNumerals(msg);
		applyDomains(msg);
		applyDecimals(msg);
		applySlashes(msg);
		applyFeetInches(msg);


		// The base class runs last on the fully rewritten text, and msg is changed in place and
		// returned as the same object.
		super.normalize(msg);
		return msg;
	}
}
