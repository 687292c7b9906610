package text.pattern;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import audio.AudioFrame;
import text.regex.MatcherReplacer;
import text.regex.ReplaceUtils;
import numbers.spanish.LanguageRules;

/**
 * Base class for components that transform text matching a single pattern,
 * using a replacement string generated from the match.
 *
 * @param <TMilafen> the milafen available to subclasses during replacement
 */
public abstract class PatternApplier<TMilafen extends LanguageRules> implements Applier {
	public final TMilafen milafen;
	public Pattern pattern;

	public PatternApplier(TMilafen milafen) {
		Objects.requireNonNull(milafen);
		this.milafen = milafen;
	}

	@Override
	public void apply(AudioFrame audioFrame) {
		try {
			audioFrame.text = ReplaceUtils.replaceMatches(audioFrame.text, pattern, new MatcherReplacer() {
				@Override
				public String replace(Matcher matcher) {
					return replaceMatch(matcher, audioFrame.text);
				}
			});
		} catch (IllegalArgumentException | NullPointerException e) {
			SmartLog.w("AbstractPatternApplier", "failed to replace entity", e);
		}
	}

	/**
	 * Compiles and sets the active pattern.
	 *
	 * @param pattern the regular expression
	 */
	public void setPattern(String pattern) {
		this.pattern = Pattern.compile(pattern);
	}

	/**
	 * Compiles and sets the active pattern with explicit regex flags.
	 *
	 * @param pattern the regular expression
	 * @param flags   {@link Pattern} flags (e.g. {@link Pattern#MULTILINE})
	 */
	public void setPatternWithFlags(String pattern, int flags) {
		this.pattern = Pattern.compile(pattern, flags);
	}

	/**
	 * Builds the replacement string for the current {@link Matcher} match.
	 *
	 * @param matcher   the current match
	 * @param inputText the full input string
	 * @return the replacement string
	 */
	public abstract String replaceMatch(Matcher matcher, String inputText);
}
