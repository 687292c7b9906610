/*
 * Shared base for the English date patterns. It holds a regex group of all month names for
 * subclasses to splice into their expressions, and verbalize expands a two-digit year before
 * speaking the date, but only when the date is valid.
 */
package app.datetime2;

import lang.dates.BaseDateMilafen;

import grammar.gender.AnimacyFlag;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;

import app.tts.util.StringUtils;

import numbers.spanish.EnglishNumberMilafen;

import java.util.Calendar;
import java.util.regex.MatchResult;

public abstract class DatePattern extends BaseDateMilafen<EnglishNumberMilafen> {

  public static final AnimacyFlag caseFlag = new AnimacyFlag(true);

  public final String monthAlternation;

  public DatePattern(EnglishNumberMilafen nn, int pivotYear, Calendar cal) {
    super(nn, pivotYear, cal);
    // Built from "(", the month names joined by "|", and ")", this forms one capturing group that
    // subclasses must count when numbering their own groups.
    this.monthAlternation = StringHelper.newBuilder("(").append(StringUtils.concat("|", nn.monthNames())).append(")").toString();
  }

  public String verbalize(int day, int month, int year, MatchResult m) {
    year = toFullYear(year);
    // An invalid date leaves the original matched text unchanged instead of being spoken.
    if (isValidDate(day, month, year)) {
      return this.milafen.verbalizeDate(day, month, year);
    }
    return m.group();
  }
}
