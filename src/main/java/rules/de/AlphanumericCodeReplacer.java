package rules.de;

import java.util.Locale;

import numbers.spanish.GermanMilafen;

import decimal.FloatingPointVerbalizer;

/**
 * Matches alphanumeric codes such as "xyc-1234af" (any combination of english characters and digits),
 * followed by any combination again, and spells them out.
 */
public class AlphanumericCodeReplacer extends SpelledCodeReplacer {

	/**
	 * Instantiates a new alphanumeric code replacer.
	 *
	 * @param language the language
	 * @param milafen the number milafen
	 */
	public AlphanumericCodeReplacer(GermanMilafen language, FloatingPointVerbalizer milafen) {
		// a hyphen sign is allowed
		super(String.format(Locale.ROOT, "%s(([A-Za-z]+((\\-)([A-Za-z]+)?)?)(\\-)?(\\d+)((\\-)?)([A-Za-z]+)?)+%s",
				language.standardPatternStart(), language.standardPatternEnd()), 2, language, milafen);
	}
}
