/*
 * Speaks a 3-4 digit year that sits right before a closing parenthesis after a capitalized word,
 * as in "Report (1999)", keeping the word and its separator.
 */
package app.datetime2;

import numbers.spanish.EnglishNumberMilafen;

import java.util.Calendar;
import java.util.regex.Matcher;

public class NameYearPattern extends DatePattern {

  public NameYearPattern(EnglishNumberMilafen nn, int pivotYear, Calendar cal) {
    super(nn, pivotYear, cal);
    String regex = "(?<=\\W)(\\b[A-Z][A-Za-z]*\\b)(\\.\\,\\s|\\s|\\s\\(\\s|\\s\\(|\\.\\s\\(|\\.\\s\\(\\s)(\\d{3,4})\\s?(?=\\))";
    this.setPattern(regex);
  }

  @Override
  public String replaceMatch(Matcher m, String s2) {
    // The separator group is copied as written, so "Report (1999)" yields "Report (" plus a space
    // and the spoken year, and the closing parenthesis stays.
    return m.group(1) + m.group(2) + " " + this.milafen.yearToWords(m.group(3));
  }

}
