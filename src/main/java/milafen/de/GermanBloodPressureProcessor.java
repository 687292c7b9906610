/*
 * Rewrites readings like "120/80 mmHg" into spoken German: both values go through verbalizeWord
 * with the definite meta, are joined by "zu" and followed by the unit written out.
 */
package milafen.de;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import numbers.spanish.GermanMilafen;
import text.pattern.PatternApplier;

/**
 * Replaces blood pressure rate. Once a match is found, groups 1 and 3 are
 * turned into spoken form by using the context rules, and then combined with
 * German spelled out words to get a full match.
 */
public class GermanBloodPressureProcessor extends PatternApplier {

  public GermanMilafen context;

  public GermanBloodPressureProcessor(GermanMilafen context) {
    super(context);
    // Values are two or three digits; any of the three unit spellings matches, but replaceMatch
    // always emits "Milli-meter Quecksilber-säule", and the separator is never spoken.
    setPattern(String.format(Locale.ENGLISH, "%s(\\d{2,3})\\s?([/:])\\s?(\\d{2,3})\\s?(%s|%s|%s)%s",
        context.standardPatternStart(),
        "mmHg", "Milli-meter Quecksilber-säule", "mm Hg",
        context.standardPatternEnd()));
    this.context = context;
  }

  @Override
  public String replaceMatch(Matcher matcher, String isoSeq) {
    Objects.requireNonNull(matcher);
    String upperNum = matcher.group(1), lowerNum = matcher.group(3);
    return context.verbalizeWord(upperNum, GermanMilafen.definiteMeta)
        + " zu "
        + context.verbalizeWord(lowerNum, GermanMilafen.definiteMeta)
        + " Milli-meter Quecksilber-säule";
  }

}
