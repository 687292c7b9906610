/*
 * Replaces an integer, optionally negative, with its words under the resolved meta. The
 * lookarounds demand a character before and after the number that is neither a language letter nor
 * a digit, so a number at the very start or end of the text, or glued to letters, does not match.
 */
package rules.de;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;

import grammar.rules.GenderResolver;

import numbers.spanish.GermanMilafen;

import decimal.FloatingPointVerbalizer;

import rewrite.AbstractGenderRule;

import text.list.item.ListItem;
import text.list.item.Position;

import textmatch.WordFetcher;

import token.features.GrammaticalToken;

import java.util.regex.Matcher;

/**
 * The Number rule, a rule that replaces digits with their respective numbers in words, e.g.
 * 5 -> five.
 * 
 */
public class NumberReplacer extends AbstractGenderRule {

	public final GermanMilafen language;
	public final FloatingPointVerbalizer milafen2;

	/**
	 * Instantiates a new Number replacer.
	 * @param germanMilafen the language
	 * @param categoryDetector the category detector
	 * @param genderAdjuster the gender adjuster
	 * @param milafen the number milafen
	 */
	public NumberReplacer(GermanMilafen germanMilafen,
			WordFetcher categoryDetector, GenderResolver genderAdjuster, FloatingPointVerbalizer milafen) {
		super(germanMilafen, StringHelper.newBuilder("(?<=[^").append(germanMilafen.allCharactersReg())
        .append("0-9])(\\-?\\d+)(?=[^").append(germanMilafen.allCharactersReg()).append("0-9])").toString(), 1,
				categoryDetector, genderAdjuster);
		this.language = germanMilafen;
		this.milafen2 = milafen;
	}

	@Override
	public String formatMatch(Matcher matcher, GrammaticalToken meta) {
		// Leading zeros, as in '007', are kept by verbalizing digit groups with the definite meta
		// instead of the resolved one; '-05' starts with a minus, so it takes the other branch and
		// is read as -5.
		if (matcher.group(1).startsWith("0")) {
			ListItem part = ListItem.of(matcher.group(1), 1, Position.BEGINNING);
			return milafen2.verbalize(part, GermanMilafen.definiteMeta);
		} else {
			// Values beyond the range of a long are verbalized as digit groups instead.
			long value;
			try {
				value = Long.parseLong(matcher.group(1));
			} catch (NumberFormatException e) {
				ListItem part = ListItem.of(matcher.group(1), 1, Position.BEGINNING);
				return milafen2.verbalize(part, GermanMilafen.definiteMeta);
			}
			return StringHelper.newBuilder(" ").append(language.numberToWords().verbalize(value, meta)).toString();
		}
	}
}
