/*
 * English number rules: fixed month names, A-Z and a-z character classes, "." as decimal symbol,
 * and readings of durations, clock times, dates, ranges and years built on the EnglishMilafen.
 * Cardinal readings pass AnimacyFlag(true) while the ordinal date methods pass AnimacyFlag(false)
 * to the same converter. plural(String, int) picks the singular or plural unit word for every
 * counted value.
 */
package numbers.spanish;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import grammar.gender.AnimacyFlag;
import lang.numwords.EnglishMilafen;
import lang.rules.LanguageData;

/**
 * Special version for {@link AnimacyFlag}.
 */
public class EnglishNumberMilafen
    extends AbstractNumberMilafen<AnimacyFlag, EnglishMilafen> {

  /**
   * English month names.
   */
  static public final String[] MONTH_NAMES = {
      "January", "February", "March", "April", "May", "June", "July", "August",
      "September", "October", "November", "December"};

  public Map<String, String[]> customMonthNames = new HashMap<String, String[]>();

  public EnglishNumberMilafen(LanguageData context, EnglishMilafen numberConverter) {
    super(context, numberConverter);
  }

  /**
   * Verbalizes a duration given in minutes, seconds and milliseconds.
   */
  public String verbalizeDuration(Integer hours, Integer minutes, Integer seconds) {
    // Only the first argument is required and must be non-negative; each later argument may be
    // null, which ends the text there. The second must lie in 0..59 and the third in 0..999, and a
    // count of 1 keeps the singular unit word.
    final AnimacyFlag origin = new AnimacyFlag(true);
    StringBuilder clockTime = new StringBuilder();
    if (hours == null || hours < 0) {
      throw new IllegalArgumentException(String.format(Locale.ROOT, "Illegal number of hours, it is %s.", hours));
    }
    clockTime.append(numberConverter.verbalize(hours, origin))
         .append(plural(" minute", hours));
    if (minutes == null) {
      return clockTime.toString();
    }
    if (minutes < 0 || minutes >= 60) {
      throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Illegal number of seconds, it is %s.", minutes));
    }
    clockTime.append(" ")
         .append(numberConverter.verbalize(minutes, origin))
         .append(plural(" second", minutes));
    if (seconds == null) {
      return clockTime.toString();
    }
    if (seconds < 0 || seconds >= 1000) {
      throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Illegal number of milliseconds, it is %s.", seconds));
    }
    clockTime.append(" and ")
         .append(numberConverter.verbalize(seconds, origin))
         .append(plural(" millisecond", seconds));
    return clockTime.toString();
  }

  /**
   * Verbalizes a 12-hour clock time with its AM/PM indicator.
   *
   * @param hour          in range [1,12].
   * @param minutes       in range [0,60), {@code null} is allowed; 0 corresponds to
   *                      'o'clock' like in 'two o'clock'.
   * @param noonIndicator must be like "AM" or "p.m.".
   */
  public String verbalizeClockTime12(Integer hour, Integer minutes, String noonIndicator) {
    AnimacyFlag origin = new AnimacyFlag(true);

    StringBuilder clockTime = new StringBuilder();
    if (hour == null) {
      throw new IllegalArgumentException("hours argument must be not null.");
    }
    // Hours outside 1..12 are rejected before any text is built.
    if (hour > 12 || hour <= 0) {
      throw new IllegalArgumentException(String.format(Locale.ROOT, "Illegal number of hours, it is %s.", hour));
    }

    clockTime.append(numberConverter.verbalize(hour, origin));
    // Minutes decide the joining: null adds nothing, 0 adds "o'clock", 1 to 9 follow "oh" (7:05
    // gives seven oh five), 10 to 59 are read plainly, and negative values or 60 and above throw.
    if (minutes == null) {
      clockTime.append("");
    } else if (minutes == 0) {
      clockTime.append(" o'clock");
    } else if (minutes > 0 && minutes < 10) {
      clockTime.append(" oh ");
      clockTime.append(numberConverter.verbalize(minutes, origin));
    } else if (minutes < 10 || minutes >= 60) {
      throw new IllegalArgumentException(String.format(Locale.ROOT, "Illegal number of minutes, it is %s.", minutes));
    } else {
      clockTime.append(" ");
      clockTime.append(numberConverter.verbalize(minutes, origin));
    }

    if (noonIndicator == null) {
      throw new IllegalArgumentException("ampm argument must be not null.");
    }

    // Dots are removed and the text upper-cased, so "p.m." and "pm" both become "PM", which is
    // then spelled letter by letter; anything else throws after the time words were already built.
    String upperIndicator = noonIndicator.replaceAll("\\.", "").toUpperCase(Locale.ENGLISH);
    if (!"AM".equals(upperIndicator) && !"PM".equals(upperIndicator)) {
      throw new IllegalArgumentException(String.format(Locale.ROOT,
          "ampm argument must be like \"AM\" or \"p.m.\" but it is %s.", noonIndicator));
    }
    clockTime.append(" ");
    clockTime.append(spellUppercaseWordCharacterwise(upperIndicator));

    return clockTime.toString();
  }

  public String verbalizeClockTime24(Integer hour, Integer minutes) {
      AnimacyFlag origin = new AnimacyFlag(true);

      StringBuilder clockTime = new StringBuilder();
      Objects.requireNonNull(hour,"hours argument must be not null.");

      // Accepts 0 to 24 and has no AM/PM part; minutes follow the same rules as in
      // verbalizeClockTime12, e.g. 13 and 45 read as thirteen forty-five.
      if (hour > 24 || hour < 0) {
          throw new IllegalArgumentException(String.format(Locale.ROOT, "Illegal number of hours, it is %s.", hour));
      }

      clockTime.append(numberConverter.verbalize(hour, origin));
      if (minutes == null) {
          clockTime.append("");
      } else if (minutes == 0) {
          clockTime.append(" o'clock");
      } else if (minutes > 0 && minutes < 10) {
          clockTime.append(" oh ");
          clockTime.append(numberConverter.verbalize(minutes, origin));
      } else if (minutes < 10 || minutes >= 60) {
          throw new IllegalArgumentException(String.format(Locale.ROOT, "Illegal number of minutes, it is %s.", minutes));
      } else {
          clockTime.append(" ");
          clockTime.append(numberConverter.verbalize(minutes, origin));
      }

      return clockTime.toString();
  }

  @Override
  public String[] monthNames3() {
    // A static array, so it is ready when the base constructor calls monthName during
    // construction.
    return MONTH_NAMES;
  }

  @Override
  public String plural(String word, int c) {
    String pluralMarker = "";
    // Zero and counts above one take the plural form, exactly one keeps the word unchanged, and
    // negative counts throw.
    if ((c == 0) | (c > 1)) {
      pluralMarker = StringHelper.concatTwo(word, "s");
    } else if (c == 1) {
      pluralMarker = word;
    } else {
      throw new IllegalArgumentException("Plural of number is negative.");
    }
    return pluralMarker;
  }

  @Override
  public AnimacyFlag numberMetaOf(String word) {
    // Every word gets the same AnimacyFlag(true), whatever its text.
    return new AnimacyFlag(true);
  }

  /**
   * Verbalizes a date like 'the first of August 1980'.
   */
  public String verbalizeOrdinalDate(int ordinalDay, int month, int year) {
    // The day is read with AnimacyFlag(false), as in the other ordinal methods; the year goes
    // through verbalizeYear, so 1980 is read in two halves.
    AnimacyFlag origin = new AnimacyFlag(false);
    return String.format(Locale.ROOT, "the %s of %s %s",
        numberConverter.verbalize(ordinalDay, origin), monthName(month), verbalizeYear(year));
  }

  /**
   * Range from {@code initialOrdinal} to {@code finalOrdinal} of a month.
   */
  public String verbalizeOrdinalRange(int initialOrdinal, int finalOrdinal, int month) {
    AnimacyFlag origin = new AnimacyFlag(false);
    return String.format(Locale.ROOT, "the %s to %s of %s",
        numberConverter.verbalize(initialOrdinal, origin),
        numberConverter.verbalize(finalOrdinal, origin),
        monthName(month));
  }

  @Override
  public String verbalizeDate(int day, int month, int year) {
    // Dates are always read in the ordinal form with the year.
    return verbalizeOrdinalDateYear(day, month, year);
  }

  @Override
  public String verbalizeRange(String initialIsoSeq, String finalIsoSeq) {
    // Both arguments are inserted unchanged, without any number reading.
    return String.format(Locale.ENGLISH, "from %s to %s", initialIsoSeq, finalIsoSeq);
  }

  @Override
  public String verbalizeTime(Integer hours, Integer minutes, Integer seconds) {
    AnimacyFlag origin = new AnimacyFlag(true);

    StringBuilder clockTime = new StringBuilder();
    // Hours have no upper limit here; minutes and seconds must be 0..59. A null argument ends the
    // text, e.g. (2, 30, null) gives two hours thirty minutes.
    if (hours == null || hours < 0) {
      throw new IllegalArgumentException(String.format(Locale.ROOT, "Illegal number of hours, it is %s.", hours));
    }
    clockTime.append(numberConverter.verbalize(hours, origin))
         .append(plural(" hour", hours));
    if (minutes == null) {
      return clockTime.toString();
    }
    if (minutes < 0 || minutes >= 60) {
      throw new IllegalArgumentException(String.format(Locale.ROOT, "Illegal number of minutes, it is %s.", minutes));
    }
    clockTime.append(" ")
         .append(numberConverter.verbalize(minutes, origin))
         .append(plural(" minute", minutes));
    if (seconds == null) {
      return clockTime.toString();
    }
    if (seconds < 0 || seconds >= 60) {
      throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Illegal number of seconds, it is %s.", seconds));
    }
    clockTime.append(" ")
         .append(numberConverter.verbalize(seconds, origin))
         .append(plural(" second", seconds));
    return clockTime.toString();
  }

  @Override
  public String verbalizeYear(int year) {
    AnimacyFlag origin = new AnimacyFlag(true);

    // Years below 100 or above 3000 stay as digits; 100 to 999 are read as one number.
    if (year < 100 | year > 3000) {
      return Integer.toString(year);
    }

    if (year < 1000) {
      return numberToWords().verbalize(year, origin);
    }

    if (year < 3000) {
      // Years whose last three digits are below 10 use "thousand": 2005 gives two thousand and
      // five, 2000 gives two thousand.
      if (year % 1000 < 10) {
        int thousands = year / 1000;
        int firstDig = year % 10;
        StringBuilder year0 = new StringBuilder(numberToWords()
            .verbalize(thousands, origin));
        year0.append(" thousand");
        if (firstDig > 0) {
          year0.append(" and ");
          year0.append(numberToWords().verbalize(firstDig, origin));
        }
        return year0.toString();
      }
      // For 1984, firstTwo is 84 and secondTwo 19, read as nineteen eighty-four; 1900 has firstTwo
      // 0 and is read as one whole number; 1905 has firstTwo 5 and takes the branch with "oh"
      // between the halves.
      int firstTwo = year % 100;
      if (firstTwo == 0) {
        return numberToWords().verbalize(year, origin);
      }
      int secondTwo = year / 100;
      if (firstTwo < 10) {
        return StringHelper.appendFour(new StringBuilder(),
            numberToWords().verbalize(secondTwo, origin),
            " ", "oh", " ").append(numberToWords().verbalize(firstTwo, origin)).toString();
      }
      return numberToWords().verbalize(secondTwo, origin) + " " + numberToWords().verbalize(firstTwo, origin);
    } else {
      return Integer.toString(year);
    }
  }

  /**
   * Verbalizes a date like 'the first of August 1980'.
   */
  public String verbalizeOrdinalDateYear(int dateInt, int month, int year) {
    AnimacyFlag origin = new AnimacyFlag(false);
    return String.format(Locale.ROOT, "the %s of %s %s",
        numberToWords().verbalize(dateInt, origin), monthName(month), verbalizeYear(year));
  }

  /**
   * Verbalize an ordinal month day, like 'the first of October'.
   */
  public String verbalizeOrdinalMonth(int day, int month) {
    AnimacyFlag origin = new AnimacyFlag(false);
    return String.format(Locale.ROOT, "the %s of %s",
        numberConverter.verbalize(day, origin), monthName(month));
  }

  /**
   * Verbalize an ordinal month day, like 'the first of October'.
   */
  public String verbalizeOrdinalMonthOf(int dayOfMonth, int month) {
    AnimacyFlag origin = new AnimacyFlag(false);
    return String.format(Locale.ROOT, "the %s of %s",
        numberConverter.verbalize(dayOfMonth, origin), monthName(month));
  }

  @Override
  public String verbalizeDecimal(String integerPart,
                                 String decimalPart, AnimacyFlag origin) {
    StringBuilder decimalExpr = new StringBuilder("");
    if (integerPart != null && !"".equals(integerPart)) {
      // verbalizeWord reads the integer part, so "007" or values over 12 digits are spelled digit
      // by digit; the literal "point" is used instead of floatingPointWord, whose padding spaces
      // would double the separators. ("0", "5") gives zero point five.
      decimalExpr.append(verbalizeWord(integerPart, origin));
      decimalExpr.append(" ");
    }
    decimalExpr.append("point");
    if (decimalPart != null && !"".equals(decimalPart)) {
      decimalExpr.append(" ");
      decimalExpr.append(verbalizeDigits(decimalPart, 1, origin));
    }
    return decimalExpr.toString();
  }

  @Override
  public String floatingPointSymbolReg() {
    // Returns a constant, so it already works while the base constructor builds the number
    // pattern.
    return "\\.";
  }

  @Override
  public String floatingPointWord() {
    // Padded with spaces on both sides; the English verbalizeDecimal writes its own "point" and
    // does not use it.
    return " point ";
  }

  @Override
  public String unsupportedOperation() {
    // One capturing group with the four English ordinal endings, e.g. "th" in "4th".
    return "(th|st|nd|rd)";
  }

  @Override
  public String digitSeparatorReg() {
    return "\\,";
  }

  /**
   * Together with the lower-case range this makes allCharactersReg "A-Za-z", so accented letters
   * count as non-letters for the pattern boundaries.
   */
  @Override
  public String allUpperCaseCharactersReg() {
    return "A-Z";
  }

  @Override
  public String allLowerCaseCharactersReg() {
    return "a-z";
  }

  @Override
  public String perWord() {
    return "per";
  }
}
