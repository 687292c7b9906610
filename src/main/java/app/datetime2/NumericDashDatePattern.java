/*
 * Speaks dates written as a month name, a day and a 3-4 digit year separated by dashes, such as
 * "March-12-2020", as an ordinal date with the year.
 */
package app.datetime2;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;

import numbers.spanish.EnglishNumberMilafen;

import java.util.Calendar;
import java.util.regex.Matcher;

public class NumericDashDatePattern extends DatePattern {

  public NumericDashDatePattern(EnglishNumberMilafen nn, int pivotYear, Calendar cal) {
    super(nn, pivotYear, cal);
    String regex = StringHelper.newBuilder("(?<=\\W)").append(this.monthAlternation).append("\\-(\\d{1,2})\\-(\\d{3,4})(?=\\W)").toString();
    this.setPattern(regex);
  }

  @Override
  public String replaceMatch(Matcher m, String s2) {
    // Group 1 is the month name, group 2 the day and group 3 the year; here the month comes first,
    // unlike in DayMonthDashYearPattern.
    int day = Integer.parseInt(m.group(2));
    int mm = this.milafen.parseMonth(m.group(1));
    int year = Integer.parseInt(m.group(3));
    return this.milafen.verbalizeOrdinalDateYear(day, mm, year);
  }

}
