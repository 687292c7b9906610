/*
 * Verbalizes a range of 12-hour times joined by a hyphen, as "start to end".
 */
package normalizer.time;

import java.util.regex.Matcher;
import numbers.spanish.EnglishNumberMilafen;

/**
 * Pattern: 2.00pm - 3.00pm, 12:00am-1:00am
 */
public class TimeRangeAmPmRewriter extends TimeRewriter {

  public TimeRangeAmPmRewriter(EnglishNumberMilafen milafen) {
    super(milafen);
    setPattern(new StringBuilder(milafen.standardPatternStart()).append("(\\d{1,2})((\\.|:)(\\d{2}))?\\s?(pm|am|PM|AM|p\\.m\\.|a\\.m\\.|P\\.M\\.|A\\.M\\.)?\\s?-\\s?(\\d{1,2})((\\.|:)(\\d{2}))?\\s?(pm|am|PM|AM|p\\.m\\.|a\\.m\\.|P\\.M\\.|A\\.M\\.)").append(milafen.standardPatternEnd()).toString());
  }

  @Override
  public String replaceMatch(Matcher matcher, String originalText) {
    // Each side falls back to the whole match on its own. The first marker is optional, so in "2 -
    // 3pm" group 5 is null.
    return formatTimeWithPeriod(matcher, 1, 4, 5) + " to " + formatTimeWithPeriod(matcher, 6, 9, 10);
  }
}
