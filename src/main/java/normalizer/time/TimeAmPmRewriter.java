/*
 * Verbalizes a 12-hour time such as "2:00 pm" or "2.00PM", where the minutes are optional.
 */
package normalizer.time;

import java.util.regex.Matcher;
import numbers.spanish.EnglishNumberMilafen;

/**
 * Pattern: 2.00 pm or 2:00 pm or 2:00PM
 */
public class TimeAmPmRewriter extends TimeRewriter {

  public TimeAmPmRewriter(EnglishNumberMilafen milafen) {
    super(milafen);
    setPattern(new StringBuilder(milafen.standardPatternStart()).append("(\\d{1,2})((\\.|:)(\\d{2}))?\\s?(pm|am|PM|AM|p\\.m\\.|a\\.m\\.|P\\.M\\.|A\\.M\\.)").append(milafen.standardPatternEnd()).toString());
  }

  @Override
  public String replaceMatch(Matcher matcher, String originalText) {
    // Group 4 holds the minute digits and group 5 the marker; groups 2 and 3 only wrap the
    // separator.
    return formatTimeWithPeriod(matcher, 1, 4, 5);
  }

}
