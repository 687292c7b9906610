/*
 * Speaks a month name followed by an optional comma and a 3-4 digit year, such as "March, 2020",
 * as the month name plus the year in words.
 */
package app.datetime2;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;

import numbers.spanish.EnglishNumberMilafen;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Matches a month name followed by a year.
 */
public class MonthYearPattern extends DatePattern {

  public Pattern monthNamePattern;

  public MonthYearPattern(EnglishNumberMilafen nn, int pivotYear, Calendar cal) {
    super(nn, pivotYear, cal);
    // Compiled from the same alternation so that replaceMatch can test the captured month text on
    // its own.
    this.monthNamePattern = Pattern.compile(this.monthAlternation);
    String regex = StringHelper.newBuilder("(?<=\\W)(").append(this.monthAlternation).append("\\,?\\s(\\d{3,4}))(?=\\W)").toString();
    this.setPattern(regex);
  }

  @Override
  public String replaceMatch(Matcher m, String s2) {
    // Group 1 wraps the whole match, so the month is group 2 and the year group 3; when no month
    // name is found, the text is kept.
    if (!monthNamePattern.matcher(m.group(2)).find()) {
      return m.group();
    }
    else {
      int mm = this.milafen.parseMonth(m.group(2));
      // parseMonth is treated as 1-based, so a result of 3 reads index 2 of monthNames; the comma
      // is not carried into the output.
      return this.milafen.monthNames()[mm-1] + " " + this.milafen.yearToWords(m.group(3));
    }
  }
}
