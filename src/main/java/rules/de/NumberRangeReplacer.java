/*
 * Verbalizes ranges of two numbers joined by a hyphen or en dash, optionally preceded by
 * 'zwischen'; each bound may carry dot-grouped thousands and a comma decimal part. The text is
 * rewritten only when the lower bound is strictly smaller, under the strong default meta with its
 * second flag taken from hasFollowingWord.
 */
package rules.de;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;

import app.tts.util.StringUtils;

import audio.AudioFrame;

import german.GermanNumberSequence;

import grammar.rules.GenderResolver;

import java.util.Locale;
import java.util.regex.Matcher;

import numbers.spanish.GermanMilafen;

import decimal.FloatingPointVerbalizer;

import rewrite.AbstractGenderRule;

import textmatch.WordFetcher;

import token.features.GrammaticalToken;

/**
 * The Number Range replacer, a rule that replaces a numeric range, e.g., zwischen 7,3 - 15,0, with their
 * respective numbers in words.
 * 
 */
public class NumberRangeReplacer extends AbstractGenderRule {

	/**
	 * Group 2 is the whole lower bound and group 6 the whole upper bound; groups 3 to 5 and 7 to 9
	 * are their parts.
	 */
	public static final String RANGE_PATTERN = String.format(Locale.ROOT, "%s%s%s", "(zwischen)?",
			"\\s*", "((-?\\d+)(\\.\\d+)?(,\\d+)?)" + "\\s*[-\u2013]\\s*" + "((-?\\d+)(\\.\\d+)?(,\\d+)?)");

	public static final GrammaticalToken defaultMeta 
	= GermanMilafen.strongMeta;
	public GermanMilafen language;
	public FloatingPointVerbalizer milafen5;
	
	/**
	 * Instantiates a new Number range replacer.
	 * @param language the language
	 * @param milafen the number milafen
	 * @param wordTypeDetector the word type detector
	 * @param genderResolver the gender resolver
	 */
	public NumberRangeReplacer(GermanMilafen language, 
			FloatingPointVerbalizer milafen,
			WordFetcher wordTypeDetector,
			GenderResolver genderResolver) {
		super(language, StringUtils.concat("", language.standardPatternStart(), RANGE_PATTERN, language.standardPatternEnd()), 0, wordTypeDetector, genderResolver);
		this.language = language;
		this.milafen5 = milafen;
	}
	
	private String verbalizeNumber(String number, GrammaticalToken meta) {
		return GermanNumberSequence.create(number, language, milafen5)
				.verbalize(meta);
	}

	@Override
	public GrammaticalToken resolveMeta(AudioFrame frame, Matcher matcher) {
		return GrammaticalToken.withFlags(defaultMeta, true, hasFollowingWord(frame, matcher));
	}
	
	@Override
	public String formatMatch(Matcher matcher, GrammaticalToken meta) {
		// Dots are removed as thousands separators, while the comma stays in the text that is
		// verbalized; it becomes a point only for the numeric comparison.
		String lowerBoundSignificand = matcher.group(2).replace(".", "");
		String upperBoundSignificand = matcher.group(6).replace(".", "");
		if (Double.parseDouble(lowerBoundSignificand.replace(",", "."))
				>= Double.parseDouble(upperBoundSignificand.replace(",", "."))) {
			// Equal or descending bounds such as '10 - 5' leave the match unchanged.
			return matcher.group();
		} else {
			String lowerBoundTranscribed = verbalizeNumber(lowerBoundSignificand, meta);
			String upperBoundTranscribed = verbalizeNumber(upperBoundSignificand, meta);
			String zwischenString = matcher.group(1);
			// 'zwischen 7,3 - 15,0' becomes 'zwischen', the words for 7,3, 'und' and the words for
			// 15,0, joined by spaces; without 'zwischen' the language's verbalizeRange builds the
			// text.
			return zwischenString != null ? StringHelper.newBuilder(" ")
				.append(StringUtils.concat(" ", zwischenString, lowerBoundTranscribed, "und",
						upperBoundTranscribed)).toString()
				: StringHelper.newBuilder(" ").append(language.verbalizeRange(lowerBoundTranscribed, upperBoundTranscribed)).toString();
		}
	}

	
}
