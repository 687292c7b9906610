/*
 * Gives time rewriters shared helpers that read hour, minute and second capture groups by index.
 * They pass these to the English number milafen as a duration, as a 12-hour time with its am/pm
 * marker, or as a 24-hour time. When parsing or verbalizing throws IllegalArgumentException, they
 * fall back to the whole matched text.
 */
package normalizer.time;

import java.util.regex.Matcher;
import numbers.spanish.EnglishNumberMilafen;
import text.grammar.step.ProcessingStep;

/**
 * Base class of the time rewriters, verbalizing the hour, minute and second groups of a match
 */
public abstract class TimeRewriter extends ProcessingStep<EnglishNumberMilafen> {

  public TimeRewriter(EnglishNumberMilafen milafen) {
    super(milafen);
  }

  /**
   * format a duration of hours, minutes and seconds, such as 1h 05m 30s or 10:15:30;
   * hour should not be null
   */
  public String formatDuration(Matcher matcher, int hourFlag, int minuteFlag, int secondFlag) {
    try {
      Integer hour = Integer.valueOf(matcher.group(hourFlag));
      Integer minute = matcher.group(minuteFlag) == null ? null : Integer.valueOf(matcher.group(minuteFlag));
      Integer second = matcher.group(secondFlag) == null ? null : Integer.valueOf(matcher.group(secondFlag));

      return milafen.verbalizeTime(hour, minute, second);
    } catch (IllegalArgumentException i) {
      return matcher.group();
    }
  }

  /**
   * format hour, minute, second,
   * hour should not be null
   */
  public String formatHourMinuteSecond(Matcher matcher, int hourFlag, int minuteFlag, int secondFlag) {
    try {
      Integer hour = Integer.valueOf(matcher.group(hourFlag));
      // An unmatched optional group reaches the milafen as null. A missing hour makes
      // Integer.valueOf throw NumberFormatException, which the catch covers as a subclass of
      // IllegalArgumentException.
      Integer minute = matcher.group(minuteFlag) == null ? null : Integer.valueOf(matcher.group(minuteFlag));
      Integer second = matcher.group(secondFlag) == null ? null : Integer.valueOf(matcher.group(secondFlag));

      return milafen.verbalizeDuration(hour, minute, second);
    } catch (IllegalArgumentException i) {
      return matcher.group();
    }
  }

  public String formatTimeWithPeriod(Matcher matcher, int hourFlag, int minuteFlag, int periodFlag) {
    try {
      Integer hour = Integer.valueOf(matcher.group(hourFlag));
      Integer minute = matcher.group(minuteFlag) == null ? null : Integer.valueOf(matcher.group(minuteFlag));
      // The marker is passed exactly as matched, for example "p.m." or "PM".
      String amPm = matcher.group(periodFlag);
      return milafen.verbalizeClockTime12(hour, minute, amPm);
    } catch (IllegalArgumentException i) {
      return matcher.group();
    }
  }

  /**
   * format Hour and Minute, minute could be null
   */
  public String formatHourMinute(Matcher matcher, int hourFlag, int minuteFlag) {
    try {
      Integer hour = Integer.valueOf(matcher.group(hourFlag));
      Integer minute = matcher.group(minuteFlag) == null ? null : Integer.valueOf(matcher.group(minuteFlag));

      return milafen.verbalizeClockTime24(hour, minute);
    } catch (IllegalArgumentException i) {
      return matcher.group();
    }
  }
}
