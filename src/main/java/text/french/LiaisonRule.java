/*
 * Reads the liaison "t" of an inverted question as a word of its own: "a-t-il" and "va-t-elle"
 * become "a t il" and "va t elle", so the letter is voiced between the verb and the pronoun.
 */
package text.french;

import java.util.regex.Matcher;

import numbers.spanish.FrenchMilafen;
import text.pattern.PatternApplier;

public class LiaisonRule extends PatternApplier<FrenchMilafen> {

	public LiaisonRule(FrenchMilafen milafen) {
		super(milafen);
		// Group 1 is the verb's last letter and group 2 the pronoun.
		setPatternWithFlags("([" + milafen.allCharactersReg() + "])-t-(il|elle|on|ils|elles)(?![" + milafen.allCharactersReg() + "])",
				java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.UNICODE_CASE);
	}

	@Override
	public String replaceMatch(Matcher matcher, String inputText) {
		return matcher.group(1) + " t " + matcher.group(2);
	}
}
