/*
 * Speaks two 3-4 digit years joined by "and", "or" or "to" after a cue word or punctuation mark,
 * such as "from 1990 to 1995", keeping the cue and connector words.
 */
package app.datetime2;

import numbers.spanish.EnglishNumberMilafen;

import java.util.Calendar;
import java.util.regex.Matcher;

public class YearRangePattern extends DatePattern {

  public YearRangePattern(EnglishNumberMilafen nn, int pivotYear, Calendar cal) {
    super(nn, pivotYear, cal);
    String regex = "(?<=\\W)(\\,|\\'|\\\"|through|early|until|Until|Through|From|from|Since|between|since|In|in|of|Before|before|born|Born)\\s(\\d{3,4})\\s(and|or|to)\\s(\\d{3,4})(?=\\W{2}|\\s)";
    this.setPattern(regex);
  }

  @Override
  public String replaceMatch(Matcher m, String s2) {
    // Groups 1 and 3 are copied unchanged, and only groups 2 and 4 become words.
    return m.group(1) + " " + this.milafen.yearToWords(m.group(2)) + " " + m.group(3) + " " + this.milafen.yearToWords(m.group(4));
  }

}
