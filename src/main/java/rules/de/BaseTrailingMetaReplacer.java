/*
 * Base for rules that replace every node-pattern match in a frame's text, giving each replacement
 * the same stored meta value. Construction compiles the pattern without matcher flags and keeps
 * the meta; apply rewrites frame.text through ReplaceUtils, calling getMeta and then the
 * subclass's replaceMatch for each match.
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
 * The `BaseTrailingMetaReplacer` is a rule to replace a matched pattern using its meta-
 * information.
 * 
 * @param <TMeta> The meta-information generic type.
 */
public abstract class BaseTrailingMetaReplacer<TMeta extends BaseNumberMeta> extends PatternRule<TMeta> {
	
	public RegexPattern pattern;
	public TMeta meta;
	
	/**
	 * Instantiates a new Base trailing meta replacer.
	 * @param pattern the pattern
	 * @param flags the flags
	 * @param meta meta information
	 */
	public BaseTrailingMetaReplacer(String pattern, int flags, TMeta meta) {
		super(pattern, flags);
		// initPattern is an overridable call made from the constructor; a subclass override would
		// run before the subclass's own fields are initialised.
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
				// The string replaceMatch returns takes the place of the matched text.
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
		// resolveMeta serves Matcher-based callers and getMeta the node-based apply; both return
		// the constructor's meta.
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
