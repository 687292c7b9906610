/*
 * Rewrites numbers with a k or K suffix as their value times a thousand by shifting the decimal
 * point three places in the digit string. formatMatch and replaceMatch both load the matched parts
 * into the integerPart and fractionPart fields and then call advanceChunk, so one instance must
 * not handle two matches at the same time.
 */
package rules.de;

import app.regex.MatcherUtils;
import app.regex.StringConverter;

import app.tts.util.StringUtils;

import java.util.Collections;
import java.util.Objects;
import java.util.regex.Matcher;

import numbers.spanish.GermanMilafen;

import matching.MatchResult2;

import token.features.GrammaticalToken;

/**
 * The Multiplier replacer, a rule that replaces digit numbers ending with "k|K"
 * 
 */
public class MultiplierReplacer extends BaseMetaReplacer<GrammaticalToken> {

	/**
	 * The constant multiplierPattern, named "multiplier".
	 */
	public static final String multiplierPattern = MatcherUtils.namedGroupPattern("multiplier", "[Kk]");
	public final GermanMilafen language;
	public String integerPart;
	public String fractionPart;

	/**
	 * Instantiates a new Multiplier replacer.
	 * 
	 * @param language the language
	 */
	public MultiplierReplacer(GermanMilafen language) {
		// The lookbehind needs a preceding character other than a digit or '.', ',', ':' or ';',
		// so a number at the very start of the text does not match.
		super("(?<=[^\\.\\,\\:\\;\\d])(-?\\d+)([" + language.floatingPointSymbolReg()
				+ language.digitSeparatorReg() + "]\\d+)?" + multiplierPattern, 0, GermanMilafen.definiteStrongMeta);
		this.language = language;
	}

	private void advanceChunk() {
		var fractionLength = fractionPart.length();
		// Example: '1,2345k' gives integer '1234' and fraction '5'; '2,5k' pads to '2500', '12k'
		// to '12000' and '0,5k' to '0500'.
		if(fractionLength > 3) {
			// move the first three fraction digits into the integer part
			integerPart = StringUtils.concat("", integerPart, fractionPart.substring(0, 3));
			fractionPart = fractionPart.substring(3);
		} else {
			// use zeros for all non-existing (but needed) fraction digits
			integerPart = StringUtils.concat("",
					integerPart, fractionPart,
					StringUtils.join("", Collections.nCopies(3 - fractionLength, "0")));
			fractionPart = "";
		}
	}

	@Override
	public String formatMatch(Matcher matcher, GrammaticalToken meta) {
		Objects.requireNonNull(matcher);
		integerPart = MatcherUtils.groupIndexOrDefault(matcher, 1, MatcherUtils.IDENTITY, "");
		fractionPart = MatcherUtils.groupIndexOrDefault(matcher, 2, new StringConverter<String>() {
			@Override
			public String convert(String input) {
				// substring(1) drops the separator character that starts group 2.
				return input.substring(1);
			}
		}, "");
		advanceChunk();
		// If fraction digits remain, the parts are joined by the language's floating-point symbol
		// string.
		return fractionPart.isEmpty() ? integerPart :
			StringUtils.concat(language.floatingPointSymbolReg(), integerPart, fractionPart);
	}

	@Override
	public String replaceMatch(MatchResult2 match, GrammaticalToken meta) {
		Objects.requireNonNull(match);
		integerPart = MatcherUtils.groupIndexOrDefaultFrom(match, 1, MatcherUtils.IDENTITY, "");
		fractionPart = MatcherUtils.groupIndexOrDefaultFrom(match, 2, new StringConverter<String>() {
			@Override
			public String convert(String input) {
				return input.substring(1);
			}
		}, "");
		advanceChunk();
		return fractionPart.isEmpty() ? integerPart :
			StringUtils.concat(language.floatingPointSymbolReg(), integerPart, fractionPart);
	}

}
