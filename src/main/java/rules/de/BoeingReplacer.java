/*
 * Verbalizes Boeing model numbers made of three digits, a minus sign or hyphen, and three digits,
 * replacing only the digits so the surrounding words remain.
 */
package rules.de;

import app.tts.util.StringUtils;

import audio.AudioFrame;

import numbers.spanish.GermanMilafen;

import decimal.FloatingPointVerbalizer;

import text.list.item.ListItem;
import text.list.item.Position;

import text.pattern.MetaPatternRule;

import token.features.GrammaticalToken;

import java.util.regex.Matcher;

/**
 * The Boeing replacer, a rule that replaces Boeing model numbers.
 *
 */
public class BoeingReplacer extends MetaPatternRule<GrammaticalToken> {

	public static final GrammaticalToken defaultMeta = GermanMilafen.strongMeta;
	public GermanMilafen language;
	public FloatingPointVerbalizer milafen;

	/**
	 * Instantiates a new Boeing replacer.
	 * 
	 * @param language the language
	 * @param milafen the number milafen
	 */
	public BoeingReplacer(GermanMilafen language, FloatingPointVerbalizer milafen) {
		super(StringUtils.concat("", language.standardPatternStart(), "Boeing\\s*((\\d{3})[\u2212-](\\d{3}))",  
				language.standardPatternEnd()), 1, defaultMeta);
		this.language = language;
		this.milafen = milafen;
	}

	/**
	 * Resolve meta for Boeing model number
	 */
	@Override
	public GrammaticalToken resolveMeta(AudioFrame frame, Matcher matcher) {
		// Each match gets the strong default meta with both flags set to true.
		return GrammaticalToken.withFlags(defaultMeta, true, true);
	}

	@Override
	public String formatMatch(Matcher matcher, GrammaticalToken meta) {
		// Each half is split with size argument 1 from the beginning before it is verbalized.
		ListItem firstPart = ListItem.of(matcher.group(2), 1, Position.BEGINNING);
		ListItem secondPart = ListItem.of(matcher.group(3), 1, Position.BEGINNING);
		// Example: in 'Boeing 737-800' group 1 is '737-800' and groups 2 and 3 are '737' and
		// '800'; the result is 'Boeing ' plus the two verbalized halves joined by a space, the
		// dash dropped.
		return matcher.group(0).replace(matcher.group(1),
				milafen.verbalize(firstPart, meta) + " "
						+ milafen.verbalize(secondPart, meta));
	}

}
