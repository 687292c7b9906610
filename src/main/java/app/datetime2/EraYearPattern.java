/*
 * Speaks a 1-4 digit year followed by a space and AD or BC as words.
 */
package app.datetime2;

import numbers.spanish.EnglishNumberMilafen;

import java.util.Calendar;
import java.util.regex.Matcher;

public class EraYearPattern extends DatePattern {

  public EraYearPattern(EnglishNumberMilafen nn, int pivotYear, Calendar cal) {
    super(nn, pivotYear, cal);
    String regex = "(?<=\\W)(\\d{1,4})(?=\\s(AD|BC)\\W)";
    this.setPattern(regex);
  }

  @Override
  public String replaceMatch(Matcher m, String s2) {
    // The era and its space sit only in the lookahead, so they stay in the text after the appended
    // space.
    return this.milafen.yearToWords(m.group(1)) + " ";
  }

}
