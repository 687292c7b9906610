/*
 * Speaks a 3-4 digit year that comes before up to two words and then games, championships or
 * champions, in lower, capitalized or upper case.
 */
package app.datetime2;

import numbers.spanish.EnglishNumberMilafen;

import java.util.Calendar;
import java.util.regex.Matcher;

public class GamesYearPattern extends DatePattern {

  public GamesYearPattern(EnglishNumberMilafen nn, int pivotYear, Calendar cal) {
    super(nn, pivotYear, cal);
    String regex = "(?<=\\W)(\\d{3,4})((\\s[A-Za-z]+){0,2}\\s(([Gg]ames?)|(GAMES?)|([Cc]hampionships?)|(CHAMPIONSHIPS?)|([Cc]hampions?)|(CHAMPIONS?)))(?=\\W)";
    this.setPattern(regex);
  }

  @Override
  public String replaceMatch(Matcher m, String s2) {
    // Group 2 keeps the leading space and the following words, so "2012 Summer Games" becomes the
    // spoken year plus " Summer Games".
    return this.milafen.yearToWords(m.group(1)) + m.group(2);
  }

}
