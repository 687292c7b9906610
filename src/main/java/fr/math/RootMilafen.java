/*
 * Reads a square-root sign followed by a number or a single word character as French, so "√9"
 * becomes " racine carrée de 9". The table's keys feed both the regex alternation and replaceAll,
 * so any new entry must be valid regex and must still read correctly when joined with "|".
 */
package fr.math;

import numbers.spanish.FrenchMilafen;
import text.french.gender.FrenchGenderRules;
import app.tts.util.StringUtils;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;

public class RootMilafen extends BasePatternMilafen{

	public static final Map<String, String> rootReplacements = new TreeMap<>();
	static {
        rootReplacements.put("√", " racine carrée de ");
        
		}
	public RootMilafen(FrenchMilafen milafen,FrenchGenderRules context) {
		super(milafen,context);

		String rootAlternatives = StringUtils.join("|", rootReplacements.keySet());

		// The operand must follow the sign directly, so "√ 9" with a space does not match, while
		// "√12" and "√x" do.
		setPattern(String.format(Locale.ENGLISH, "%s(%s)(\\d+|\\w)%s", milafen.standardPatternStart(),
				rootAlternatives,
				milafen.standardPatternEnd()));
	}
	@Override
	public String replaceMatch(Matcher m, String text) {
		String matched = m.group(0);

		for (String pattern : rootReplacements.keySet()) {
			String replacement = rootReplacements.get(pattern);
			if (replacement != null) {
				matched = matched.replaceAll(pattern, replacement);
			}
		}
		return matched;
	}

}
