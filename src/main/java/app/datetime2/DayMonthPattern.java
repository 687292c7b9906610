/*
 * Speaks a day number with an optional dash and ordinal suffix followed by a month name, as in
 * "21st March", as an ordinal day of the month.
 */
package app.datetime2;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;

import numbers.spanish.EnglishNumberMilafen;

import java.util.Calendar;
import java.util.regex.Matcher;

public class DayMonthPattern extends DatePattern {

  public DayMonthPattern(EnglishNumberMilafen nn, int pivotYear, Calendar cal) {
    super(nn, pivotYear, cal);
    String regex = StringHelper.newBuilder("(?<=\\W)(\\d{1,2})\\-?").append(nn.unsupportedOperation())
        .append("?\\s").append(this.monthAlternation).append("(?=\\W)").toString();
    this.setPattern(regex);
  }

  @Override
  public String replaceMatch(Matcher m, String s2) {
    int day = Integer.parseInt(m.group(1));
    // The month is group 3 because the ordinal suffix takes group 2, with the day in group 1.
    int mm = this.milafen.parseMonth(m.group(3));
    return this.milafen.verbalizeOrdinalMonth(day, mm);
  }
}
