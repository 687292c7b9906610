/*
 * Speaks dates joined by dashes in day, month name, year order, such as "12-March-2020", as an
 * ordinal date with the year.
 */
package app.datetime2;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;

import numbers.spanish.EnglishNumberMilafen;

import java.util.Calendar;
import java.util.regex.Matcher;

public class DayMonthDashYearPattern extends DatePattern {

  public DayMonthDashYearPattern(EnglishNumberMilafen nn, int pivotYear, Calendar cal) {
    super(nn, pivotYear, cal);
    String regex = StringHelper.newBuilder("(?<=\\W)(\\d{1,2})\\-").append(this.monthAlternation).append("\\-(\\d{3,4})(?=\\W)").toString();
    this.setPattern(regex);
  }

  @Override
  public String replaceMatch(Matcher m, String s2) {
    // Group 1 is the day, group 2 the month name and group 3 the 3-4 digit year; no ordinal suffix
    // is allowed, so no extra group shifts the numbering.
    int day = Integer.parseInt(m.group(1));
    int mm = this.milafen.parseMonth(m.group(2));
    int year = Integer.parseInt(m.group(3));
    return this.milafen.verbalizeOrdinalDateYear(day, mm, year);
  }
}
