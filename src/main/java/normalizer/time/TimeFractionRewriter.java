/*
 * Matches values like "10:47.100", with an optional "mins" or "minutes" unit, and hands the three
 * numbers to the duration helper.
 */
package normalizer.time;

import java.util.regex.Matcher;
import numbers.spanish.EnglishNumberMilafen;

/**
 * Pattern: 10:47.100, 10:47.10 mins
 * where the digits after the dot are the fraction part
 */
public class TimeFractionRewriter extends TimeRewriter {

  public TimeFractionRewriter(EnglishNumberMilafen milafen) {
    super(milafen);
    setPattern(new StringBuilder(milafen.standardPatternStart()).append("(\\d{1,2}):\\s?(\\d{2})\\.\\s?(\\d{2,3})\\s?(mins|minutes|)").append(milafen.standardPatternEnd()).toString());
  }

  @Override
  public String replaceMatch(Matcher matcher, String originalText) {
    // The groups fill hour, minute and second in order, so "10:47.10" passes 10, 47 and 10.
    return formatHourMinuteSecond(matcher, 1, 2, 3);
  }
}
