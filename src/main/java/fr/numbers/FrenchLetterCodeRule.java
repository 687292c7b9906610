/*
 * Matches one letter glued to digits, such as "A12", between non-letter, non-digit characters, and
 * only inserts a space between them. resolveMeta still prepares singular options: gender comes
 * from the next word when the number modulo 20 is 1, and a digit-wise flag is set for a leading
 * zero.
 */
package fr.numbers;

import formatting.FormatOptions;
import grammar.gender.Gender;
import audio.AudioFrame;
import grammar.number.GrammaticalNumber;
import numbers.spanish.FrenchMilafen;
import java.util.regex.Matcher;
import text.french.gender.GenderDetector;
import text.pattern.PatternRule;
import textmatch.WordFetcher;

public class FrenchLetterCodeRule extends PatternRule<FormatOptions> {
  public static final Long MODULUS = 20L;
  public static final Long ONE = 1L;
  public static final Gender DEFAULT_GENDER = Gender.MASCULINE;

  public final FrenchMilafen context;
  public final WordFetcher contextFetcher;
  public final GenderDetector genderAnnotator;

  public FrenchLetterCodeRule(FrenchMilafen context,
                    WordFetcher contextFetcher, GenderDetector annotator) {
    // Group 1 is the letter and group 2, the target, is the digits.
    super("(?<=[^" + context.allCharactersReg() + "0-9])" +
        "([A-Za-z])(\\d+)" + "(?=[^" + context.allCharactersReg() + "0-9])",
        2);
    initPattern("(?<=[^" + context.allCharactersReg() + "0-9])" +
        "([A-Za-z])(\\d+)" + "(?=[^" + context.allCharactersReg() + "0-9])", 2);

    this.context = context;
    this.contextFetcher = contextFetcher;
    this.genderAnnotator = annotator;
  }

  public Gender resolveGender(AudioFrame text, Matcher match) {
    String nextWord = contextFetcher.getNthWordAfter(text, match, getFlags(), 1);
    Gender gender = nextWord == null ? null : genderAnnotator.detect(nextWord);
    gender = gender == null ? genderAnnotator.getDefaultGender() : gender;

    return gender == null ? DEFAULT_GENDER : gender;
  }

  @Override
  public FormatOptions resolveMeta(AudioFrame text, Matcher match) {
    String targetStr = match.group(getFlags());
    // Throws NumberFormatException for digit runs beyond the long range; no minus can match, so
    // the remainder below is never negative.
    Long targetVal = Long.valueOf(targetStr);

    Gender gender = DEFAULT_GENDER;
    String word = contextFetcher.getNthWordAfter(text, match, 2, 1);
    gender = ONE.equals(targetVal % MODULUS) ? resolveGender(text, match) : gender;

    // For example "B07" sets this fifth argument and "B70" does not.
    boolean isDigitWise = match.group(2).startsWith("0");
    return new FormatOptions(GrammaticalNumber.SINGULAR, gender, true, true, isDigitWise, true, word);
  }

  @Override
  public String formatMatch(Matcher match, FormatOptions context) {
    String firstGroup = match.group(1);
    String last = match.group(getFlags());

    // For example "A12" becomes "A 12"; the digits are not verbalized here.
    return firstGroup + " " + last;
  }
}
