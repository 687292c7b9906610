/*
 * Base for rules that rewrite node-pattern matches in a frame's text with a fixed meta value,
 * compiling the pattern with extra matcher flags. The constructor hands all three values to the
 * base class, compiles the RegexPattern with matcherFlags and stores the meta; apply rewrites
 * frame.text match by match through getMeta and replaceMatch.
 */
package rules.de;

import audio.AudioFrame;

import matching.MatchResult2;
import matching.RegexPattern;

import meta.BaseNumberMeta;

import text.pattern.PatternRule;
import text.regex.NodeReplacer;
import text.regex.ReplaceUtils;

import java.util.regex.Matcher;

/**
 * The `BaseRangeReplacer` is a rule to replace a matched pattern using its meta-
 * information with respect to the current audio frame, with extra matcher flags.
 *
 * @param <TMeta> The meta-information generic type.
 */
public abstract class BaseRangeReplacer<TMeta extends BaseNumberMeta> extends PatternRule<TMeta> {
	
	public RegexPattern pattern;
	public TMeta meta;

	/**
	 * Instantiates a new Base range replacer.
	 * @param pattern the pattern
	 * @param flags the flags
	 * @param meta meta information
	 * @param matcherFlags the matcher flags
	 */
	public BaseRangeReplacer(String pattern, int flags, TMeta meta, int matcherFlags) {
		super(pattern, flags, matcherFlags);
		// The compiled pattern uses matcherFlags only; flags are passed to the base class but not
		// to compileWithFlags.
		initPatternWithFlags(pattern, flags, matcherFlags);
		this.meta = meta;
	}

	/**
	 * Applies the regular expression pattern to the given audio frame.
	 */
	@Override
	public void apply(AudioFrame frame) {
		frame.text = ReplaceUtils.replaceNodes(frame.text, pattern, new NodeReplacer() {
			@Override
			public String replacementFor(MatchResult2 match) {
				// Each replacement is built per match; frame.text is reassigned once replaceNodes
				// returns the whole rewritten text.
				return replaceMatch(match, getMeta(frame, match));
			}
		});
	}
	
	/**
	 * Resolve the meta-information (for the replacement)
	 * with respect to the current audio frame and the current input.
	 * @param frame the frame
	 * @param matcher the matcher (with a matching pattern)
	 * @return the meta-information type (specified by TMeta).
	 */
	@Override
	public TMeta resolveMeta(AudioFrame frame, Matcher matcher) {
		// This and getMeta both ignore the frame and match, so every replacement sees the meta
		// given at construction.
		return meta;
	}
	
	@Override
	public void initPattern(String pattern, int flags) {
		this.pattern = RegexPattern.compile(pattern);
	}
	
	@Override
	public void initPatternWithFlags(String pattern, int flags, int matcherFlags) {
		this.pattern = RegexPattern.compileWithFlags(pattern, matcherFlags);
	}
	
	public TMeta getMeta(AudioFrame frame, MatchResult2 match) {
		return meta;
	}

	/**
	 * Replace the matched pattern.
	 * @param match the match result
	 * @param meta meta information
	 * @return the string denoting the replacement.
	 */
	public abstract String replaceMatch(MatchResult2 match, TMeta meta);
}
