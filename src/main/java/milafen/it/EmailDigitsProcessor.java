/*
 * Rewrites e-mail addresses whose last segment before '@' is made only of digits, reading those
 * digits one at a time through the inherited context. The pattern is set once in the constructor,
 * and replaceMatch either substitutes the digits or returns the match untouched.
 */
package milafen.it;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import grammar.gender.GrammarMeta;
import numbers.spanish.LanguageRules;
import text.pattern.typed.TypedPatternApplier;

/**
 * Replaces an all-digit part in front of the '@' of e-mail addresses with digit names.
 */
public class EmailDigitsProcessor extends TypedPatternApplier {

  public static final Pattern digitPattern = Pattern.compile("\\d+");

  public static final GrammarMeta meta = new GrammarMeta();

  public EmailDigitsProcessor(LanguageRules rules) {
    super(rules);
    setPattern(String.format(
        Locale.ENGLISH, "%s((\\w+)\\.)*(\\w+)(@)(\\w+)(\\.(\\w+))+(/)?%s", rules.standardPatternStart(), rules.standardPatternEnd()));
  }

  @Override
  public String replaceMatch(Matcher matcher, String isoSeq) {
    Objects.requireNonNull(matcher);
    String subString = matcher.group();
    String digitsSeq = matcher.group(3);

    if (digitPattern.matcher(digitsSeq).matches()) {
      int segStart = matcher.start(3) - matcher.start();
      int segEnd = matcher.end(3) - matcher.start();
      return subString.substring(0, segStart) + milafen.verbalizeDigits(digitsSeq,1, meta) + subString.substring(segEnd);
    }
    return subString;
  }
}
