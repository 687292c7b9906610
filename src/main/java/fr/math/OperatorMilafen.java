/*
 * Reads arithmetic and comparison expressions, built from numbers or single word characters joined
 * by operators, as French. Each operator symbol or spelled operator becomes a phrase set off by
 * commas, and each parenthesis is named aloud. The table's keys serve both as regex alternatives
 * in the constructor's pattern and as replaceAll patterns in replaceMatch, so every key must be
 * valid regex. Matches that look like chained slash fractions are returned unchanged.
 */
package fr.math;

import numbers.spanish.FrenchMilafen;
import text.french.gender.FrenchGenderRules;
import app.tts.util.StringUtils;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OperatorMilafen extends BasePatternMilafen{

	public final String operatorChars = "=<>≤≥";
	/**
	 * Matches runs free of comparison signs that are separated by at least two slashes, as in
	 * "1/2/3"; a single "a/b" does not match, so it is still read with "divisé par".
	 */
	public final Pattern fractionPattern =
			Pattern.compile("[^" + operatorChars + "]+/(([^" + operatorChars + "]+)/)+");

	/**
	 * TreeMap iterates keys in sorted order, and a space sorts before every symbol key, so the
	 * spelled-out keys such as " moins " run first; the comma-wrapped phrases produced later from
	 * symbols are therefore never rewritten a second time.
	 */
	public static final Map<String, String> operatorReplacements = new TreeMap<>();

	static {
		operatorReplacements.put("\\+", " ,  plusse ");
		operatorReplacements.put(" plus ", " ,  plusse ");
		operatorReplacements.put("-", " ,  moins ");
		operatorReplacements.put(" moins ", " ,  moins ");
		operatorReplacements.put("\\*", " ,  fois ");
		operatorReplacements.put(" fois ", " ,  fois ");
		operatorReplacements.put("×", " ,  fois ");

		operatorReplacements.put("/", " ,  divisé par ");
		operatorReplacements.put(" divisé par ", " ,  divisé par ");
		operatorReplacements.put("÷", " ,  divisé par ");

		operatorReplacements.put("=", " ,  égale ");
		operatorReplacements.put("<", " ,  est inférieur à ");
		operatorReplacements.put(" est inférieur à ", " ,  est inférieur à ");
		operatorReplacements.put(">", " ,  est supérieur à ");
		operatorReplacements.put(" est supérieur à ", " ,  est supérieur à ");
		operatorReplacements.put("≤", " ,  est inférieur ou égal à ");
		operatorReplacements.put(" est inférieur ou égal à ", " ,  est inférieur ou égal à ");
		operatorReplacements.put("≥", " ,  est supérieur ou égal à ");
		operatorReplacements.put(" est supérieur ou égal à ", " ,  est supérieur ou égal à ");
	}

	public OperatorMilafen(FrenchMilafen milafen,FrenchGenderRules context) {
		super(milafen,context);

		// Keys are joined into the alternation without escaping, which is why "+" and "*" are
		// stored already escaped.
		String operators = StringUtils.join("|", operatorReplacements.keySet());

		// A match needs an operand followed by at least two operator-operand pairs, so "1+2" alone
		// does not match while "1+2=3" does; each operand is a number with an optional decimal
		// part or a single word character.
		setPattern(String.format(Locale.ENGLISH, "%s(\\s?\\(*\\s?(\\d+([.,]\\d+)?|\\w)"
                        + "(\\s?(%s)\\s?\\(*\\s?(\\d+([.,]\\d+)?|\\w)\\s?\\)*\\s?((%s)\\s?(\\d+([.,]\\d+)?|\\w)\\s?\\)*\\s?)+)+)%s",
                milafen.standardPatternStart(), operators, operators,
				milafen.standardPatternEnd()));

	}

	@Override
	public String replaceMatch(Matcher m, String sspText) {
		String matched = m.group(0);

		Matcher mm =  fractionPattern.matcher(matched);
		if(mm.find()) {
			return matched;
		}

		for (String pattern : operatorReplacements.keySet()) {
			String replacement = operatorReplacements.get(pattern);
			if (replacement != null) {
				// For "1+2=3", the "=" key runs before "\\+" and the result is "1 ,  plusse 2 ,
				// égale 3".
				matched = matched.replaceAll(pattern, replacement);
			}
		}
		matched = matched.replaceAll("\\(", " ,  parenthèse ouvrante  , ");
		matched = matched.replaceAll("\\)", " ,  parenthèse fermante  , ");
        // Runs after all operator replacements and expands every "y" left in the match, so a
        // variable y is read by its letter name.
        matched = matched.replaceAll("y","y grecque");

		return matched;
	}
}
