/*
 * Reads a bracketed interval "[a,b]" as "de a à b": group 2 and group 3 are the two bounds, split
 * at a comma, and the brackets are dropped.
 */
package fr.math;

import numbers.spanish.FrenchMilafen;
import text.french.gender.FrenchGenderRules;

import java.util.Locale;
import java.util.regex.Matcher;

public class IntervalMilafen extends BasePatternMilafen {

	public IntervalMilafen(FrenchMilafen milafen,FrenchGenderRules context) {
		super(milafen,context);
		// [^\[\]]+ is greedy, so when there are several commas the split falls at the last one;
		// "[1,2,3]" gives a left bound of "1,2" and a right bound of "3".
		setPattern(String.format(Locale.ENGLISH, "%s(\\[)([^\\[\\]]+),([^\\[\\]]+)(])%s",
				milafen.standardPatternStart(),
				milafen.standardPatternEnd()));
	}

	@Override
	public String replaceMatch(Matcher m, String sspText) {
		 String leftStr = m.group(2);
		 String rightStr = m.group(3);

	        StringBuilder sb = new StringBuilder();

	        // The bounds are copied as written, with no number verbalization; tracing "[2,5]"
	        // gives "de 2 à 5".
	        if (leftStr != null && !leftStr.isEmpty()) {
	            sb.append("de");
	            sb.append(" ");
	            sb.append(leftStr);

	            if (rightStr != null && !rightStr.isEmpty()) {
	                sb.append(" ");
	                sb.append("à");
	                sb.append(" ");
	                sb.append(rightStr);
	            }
	        } else {
	            return m.group(0);
	        }

	        return sb.toString();
	}

}
