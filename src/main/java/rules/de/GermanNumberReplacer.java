/*
 * Verbalizes decimal numbers written with the language's decimal separator by passing the integer
 * and fractional digits to GermanNumberSequence, always under the definite meta.
 */
package rules.de;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;

import german.GermanNumberSequence;

import java.util.Objects;
import java.util.regex.Matcher;

import numbers.spanish.GermanMilafen;

import nlu.patterns.VerbalizedPattern;

import decimal.FloatingPointVerbalizer;

import token.features.GrammaticalToken;

import audio.AudioFrame;

/**
 * The German number replacer, a rule that replaces German Number (floating point) with their respective numbers in words and gender
 *
 */
public class GermanNumberReplacer extends VerbalizedPattern<GrammaticalToken, GermanMilafen> {

	public final FloatingPointVerbalizer milafen3;
	public final GermanMilafen language;
	public static final GrammaticalToken defaultMeta = GermanMilafen.definiteMeta;

	/**
	 * Instantiates a new German number replacer.
	 * 
	 * @param ctx the language (German)
	 * @param milafen the German number sequence milafen
	 */
	public GermanNumberReplacer(GermanMilafen ctx, FloatingPointVerbalizer milafen) {
		// Group 2 is the optionally signed integer part and may be empty, as in ',5'; group 3
		// holds the digits after the separator, so '3,14' gives '3' and '14'.
		super(ctx, StringHelper.appendStandardPatternEnd(ctx, new StringBuilder().append(ctx.standardPatternStart())
				.append("(").append("(-?\\d*)").append(ctx.floatingPointSymbolReg())
				.append(")").append("(\\d+)")), 1);
		// Only the milafen is checked; a null one fails construction with this message.
		Objects.requireNonNull(milafen, "germanNumberSequenceMilafen should not be null");
		this.language = ctx;
		this.milafen3 = milafen;
	}

	@Override
	public GrammaticalToken resolveMeta(AudioFrame frame, Matcher matcher) {
		return defaultMeta;
	}

	@Override
	public String formatMatch(Matcher matcher, GrammaticalToken meta) {
		String firstPart = matcher.group(2);
		String secondPart = matcher.group(3);
		// The meta argument is ignored; defaultMeta is used, the same value resolveMeta returns.
		return new GermanNumberSequence(firstPart, secondPart, language, milafen3)
				.verbalize(defaultMeta);
	}

}
