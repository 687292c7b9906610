/*
 * Rewrites compact durations such as "2h10m10s" or "2h10m" through formatDuration.
 */
package normalizer.time;

import java.util.regex.Matcher;
import numbers.spanish.EnglishNumberMilafen;

/**
 * Pattern: 2h10m10s, 2h10m
 */
public class DurationHmsRewriter extends TimeRewriter {

  public DurationHmsRewriter(EnglishNumberMilafen milafen) {
    super(milafen);
    setPattern(new StringBuilder(milafen.standardPatternStart()).append("(\\d{1,2})h\\s?(\\d{1,2})m\\s?((\\d{1,2})s)?").append(milafen.standardPatternEnd()).toString());
  }

  @Override
  public String replaceMatch(Matcher matcher, String originalText) {
    // Group 4 holds the bare seconds digits and is null when no seconds are written; group 3 also
    // contains the "s".
    return formatDuration(matcher, 1, 2, 4);
  }
}
