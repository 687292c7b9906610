/*
 * Verbalizes a range of two digit runs joined by a hyphen, reading each bound as a number under a
 * fixed neuter, singular, nominative, definite meta. The pattern has no boundary checks, so
 * digits, hyphen and digits inside a longer token match too.
 */
package rules.de;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;

import numbers.spanish.GermanMilafen;

import lang.numwords.NumberStringMilafen;

import grammar.gender.Gender;

import grammar.cases.Case2;

import grammar.number.GrammaticalNumber;

import app.grammar.Definiteness;

import decimal.FloatingPointVerbalizer;

import text.pattern.PatternRule;

import token.features.GrammaticalToken;

import audio.AudioFrame;

import java.util.regex.Matcher;

/**
 * The Dash range replacer, a rule that replaces a numeric range using dashes, e.g., 10-20, with their respective
 * numbers in words.
 * 
 */
public class DashRangeReplacer extends PatternRule<GrammaticalToken> {

	public GermanMilafen language;
	public FloatingPointVerbalizer milafen;
	
	/**
	 * Every match gets this meta, whatever the frame or the following word.
	 */
	public static final GrammaticalToken defaultMeta
	= new GrammaticalToken(true, GrammaticalNumber.SINGULAR, 
			Gender.NEUTER, Case2.NOMINATIV, Definiteness.DEFINITE, false);
	/**
	 * Instantiates a new Dash range replacer.
	 * @param language the language
	 * @param milafen the number milafen
	 */
	public DashRangeReplacer(GermanMilafen language, FloatingPointVerbalizer milafen) {
		super("(\\d+)-(\\d+)", 0);
		this.initPattern("(\\d+)-(\\d+)", 0);
		this.language = language;
		this.milafen = milafen;
	}

	@Override
	public GrammaticalToken resolveMeta(AudioFrame frame, Matcher matcher) {
		return defaultMeta;
	}

	@Override
	public String formatMatch(Matcher matcher, GrammaticalToken meta) {
		String firstPart = matcher.group(1);
		String secondPart = matcher.group(2);
		// Each bound is verbalized as its own number string, so leading zeros stay in the text
		// handed to NumberStringMilafen.
		NumberStringMilafen firstPartTranscribedNumber = new NumberStringMilafen(firstPart, language, milafen);
		NumberStringMilafen secondPartTranscribedNumber = new NumberStringMilafen(secondPart, language, milafen);
		// The hyphen is not verbalized: '10-20' becomes the words for 10 and for 20, separated by
		// one space.
		return StringHelper.newBuilder(" ").append(
				firstPart == null ? "" : firstPartTranscribedNumber.format(meta)).append(" ").append(
						secondPart != null ? secondPartTranscribedNumber.format(meta)  : "").toString();
	}

}
