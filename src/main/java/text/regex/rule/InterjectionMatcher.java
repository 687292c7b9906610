/*
 * Parser built on RomanNumeralParser with the fixed string "I", a GermanMilafen and a
 * GrammaticalToken.
 */
package text.regex.rule;

import java.util.regex.Matcher;

import audio.AudioFrame;

import numbers.spanish.GermanMilafen;

import roman.RomanNumeralParser;

import token.features.GrammaticalToken;

public class InterjectionMatcher extends RomanNumeralParser<GermanMilafen, GrammaticalToken> {

	public InterjectionMatcher(GermanMilafen milafen, GrammaticalToken meta) {
		super("I", milafen, meta);
	}

	@Override
	public GrammaticalToken resolveMeta(AudioFrame audioFrame, Matcher matcher) {
		// Ignores the frame, the matcher and the constructor's meta, and returns a fresh
		// GrammaticalToken(false) on every call.
		return new GrammaticalToken(false);
	}
}
