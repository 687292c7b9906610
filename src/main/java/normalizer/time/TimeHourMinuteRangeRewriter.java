/*
 * Verbalizes two colon times joined by a hyphen, en dash or em dash, as "start to end".
 */
package normalizer.time;

import java.util.regex.Matcher;
import numbers.spanish.EnglishNumberMilafen;

/**
 * Pattern: 2:30-3:00, 2:30–2:45
 */
public class TimeHourMinuteRangeRewriter extends TimeRewriter {

  public TimeHourMinuteRangeRewriter(EnglishNumberMilafen milafen) {
    super(milafen);
    setPattern(new StringBuilder(milafen.standardPatternStart()).append("(\\d{1,2}):\\s?(\\d{2})\\s?(—|-|–)\\s?(\\d{1,2}):\\s?(\\d{2})").append(milafen.standardPatternEnd()).toString());
  }

  @Override
  public String replaceMatch(Matcher matcher, String originalText) {
    // Group 3 holds the dash, so the end time reads groups 4 and 5. Each half falls back to the
    // full match independently.
    return formatHourMinute(matcher, 1, 2) + " to " + formatHourMinute(matcher, 4, 5);
  }
}
