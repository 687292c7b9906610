/*
 * Reads the liaison "t" of an inverted question with the pronoun it leads into: "a-t-il" and
 * "va-t-elle" become "a til" and "va telle", as they are spoken.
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
		return matcher.group(1) + " t" + matcher.group(2);
	}
}
