/*
 * Verbalizes a number written directly before a suffix from the milafen's unsupportedOperation
 * pattern and speaks only the number. The suffix and the nearby words set agreement in
 * resolveMeta. The suffix "ère" forces feminine, and a 1 takes its gender from a preceding
 * determiner or from the next word. A preceding plural determiner such as "les" makes the number
 * plural.
 */
package fr.numbers;

import formatting.FormatOptions;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import grammar.gender.Gender;
import audio.AudioFrame;
import grammar.number.GrammaticalNumber;
import numbers.spanish.FrenchMilafen;
import text.french.gender.GenderDetector;
import text.pattern.PatternRule;
import textmatch.WordFetcher;

public class FrenchArticleNumberRule extends PatternRule<FormatOptions> {
  public static final Gender DEFAULT_GENDER = Gender.MASCULINE;
  /**
   * Compared without lower-casing, so "Le" or "La" does not match.
   */
  public static final Pattern MASCULINE_DETERMINER = Pattern.compile("^(le|mon|ton|son|mon)$");
  public static final Pattern FEMININE_DETERMINER = Pattern.compile("^(la|ma|ta|sa|ma)$");
  public static final Pattern PLURAL_DETERMINER = Pattern.compile("^(les|mes|tes|ses|mes)$");

  public final FrenchMilafen context;
  public final WordFetcher contextFetcher;
  public final GenderDetector genderAnnotator;

  public FrenchArticleNumberRule(FrenchMilafen context, WordFetcher contextFetcher,
      GenderDetector frenchGenderDetector) {
    super("(?<=\\W)" + "((\\d+)(" + context.unsupportedOperation() + "))", 1);
    initPattern("(?<=\\W)" + "((\\d+)(" + context.unsupportedOperation() + "))", 1);

    this.context = context;
    this.contextFetcher = contextFetcher;
    this.genderAnnotator = frenchGenderDetector;
  }

  public Gender resolveGender(AudioFrame text, Matcher match, String word, Long number) {
    Gender wordGender = null;

    // signifies we are maybe facing a feminine Number
    if (word.equals("\u00e8re")) {
      wordGender = Gender.FEMININE;
    } else if (number == 1) {
      String nearest = contextFetcher.getNthWordBefore(text, match, getFlags(), 1);

      if (nearest != null) {
        if (MASCULINE_DETERMINER.matcher(nearest).matches()) {
          wordGender = Gender.MASCULINE;
        }

        // The two determiner patterns share no word, so at most one of these tests sets the
        // gender.
        if (FEMININE_DETERMINER.matcher(nearest).matches()) {
          wordGender = Gender.FEMININE;
        }
      }

      // We try to resolve the word after to see if it is feminine or masculine
      if (wordGender == null) {
        nearest = contextFetcher.getNthWordAfter(text, match, getFlags(), 1);
        wordGender = nearest == null ? null : genderAnnotator.detect(nearest);
      }
    }

    // The detector's fallback, and then masculine, keep the result non-null.
    wordGender = wordGender == null ? genderAnnotator.getDefaultGender() : wordGender;
    wordGender = wordGender == null ? DEFAULT_GENDER : wordGender;

    return wordGender;
  }

  public GrammaticalNumber resolveNumber(AudioFrame text, Matcher match,
      String article, Long number) {
    String nearest = contextFetcher.getNthWordBefore(text, match, getFlags(), 1);
    // Only the word directly before the number counts: "les", "mes", "tes" or "ses" gives plural,
    // and any other word or no word gives singular.
    GrammaticalNumber agreement = nearest != null && PLURAL_DETERMINER.matcher(nearest).matches()
        ? GrammaticalNumber.PLURAL
        : GrammaticalNumber.SINGULAR;

    return agreement;
  }

  @Override
  public FormatOptions resolveMeta(AudioFrame text, Matcher match) {
    String article = match.group(3);
    Long target = Long.valueOf(match.group(2));

    Gender gender = resolveGender(text, match, article, target);
    GrammaticalNumber number = resolveNumber(text, match, article, target);

    return new FormatOptions(number, gender, true, true, false, false);
  }

  @Override
  public String formatMatch(Matcher match, FormatOptions context) {

    String target = match.group(2);
    String ordinalTag = match.group(3);

    // For example "1ère" yields the words for 1 spoken with feminine options, and the suffix
    // itself is dropped.
    Long targetVal = Long.valueOf(target);

    // We consider the tag unsignificant for the actual number's value but usefull
    // for gender / number resolution
    return " " + this.context.numberToWords().verbalize(targetVal, context);
  }
}
