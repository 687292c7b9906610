/*
 * Holds a milafen through MilafenHolder and offers an adapt step that, as written, returns
 * the given frame unchanged; subclasses can override it.
 */
package text.milafen;

import audio.AudioFrame;

import numbers.spanish.LanguageRules;

import text.pattern.MilafenHolder;

public class TokenAdapter<TMilafen extends LanguageRules> extends MilafenHolder<TMilafen> {

	public TokenAdapter(TMilafen milafen) {
		super(milafen);
	}

	public AudioFrame adapt(AudioFrame audioFrame) {
		return audioFrame;
	}
}
