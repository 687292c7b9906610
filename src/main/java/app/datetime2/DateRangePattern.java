/*
 * Finds two full month-day-year dates joined by a dash, en dash or em dash, and rewrites only the
 * joining dash as "to", leaving both dates as written.
 */
package app.datetime2;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;

import numbers.spanish.EnglishNumberMilafen;

import java.util.Calendar;
import java.util.regex.Matcher;

public class DateRangePattern extends DatePattern {

  public DateRangePattern(EnglishNumberMilafen nn, int pivotYear, Calendar cal) {
    super(nn, pivotYear, cal);
    String sep = "(—|-|–)\\s?";
    String regex = StringHelper.newBuilder("((?<=\\W)").append(this.monthAlternation).append("\\s(\\d{1,2})").append(nn.unsupportedOperation()).append("?\\,?\\s(\\d{3,4})\\s?").append(sep).append(this.monthAlternation).append("\\s(\\d{1,2})").append(nn.unsupportedOperation()).append("?\\,?\\s(\\d{3,4})(?=\\W))").toString();
    this.setPattern(regex);
  }

  @Override
  public String replaceMatch(Matcher m, String s2) {
    String date = m.group(0);
    if (date == null) {
      return "";
    }
    String sep = "\\s?(—|-|–)\\s?";
    // Every dash is replaced together with its optional surrounding spaces, so "May 1, 2020 - June
    // 2, 2020" becomes "May 1, 2020 to June 2, 2020".
    return date.replaceAll(sep, " to ");
  }
}
