/*
 * Base rule for serial numbers: subclasses supply the pattern and target group, and formatMatch
 * spells the match character by character. Slashes and hyphens are dropped, and each letter is
 * upper-cased and looked up in the milafen's phonemes dictionary. Digits are read with
 * numberToWords in chunks of up to three, or one at a time inside longer runs. resolveMeta always
 * gives singular, masculine options carrying the next word.
 */
package fr.numbers;

import formatting.FormatOptions;
import java.util.Locale;
import java.util.regex.Matcher;
import grammar.gender.Gender;
import audio.AudioFrame;
import grammar.number.GrammaticalNumber;
import numbers.spanish.FrenchMilafen;
import text.pattern.PatternRule;
import textmatch.WordFetcher;

public class FrenchSerialNumberRule extends PatternRule<FormatOptions> {
  public static final Gender DEFAULT_GENDER = Gender.MASCULINE;
  public static final Character SLASH = '/';
  public static final Character HYPHEN = '-';

  public final FrenchMilafen context;
  public final WordFetcher contextFetcher;

  public FrenchSerialNumberRule(String pattern, int targetGroup,
      FrenchMilafen context,
      WordFetcher contextFetcher) {
    super(pattern, targetGroup);
    initPattern(pattern, targetGroup);
    this.context = context;
    this.contextFetcher = contextFetcher;
  }

  /**
   * Counts the digit at position and the digits after it, up to three; a longer run returns 1. For
   * example "12A" from index 0 gives 2, and "1234" gives 1.
   */
  private int countFollowingDigits(char[] input, int position) {
    int n = 1;
    while (position + n < input.length && Character.isDigit(input[position + n])) {
      n++;

      if (n > 3) {
        // Runs of more than three digits are read digit by digit
        n = 1;
        break;
      }
    }

    return n;
  }

  private String readNumberChunk(char[] input, int position) {
    StringBuilder value = new StringBuilder(String.valueOf(input[position]));

    // Only the start of a digit run, or the last character, reads ahead; inside a run a single
    // digit is returned. So "1234" is read as 1, 2, 3, 4, while "123" is read as 123.
    if (position <= 0 || !Character.isDigit(input[position - 1]) || position == (input.length - 1)) {

      for (int j = 1; j < countFollowingDigits(input, position); j++) {
        value.append(input[position + j]);
      }
    }

    return value.toString();
  }

  @Override
  public FormatOptions resolveMeta(AudioFrame text, Matcher match) {
    String word = contextFetcher.getNthWordAfter(text, match, 2, 1);
    return new FormatOptions(GrammaticalNumber.SINGULAR, DEFAULT_GENDER, true, true, true,
        true, word, true);
  }

  @Override
  public String formatMatch(Matcher match, FormatOptions context) {

    char[] charVals = match.group(0).toCharArray();
    int bufferPos = 0;

    StringBuilder result = new StringBuilder();
    while (bufferPos < charVals.length) {
      if (charVals[bufferPos] == SLASH || charVals[bufferPos] == HYPHEN) {
        // '/' and '-' are noise in serial numbers
        // Shift cursor
        bufferPos++;
      } else if (Character.isLetter(charVals[bufferPos])) {
        String next = Character.toString(charVals[bufferPos]).toUpperCase(Locale.ENGLISH);
        String nonPhonetized = this.context.context().phonemesDict().get(next);
        result.append(" ").append(nonPhonetized).append(" ");
        bufferPos++;
      } else if (Character.isDigit(charVals[bufferPos])) {
        String digit = readNumberChunk(charVals, bufferPos);
        result.append(" ");
        String value = this.context.numberToWords().verbalize(Long.parseLong(digit), context);
        result.append(value).append(" ");

        // Advancing by the chunk length moves the cursor to the next unread character.
        bufferPos += digit.length();
      } else {
        // Any other character, such as a space or a dot, stops the spelling with an exception.
        throw new IllegalArgumentException(
            String.format(Locale.ROOT, "Illegal character %s in Serial Number",
                charVals[bufferPos], Locale.ENGLISH));
      }

    }

    return result.toString();
  }
}
