/*
 * Reads slash-separated dates such as 05/07/2019 or 5 / 7 / 19, with a year of two to four digits.
 */
package app.datetime2;

import java.util.Calendar;
import java.util.regex.Matcher;
import numbers.spanish.EnglishNumberMilafen;

public class SlashDateRule extends DatePattern {

	public SlashDateRule(EnglishNumberMilafen milafen, int pivotYear, Calendar calendar) {
		super(milafen, pivotYear, calendar);
		this.setPattern(
				milafen.standardPatternStart()
						+ "((\\d{1,2})\\s?[\\/]\\s?(\\d{1,2})\\s?[\\/]\\s?(\\d{2,4}))" + milafen.standardPatternEnd());
	}



	@Override
	public String replaceMatch(Matcher matcher, String group) {
		// Month-first attempt: group 3 fills the day slot and group 2 the month slot.
		final String voc = this.verbalize(Integer.parseInt(matcher.group(3)),
				Integer.parseInt(matcher.group(2)),
				Integer.parseInt(matcher.group(4)), matcher);
		// An unchanged result leads to a day-first retry.
		if (matcher.group().equals(voc)) {
			return this.verbalize(Integer.parseInt(matcher.group(2)),
					Integer.parseInt(matcher.group(3)),
					Integer.parseInt(matcher.group(4)), matcher);
		}
		return voc;
	}
}
