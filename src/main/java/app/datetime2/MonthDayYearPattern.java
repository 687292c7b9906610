/*
 * Speaks month-first dates such as "March 3rd, 2020", with an optional ordinal suffix and comma,
 * as an ordinal date with the year.
 */
package app.datetime2;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;

import numbers.spanish.EnglishNumberMilafen;

import java.util.Calendar;
import java.util.regex.Matcher;

public class MonthDayYearPattern extends DatePattern {

  public MonthDayYearPattern(EnglishNumberMilafen nn, int pivotYear, Calendar cal) {
    super(nn, pivotYear, cal);
    String regex = StringHelper.newBuilder("(?<=\\W)").append(this.monthAlternation).append("\\s(\\d{1,2})").append(nn.unsupportedOperation()).append("?\\,?\\s(\\d{3,4})(?=\\W)").toString();
    this.setPattern(regex);
  }

  @Override
  public String replaceMatch(Matcher m, String s2) {
    // Group 1 is the month, group 2 the day and group 4 the year, since the ordinal suffix takes
    // group 3.
    int day = Integer.parseInt(m.group(2));
    int mm = this.milafen.parseMonth(m.group(1));
    int year = Integer.parseInt(m.group(4));
    return this.milafen.verbalizeOrdinalDateYear(day, mm, year);
  }
}
