/*
 * Speaks a single 3-4 digit year that follows a cue word or punctuation mark, such as "since
 * 1990", and keeps the cue word.
 */
package app.datetime2;

import numbers.spanish.EnglishNumberMilafen;

import java.util.Calendar;
import java.util.regex.Matcher;

public class YearPhrasePattern extends DatePattern {

  public YearPhrasePattern(EnglishNumberMilafen nn, int pivotYear, Calendar cal) {
    super(nn, pivotYear, cal);
    // The lookahead requires two non-word characters or one whitespace after the year, so "in
    // 1990s" is not matched.
    String regex = "(?<=\\W)(\\,|\\'|\\\"|through|early|until|Until|Through|From|from|Since|since|In|in|of|Before|before|born|Born)\\s(\\d{3,4})(?=\\W{2}|\\s)";
    this.setPattern(regex);
  }

  @Override
  public String replaceMatch(Matcher m, String s2) {
    return m.group(1) + " " + this.milafen.yearToWords(m.group(2));
  }

}
