/*
 * Reads a word followed by "=" or "≈" as that word plus a French verb phrase that agrees with it.
 * replaceMatch takes the grammatical number from the gender rules and the gender from the lexicon,
 * and symbolPhrase then chooses between the equality and the approximation wording.
 */
package fr.math;

import grammar.gender.Gender;
import grammar.number.GrammaticalNumber;
import numbers.spanish.FrenchMilafen;
import text.french.gender.FrenchGenderRules;

import java.util.Locale;
import java.util.regex.Matcher;

public class EqualityMilafen extends BasePatternMilafen {

	public EqualityMilafen(FrenchMilafen milafen,FrenchGenderRules context) {
		super(milafen,context);

		// Group 1 is a run of the milafen's word characters and group 2 is the symbol; only one
		// optional whitespace character may separate them.
		setPattern(String.format(Locale.ENGLISH, "%s([%s]+)\\s?([=≈])%s", milafen.standardPatternStart(),
				milafen.allCharactersReg(),
				milafen.standardPatternEnd()));
	}

	/**
	 * Any symbol other than "=" or "≈" gives an empty phrase; the pattern admits only those two
	 * symbols.
	 */
	private String symbolPhrase(String symbol, GrammaticalNumber number, Gender gender) {

		String cls = "";

		switch (symbol) {

			case "=" :

				cls = equalityPhrase(number, gender);

				break;

			case "≈" :

				cls = approximatePhrase(number, gender);

				break;

			default :

				break;

		}
		return cls;
	}

	private String approximatePhrase(GrammaticalNumber number, Gender gender) {
		String str = "";

		// Genders other than MASCULINE and FEMININE give an empty phrase, so replaceMatch would
		// output just the word and a trailing space.
		switch (gender) {

			case MASCULINE :
				str = (number == GrammaticalNumber.SINGULAR) ? "est presque égal à": "sont presque égaux à";
				break;

			case FEMININE :
				str = (number == GrammaticalNumber.SINGULAR) ? "est presque égale à": "sont presque égales à";
				break;

			default :
				break;

		}
		return str;
	}

	private String equalityPhrase(GrammaticalNumber number, Gender gender) {
		String str = "";

		switch (gender) {

			case MASCULINE :
				str = (number == GrammaticalNumber.SINGULAR) ? "est égal à" : "sont égaux à";
				break;

			case FEMININE :
				str = (number == GrammaticalNumber.SINGULAR) ? "est égale à" : "sont égales à";
				break;

			default :
				break;

		}
		return str;
	}

	@Override
	public String replaceMatch(Matcher m, String sspText) {
		String word = m.group(1);
		String symbol = m.group(2);

		GrammaticalNumber num = context.getNumber(word);

		StringBuilder sb = new StringBuilder();

        // When detection returns null the phrase falls back to masculine; for "x =" with a
        // SINGULAR number from getNumber, the result is "x est égal à".
        Gender gender = (lexicon.detect(word) != null)? lexicon.detect(word) : Gender.MASCULINE;

		sb.append(word).append(" ").append(symbolPhrase(symbol, num, gender));

		return sb.toString();
	}
}
