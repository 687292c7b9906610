/*
 * Turns a long of up to fifteen digits into English number words. verbalize slices the value into
 * five three-digit groups, renders each with threeDigitWords and twoDigitWords, and follows each
 * with its scale word. The flag named feminine picks cardinal words when true and ordinal words
 * when false, and only the last group follows it, since higher groups are always passed true.
 */
package lang.numwords;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import grammar.gender.AnimacyFlag;
import app.tts.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EnglishMilafen extends NumberMilafen<AnimacyFlag> {

  public final String[] unitNames = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
      "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen"};

  public final String[] ordinalNames = {"zero", "first", "second", "third", "fourth", "fifth", "sixth",
      "seventh", "eighth", "ninth", "tenth", "eleventh", "twelfth"};

  /**
   * Indexed by the tens digit; entries 0 and 1 are null because values under 20 come from
   * unitNames.
   */
  public final String[] tensNames = {null, null, "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety"};

  public final String[] tensOrdinalNames = {null, "tieth", "twentieth", "thirtieth", "fortieth",
      "fiftieth", "sixtieth", "seventieth", "eightieth", "ninetieth"};

  @Override
  public String verbalize(long value, AnimacyFlag grammaticalFeatures) {


    // Taken from getAnimate; it only changes the form of the last group or of the last scale word.
    boolean feminine = grammaticalFeatures.getAnimate();


    List<String> verbalizedTokens = new ArrayList<>();

    // Zero and negatives. Numbers above 999999999999999 are not supported.
    if (value > 999999999999999L) {
      throw new IllegalArgumentException("Number to verbalize is too big.");
    } else if (value < 0) {
      value = -value;
      verbalizedTokens.add("minus ");
    } else if (value == 0) {
      return "zero";
    }

    // Slice the number into thousands and their remainders
    final int hundreds = (int) (value % 1000);
    // Each group holds the three digits of one scale, so 2,005,030 gives millions 2, thousands 5
    // and hundreds 30.
    final int thousands = (int) (value % 1000000 / 1000);
    final int millions = (int) (value % 1000000000 / 1000000);
    final int billions = (int) (value % 1000000000000L / 1000000000);
    final int trillions = (int) (value % 1000000000000000L / 1000000000000L);


    if (trillions > 0) {
      verbalizedTokens.add(threeDigitWords(trillions, true));
      verbalizedTokens.add("trillion");
    }

    if (billions > 0) {
      verbalizedTokens.add(threeDigitWords(billions, true));
      verbalizedTokens.add("billion");
    }

    if (millions > 0) {
      verbalizedTokens.add(threeDigitWords(millions, true));
      verbalizedTokens.add("million");
    }

    if (thousands > 0) {
      verbalizedTokens.add(threeDigitWords(thousands, true));
      verbalizedTokens.add("thousand");
    }


    if (hundreds > 0) {

      // "and" goes in only after a scale word and only before a last group under 100, so 1,005
      // gives the tokens one, thousand, and, five; values from 101 to 999 get their "hundred and"
      // from threeDigitWords.
      if (verbalizedTokens.contains("trillion")
          || verbalizedTokens.contains("billion")
          || verbalizedTokens.contains("million")
          || verbalizedTokens.contains("thousand")) {

        if (hundreds < 100) {
          verbalizedTokens.add("and");
        }
      }

      verbalizedTokens.add(threeDigitWords(hundreds, feminine));
    } else if (!feminine) {
      // An ordinal with a zero last group puts the suffix on the last scale word, so 2,000 gives
      // the tokens two and thousandth.
      verbalizedTokens.set(verbalizedTokens.size() - 1, verbalizedTokens.get(verbalizedTokens.size() - 1) + "th");
    }


    // Join all the elements.
    return StringUtils.join(" ", verbalizedTokens);
  }

  /**
   * Expects n from 0 to 99, since tensNames has ten entries; ordinalNames stops at twelve, so
   * ordinals from 13 to 19 are passed to StringHelper.appendTwo as the cardinal word with "th".
   */
  public String twoDigitWords(int n, boolean feminine) {
    if (n < 20) {
      if (feminine) {
        return unitNames[n];
      } else if (n <= 12) {
        return ordinalNames[n];
      } else {
        return StringHelper.appendTwo(new StringBuilder(), unitNames[n], "th");
      }
    }
    final int remainder = n % 10;
    if (remainder == 0) {
      if (feminine) {
        return tensNames[n / 10];
      } else {
        return tensOrdinalNames[n / 10];
      }
    }
    if (feminine) {
      return tensNames[n / 10] + " " + unitNames[remainder];
    } else {

      // Only the unit word takes the ordinal form: the ordinal 42 is "forty" plus the recursive
      // result for 2, giving "forty second", while the cardinal is "forty two".
      return tensNames[n / 10] + " " + twoDigitWords(remainder, feminine);
    }
  }


  /**
   * Expects n below 1000; for example 342 gives "three hundred and forty two", and a zero hundreds
   * digit goes straight to twoDigitWords.
   */
  public String threeDigitWords(int n, boolean feminine) {

    final int hundreds = n / 100;
    if (hundreds == 0) {
      return twoDigitWords(n, feminine);

    }
    final int remainder = n % 100;

    if (remainder == 0) {
      if (feminine) {
        return StringHelper.appendTwo(new StringBuilder(), unitNames[hundreds], " hundred");
      } else {
        return StringHelper.appendTwo(new StringBuilder(), unitNames[hundreds], " hundredth");
      }
    } else {
      return unitNames[hundreds] + " hundred and " + twoDigitWords(remainder, feminine);
    }

  }


}
