/*
 * Rewrites blood-pressure readings introduced by a German keyword, such as "Blutdruck von 120/80",
 * keeping the keyword text and reading the two values as definite number words joined by "zu".
 */
package milafen.de;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import numbers.spanish.GermanMilafen;
import text.pattern.PatternApplier;

/**
 * Replaces blood pressure rate. When the pattern is matched,
 * the spelled out groups are combined with German spelled out
 * words to get a full match.
 */
public class GermanBloodPressureRangeProcessor extends PatternApplier {

  /**
   * Holds the milafen with its concrete type for replaceMatch; it is assigned only after
   * setPattern, which reads the constructor parameter instead.
   */
  public GermanMilafen context;
  
  public GermanBloodPressureRangeProcessor(GermanMilafen context) {
    super(context);
    // Group 1 is the keyword plus any following letters, spaces, digits, commas, colons or
    // brackets; group 3 accepts 90 to 250, group 5 accepts 60 to 140, and group 4, the separator,
    // is dropped from the output.
    setPattern(String.format(Locale.ENGLISH, "%s((?:Blutdruck|Bluthochdruck|Blutdruckwert(en)?)[%s\\s\\d,:()]+)\\s(%s)\\s?([/:])\\s?(%s)%s",
      context.standardPatternStart(),
      context.allCharactersReg(),
      "9[0-9]|1[0-9][0-9]|2[0-4][0-9]|250",
      "[6-9][0-9]|1[0-3][0-9]|140",
      context.standardPatternEnd()));
    this.context = context;
  }
  
  @Override
  public String replaceMatch(Matcher matcher, String isoSeq) {
    Objects.requireNonNull(matcher);
    String upperNum=matcher.group(3), lowerNum=matcher.group(5), punct = matcher.group(1);
    return punct+" "+context.verbalizeWord(upperNum, GermanMilafen.definiteMeta)+" zu "+context.verbalizeWord(lowerNum, GermanMilafen.definiteMeta);
  }

}
