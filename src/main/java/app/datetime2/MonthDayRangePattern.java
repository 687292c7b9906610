/*
 * Speaks a month name followed by a day range, such as "May 3 - 5" or "May 3-5", as an ordinal
 * range within that month.
 */
package app.datetime2;

import numbers.spanish.EnglishNumberMilafen;

import java.util.Calendar;
import java.util.regex.Matcher;

public class MonthDayRangePattern extends DatePattern {

  public MonthDayRangePattern(EnglishNumberMilafen nn, int pivotYear, Calendar cal) {
    super(nn, pivotYear, cal);
    this.setPattern(this.monthAlternation + "\\s(\\d{1,2})\\s?-\\s?(\\d{1,2})(?=\\W)");
  }

  @Override
  public String replaceMatch(Matcher m, String s2) {
    // Group 1 is the month, group 2 the first day and group 3 the last day, and they are passed in
    // start, end, month order.
    int end = Integer.parseInt(m.group(3));
    int start = Integer.parseInt(m.group(2));
    int mm = this.milafen.parseMonth(m.group(1));
    return this.milafen.verbalizeOrdinalRange(start, end, mm);
  }
}
