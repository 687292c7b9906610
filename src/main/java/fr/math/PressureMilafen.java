/*
 * Rewrites blood-pressure readings such as "120/80 mmHg" as French speech by verbalizing each two-
 * or three-digit value and always ending with the full unit name "millimètres de mercure".
 */
package fr.math;

import numbers.spanish.FrenchMilafen;
import text.french.gender.FrenchGenderRules;
import formatting.FormatOptions;

import java.util.Locale;
import java.util.regex.Matcher;

public class PressureMilafen extends BasePatternMilafen {

	public PressureMilafen(FrenchMilafen milafen,FrenchGenderRules context) {
		super(milafen,context);

		// The separator class accepts a backslash, slash or colon, with at most one space on each
		// side; group 1 and group 3 hold the two numbers, and the unit may be abbreviated or
		// already spelled out.
		setPattern(String.format(Locale.ENGLISH,
				"%s(\\d{2,3})\\s?([\\\\/:])\\s?(\\d{2,3})\\s?(mmHg|millimètres de mercure)%s",
				milafen.standardPatternStart(), milafen.standardPatternEnd()));

	}

	@Override
	public String replaceMatch(Matcher m, String sspText) {
		String num1 = m.group(1);
		String num2 = m.group(3);

		FormatOptions opts = FormatOptions.defaults();

		StringBuilder sb = new StringBuilder();

		// Both numbers get the same FormatOptions.defaults(), whatever words surround the reading
		// in the text.
		String num1Phrase = milafen.verbalizeWord(num1, opts);
		String num2Phrase = milafen.verbalizeWord(num2, opts);

		com.huawei.hms.mlkit.tts.synthesis.StringHelper.appendFour(sb, num1Phrase, " ", "sur", " ").append(num2Phrase).append(" ")
				.append("millimètres de mercure");

		return sb.toString();

	}

}
