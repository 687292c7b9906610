/*
 * Verbalizes fractions written as digits, a slash and digits; large round denominators are read as
 * a rate instead of a fraction.
 */
package rules.de;

import fraction.Fraction;

import german.GermanNumberSequence;

import grammar.rules.GenderResolver;

import numbers.spanish.GermanMilafen;

import decimal.FloatingPointVerbalizer;

import rewrite.AbstractGenderRule;

import textmatch.WordFetcher;

import token.features.GrammaticalToken;

import java.util.regex.Matcher;

/**
 * replaces a fraction digit sequence (e.g. '2/5') with its verbalization
 *
 */
public class FractionReplacer extends AbstractGenderRule {

    public GermanMilafen language;
	public FloatingPointVerbalizer milafen4;

	/**
	 * Instantiates a new Fraction replacer.
	 * 
	 * @param language the language
	 * @param milafen the number2words
	 * @param wordTypeDetector detects additional language information
	 * (e.g. to determine subclasses of words)
	 * @param genderDetector determines the grammatical gender (for certain
	 * languages)
	 */
	public FractionReplacer(GermanMilafen language,
			FloatingPointVerbalizer milafen,
			WordFetcher wordTypeDetector,
			GenderResolver genderDetector) {
		super(language, "(\\d+)/(\\d+)", 0, wordTypeDetector, genderDetector);
		this.language = language;
		milafen4 = milafen;
	}

	 
	@Override
	public String formatMatch(Matcher matcher, GrammaticalToken meta) {
		String firstPartOfGroup = matcher.group(1);
		String secondPart = matcher.group(2);
		// Denominators beyond the range of a long are kept as they are, for the number rules.
		Long denominator;
		try {
			denominator = Long.parseLong(secondPart);
		} catch (NumberFormatException e) {
			return matcher.group(0);
		}
		// check if denominator is divisible by 1000 and replace it with grammatical output
		if (denominator >= 10000 && denominator % 1000 == 0 && denominator <= 1000000)
		{
			// Denominators from 10000 to 1000000 that are multiples of 1000 keep their digits, so
			// '3/50000' becomes '3 pro 50000'; 1000 itself is below the range and is read as a
			// fraction.
			return matcher.group(0).replace("/", " pro ");
		}
		else
		{
			GermanNumberSequence firstNumberSequence = new GermanNumberSequence(firstPartOfGroup,
					language, milafen4);
			GermanNumberSequence secondNumberSequence = new GermanNumberSequence(secondPart,
					language, milafen4);
			// Otherwise numerator and denominator, e.g. '2' and '5' for '2/5', become separate
			// number sequences that Fraction verbalizes together under the given meta.
			return new Fraction(firstNumberSequence, secondNumberSequence).verbalize(meta);
		}
	}


 }
