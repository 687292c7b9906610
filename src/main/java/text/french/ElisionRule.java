/*
 * Joins an elided word to the word it leans on: "l' avion", "qu' il" and "d' eau" become
 * "l'avion", "qu'il" and "d'eau", and a typographic apostrophe becomes a plain one.
 */
package text.french;

import java.util.regex.Matcher;

import numbers.spanish.FrenchMilafen;
import text.pattern.PatternApplier;

public class ElisionRule extends PatternApplier<FrenchMilafen> {

	public ElisionRule(FrenchMilafen milafen) {
		super(milafen);
		// Group 1 is the elided word with its apostrophe, the spaces after it are dropped.
		setPatternWithFlags("(?<![" + milafen.allCharactersReg() + "])((?:[cdjlmnst]|qu|jusqu|lorsqu|puisqu)['’])\\s+(?=[aeiouyhàâéèêëîïôœ])",
				java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.UNICODE_CASE);
	}

	@Override
	public String replaceMatch(Matcher matcher, String inputText) {
		return matcher.group(1).replace('’', '\'');
	}
}
