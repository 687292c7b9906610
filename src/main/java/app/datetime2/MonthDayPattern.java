/*
 * Speaks a month name followed by a day with an optional dash and ordinal suffix, as in "March
 * 3rd", in the ordinal day-of-month form.
 */
package app.datetime2;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;

import numbers.spanish.EnglishNumberMilafen;

import java.util.Calendar;
import java.util.regex.Matcher;

public class MonthDayPattern extends DatePattern {

  public MonthDayPattern(EnglishNumberMilafen nn, int pivotYear, Calendar cal) {
    super(nn, pivotYear, cal);
    String regex = StringHelper.newBuilder("(?<=\\W)").append(this.monthAlternation).append("\\s(\\d{1,2})\\-?").append(nn.unsupportedOperation()).append("?(?=\\W)").toString();
    this.setPattern(regex);
  }

  @Override
  public String replaceMatch(Matcher m, String s2) {
    // Group 1 is the month and group 2 the day; the suffix group is not read.
    int day = Integer.parseInt(m.group(2));
    int mm = this.milafen.parseMonth(m.group(1));
    return this.milafen.verbalizeOrdinalMonthOf(day, mm);
  }
}
