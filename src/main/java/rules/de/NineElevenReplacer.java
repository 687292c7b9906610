/*
 * Rewrites the 9/11 number after a fixed word into its entry in the language's shortening
 * dictionary, keeping the rest of the match; every match gets the milafen's weak meta.
 */
package rules.de;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;

import audio.AudioFrame;

import numbers.spanish.GermanMilafen;

import text.pattern.PatternRule;

import token.features.GrammaticalToken;

import java.util.Map;
import java.util.regex.Matcher;

/**
 * The rule for 9/11 entity
 */
public class NineElevenReplacer extends PatternRule<GrammaticalToken> {


	public final GermanMilafen language;

	/**
	 * Instantiates a new 9/11 replacer.
	 *
	 * @param ctx the language
	 */
	public NineElevenReplacer(GermanMilafen ctx) {
		super(StringHelper.appendStandardPatternEnd(ctx, new StringBuilder().append(ctx.standardPatternStart())
				.append("(Anschlag\\s+(9\\/\\s?11))")), 0);
		// The compiled pattern wraps the expression in the language's standard start and end
		// fragments.
		this.initPattern(ctx.standardPatternStart()
				+ "(Anschlag\\s+(9\\/\\s?11))" + ctx.standardPatternEnd(), 0);
		this.language = ctx;
	}

	/**
	 * Resolve 9/11 meta.
	 */
	@Override
	public GrammaticalToken resolveMeta(AudioFrame frame, Matcher matcher) {
		return GermanMilafen.weakMeta;
	}

	@Override
	public String formatMatch(Matcher matcher, GrammaticalToken meta) {
		Map<String, String> dict = language.context().shorteningsDict();
		// Only group 2's text is swapped; a missing dictionary key gives null and makes replace
		// throw.
		return matcher.group(0).replace(matcher.group(2), dict.get("9\\/11"));
	}

}
