/*
 * Verbalizes a colon time such as "15:40" as a 24-hour clock time.
 */
package normalizer.time;

import java.util.regex.Matcher;
import numbers.spanish.EnglishNumberMilafen;

/**
 * Pattern: 2:10, 02:10, 15:40
 */
public class TimeHourMinuteRewriter extends TimeRewriter {

  public TimeHourMinuteRewriter(EnglishNumberMilafen milafen) {
    super(milafen);
    setPattern(new StringBuilder(milafen.standardPatternStart()).append("(\\d{1,2}):\\s?(\\d{2})").append(milafen.standardPatternEnd()).toString());
  }

  @Override
  public String replaceMatch(Matcher matcher, String originalText) {
    // "02:10" parses to hour 2 and minute 10; a space after the colon is also accepted.
    return formatHourMinute(matcher, 1, 2);
  }
}
