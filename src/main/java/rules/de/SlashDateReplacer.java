/*
 * Spells out codes such as '12/AB/34' that mix digit and letter groups with optional slashes or
 * hyphens, using the inherited spelling.
 */
package rules.de;

import java.util.Locale;

import numbers.spanish.GermanMilafen;

import decimal.FloatingPointVerbalizer;

/**
 * Matches codes made of digits and letters with optional slashes or hyphens, e.g. "12/AB/34",
 * and spells them out.
 */
public class SlashDateReplacer extends SpelledCodeReplacer {

	/**
	 * Instantiates a new slash date replacer.
	 *
	 * @param language the language
	 * @param milafen the number milafen
	 */
	public SlashDateReplacer(GermanMilafen language, FloatingPointVerbalizer milafen) {
		// The group may repeat, and the separators are skipped when spelled.
		super(String.format(Locale.ROOT, "%s((\\d+)[\\/\\-]?([A-Za-z]+)[\\/\\-]?(\\d+)?)+%s", language.standardPatternStart(), language.standardPatternEnd()),
				2, language, milafen);
	}
}
