/*
 * Rewrites a colon-separated hours, minutes and seconds time such as "23:59:59" through
 * formatDuration.
 */
package normalizer.time;

import java.util.regex.Matcher;
import numbers.spanish.EnglishNumberMilafen;

/**
 * Pattern: 23:59:59, 2:23:59
 */
public class TimeColonSecondsRewriter extends TimeRewriter {

  public TimeColonSecondsRewriter(EnglishNumberMilafen milafen) {
    super(milafen);
    setPattern(new StringBuilder(milafen.standardPatternStart()).append("(\\d{1,2}):\\s?(\\d{2})((:)\\s?(\\d{2}))").append(milafen.standardPatternEnd()).toString());
  }

  @Override
  public String replaceMatch(Matcher matcher, String originalText) {
    // Group 5 holds the seconds; groups 3 and 4 only wrap the ":ss" part and its colon.
    return formatDuration(matcher, 1, 2, 5);
  }
}
