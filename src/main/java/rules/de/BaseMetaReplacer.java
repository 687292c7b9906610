/*
 * Base for rules that rewrite every node-pattern match in a frame's text using one fixed meta
 * value. The constructor compiles the pattern into a RegexPattern and stores the meta; apply then
 * runs the replacement over frame.text, asking getMeta for each match's meta and the subclass's
 * replaceMatch for the new text.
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
 * The `BaseMetaReplacer` is a rule to replace a matched pattern using the meta-information
 * that applies to the matched pattern.
 * 
 * @param <TMeta> The meta-information generic type.
 */
public abstract class BaseMetaReplacer<TMeta extends BaseNumberMeta> extends PatternRule<TMeta> {
	
	/**
	 * Compiled by initPattern during construction; apply reads it, so it must be set before any
	 * frame is processed.
	 */
	public RegexPattern pattern;
	public TMeta meta;
	
	/**
	 * Instantiates a new Base meta replacer.
	 * @param pattern the pattern
	 * @param flags the flags
	 * @param meta meta information
	 */
	public BaseMetaReplacer(String pattern, int flags, TMeta meta) {
		super(pattern, flags);
		// Only the pattern string reaches RegexPattern.compile here; flags go to the base class
		// alone.
		initPattern(pattern, flags);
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
				// getMeta is called per match, so a subclass overriding it can vary the meta by
				// frame or match.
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
