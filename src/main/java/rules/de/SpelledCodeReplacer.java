/*
 * Spells out a matched code piece by piece: letters through the language's phoneme dictionary,
 * digit runs as whole numbers, and '*' and '#' as words. Subclasses supply only the pattern;
 * resolveMeta always gives the same default meta, which formatMatch passes on to the number
 * milafen.
 */
package rules.de;

import java.util.Locale;
import java.util.regex.Matcher;

import audio.AudioFrame;

import numbers.spanish.GermanMilafen;

import lang.numwords.NumberStringMilafen;

import decimal.FloatingPointVerbalizer;

import text.pattern.PatternRule;

import token.features.GrammaticalToken;

/**
 * The Spelled Code replacer, a rule that spells out a matched code character by
 * character.
 * 
 */
public class SpelledCodeReplacer extends PatternRule<GrammaticalToken> {

	public static final GrammaticalToken defaultMeta
	= new GrammaticalToken(true, false);
	public final FloatingPointVerbalizer milafen;
	public final GermanMilafen language;
	
	private String spellOut(String input, GrammaticalToken meta) {
		if (input.isEmpty()) {
			return "";
		}
		StringBuilder output = new StringBuilder();
		int cursor = 0;

		// The cursor advances at least one character per pass, so the loop ends for any input.
		while (cursor < input.length()) {
			char currentChar = input.charAt(cursor);
			if (currentChar == '*') {
				cursor++;
				String replacementTerm = "Sternchen";
				output.append(replacementTerm).append(", ");
			} else if (currentChar == '#') {
				cursor++;
				String replacementTerm = "Raute";
				output.append(replacementTerm).append(", ");
			} else if (Character.isLetter(currentChar)) {
				 cursor++;
				// Letters are uppercased with the English locale before lookup, and each entry is
				// wrapped in spaces.
				output.append(" ").append(language.context().phonemesDict().get(
						Character.toString(currentChar).toUpperCase(Locale.ENGLISH))).append(" ");
			} else if (Character.isDigit(currentChar)) {
				int startIndex = cursor;
				cursor++;
				// A digit run is consumed whole, so '123' is read as one number rather than three
				// digits.
				while (cursor < input.length() && Character.isDigit(input.charAt(cursor))) {
					// keep consuming digits
					cursor++;
				}
				String digits = input.substring(startIndex, cursor);
				NumberStringMilafen transcribedNumber = new NumberStringMilafen(digits, language, milafen);
				output.append(" ").append(transcribedNumber.format(meta)).append(" ");
			} else {
				// skip anything that is neither a letter nor a digit
				cursor++;
			}
		}
		return output.toString();
	}
	
	/**
	 * Instantiates a new spelled code replacer.
	 *
	 * @param pattern the pattern
	 * @param flags the matcher flags
	 * @param language the language
	 * @param milafen the number milafen
	 */
	public SpelledCodeReplacer(String pattern, int flags, GermanMilafen language, FloatingPointVerbalizer milafen) {
		super(pattern, flags);
		this.initPattern(pattern, flags);
		this.language = language;
		this.milafen = milafen;
	}

	@Override
	public GrammaticalToken resolveMeta(AudioFrame frame, Matcher matcher) {
		return defaultMeta;
	}

	@Override
	public String formatMatch(Matcher matcher, GrammaticalToken meta) {
		// The whole match is spelled: 'AB-12' gives the dictionary entries for A and B, nothing
		// for the hyphen, then the words for 12.
		return spellOut(matcher.group(0), meta);
	}

}
