/*
 * Speaks dates written as a day, an optional ordinal suffix, an optional "of", a month name, an
 * optional comma and a 3-4 digit year, such as "3rd of March, 2020", as an ordinal date.
 */
package app.datetime2;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;

import numbers.spanish.EnglishNumberMilafen;

import java.util.Calendar;
import java.util.regex.Matcher;

public class DayMonthYearPattern extends DatePattern {

  public DayMonthYearPattern(EnglishNumberMilafen nn, int pivotYear, Calendar cal) {
    super(nn, pivotYear, cal);
    String regex = StringHelper.newBuilder("(?<=\\W)(\\d{1,2})\\-?").append(nn.unsupportedOperation()).append("?\\s(of\\s)?").append(this.monthAlternation).append("\\,?\\s(\\d{3,4})(?=\\W)").toString();
    // The lookbehind needs a non-word character before the day, so a date at the very start of the
    // text is not matched.
    this.setPattern(regex);
  }

  @Override
  public String replaceMatch(Matcher m, String s2) {
    // Group 1 is the day, group 4 the month and group 5 the year; the numbering counts one group
    // from the ordinal suffix and one for "of" before the month group.
    int day = Integer.parseInt(m.group(1));
    int mm = this.milafen.parseMonth(m.group(4));
    int year = Integer.parseInt(m.group(5));
    return this.milafen.verbalizeOrdinalDate(day, mm, year);
  }
}
