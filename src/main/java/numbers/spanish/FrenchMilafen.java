/*
 * Turns numbers, decimals, currency amounts, durations and clock times into French words, building
 * on the inherited grammatical-number milafen, which supplies number-to-word conversion, word
 * inflection and the currency dictionary. Most entry points assemble text in a StringBuilder.
 * Numbers go through numberWords or verbalizeNumberString, unit words are inflected through
 * pluralWord, and currency names are looked up by code in context().currencyDict(). That list
 * holds the singular and plural unit names and, when it has more than two entries, the singular
 * and plural subunit names at indexes 2 and 3. Time and duration methods build a fresh feminine
 * singular FormatOptions for each part and copy only the caller's flag into it.
 */
package numbers.spanish;

import currency.verbalize.CurrencyRecord;
import text.number.ComposedNumber;
import formatting.FormatOptions;
import app.plural.Pluralizer;
import lang.rules.FrenchLanguageData;
import lang.rules.LanguageData;
import grammar.gender.Gender;
import grammar.number.GrammaticalNumber;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * Verbalizes numbers, currencies and times in French.
 */
public class FrenchMilafen extends
    AbstractGrammaticalNumberMilafen<FormatOptions, GrammaticalNumber, FormatOptions,
            lang.numwords.FrenchMilafen> {

  /**
   * metaForWord checks this set against the whole word, not its ending, so only exactly "ère" or
   * "ères" makes a word feminine.
   */
  public static final Set<String> FEMININE_SUFFIXES = new HashSet<>(Arrays.asList("ère", "ères"));
  /**
   * Twelve names in calendar order, returned by monthNames2 as this same array rather than a copy.
   */
  public static final String[] MONTH_NAMES = {
      "janvier", "février", "mars", "avril", "mai",
      "juin", "juillet", "août", "septembre", "octobre", "novembre", "décembre"
  };
  /**
   * Filled once in the static block below; endsWithLargeScale tests these words and their "s"
   * plurals to decide whether "de" goes before a currency name.
   */
  public static final Set<String> LARGE_SCALE_WORDS = new HashSet<>();
  public String lowerCaseRegex;
  public String characterRegex;

  static {
    LARGE_SCALE_WORDS.add("million");
    LARGE_SCALE_WORDS.add("milliard");
    LARGE_SCALE_WORDS.add("billion");
  }

  /**
   * Constructs French Milafen.
   *
   * @param languageData   language specific regular expressions and symbols
   * @param numberMilafen abstraction for verbalizing numbers according to their grammar
   * @param pluralizer   abstraction for pluralizing words
   */
  public FrenchMilafen(LanguageData languageData,
                          lang.numwords.FrenchMilafen numberMilafen, Pluralizer pluralizer) {
    super(languageData, numberMilafen, pluralizer);
    // Throws ClassCastException unless the language data is the French subtype; both regex fields
    // below receive the same letter class.
    FrenchLanguageData frenchLanguageData = (FrenchLanguageData) languageData;
    lowerCaseRegex = frenchLanguageData.letterClassWithApostrophe();
    characterRegex = frenchLanguageData.letterClassWithApostrophe();
    // processedWords is inherited; it is set to the inherited currency word set, and
    // getProcessedWords returns that same set.
    currencyWords = super.currencyWordSet();
  }

  @Override
  public String plural(String word, int number) {
    // Both plural overloads only turn the count into a GrammaticalNumber and leave the inflection
    // to pluralWord.
    return pluralWord(word, GrammaticalNumber.of(number));
  }

  @Override
  public String plural(String word, Long number) {
    return pluralWord(word, GrammaticalNumber.of(number));
  }

  @Override
  public String allCharactersReg() {
    return characterRegex;
  }

  @Override
  public String[] monthNames3() {
    return MONTH_NAMES;
  }

  @Override
  public String verbalizeDate(int year, int month, int day) {
    return "";
  }

  @Override
  public String verbalizeRange(String first, String second) {
    return "";
  }

  @Override
  public String allLowerCaseCharactersReg() {
    return "a-z";
  }

  @Override
  public String allUpperCaseCharactersReg() {
    return "A-Z";
  }

  @Override
  public String listSeparator() {
    return "à";
  }

  @Override
  public String digitSeparatorReg() {
    return "\\.";
  }

  @Override
  public String floatingPointSymbolReg() {
    return "\\,";
  }

  @Override
  public String floatingPointWord() {
    return "virgule";
  }

  @Override
  public String unsupportedOperation() {
    // Matches ordinal endings such as "er", "ère", "ème", "ièmes" or a lone "e".
    return "((ième|ème|er|ère)s?|e)";
  }

  /**
   * Verbalizes an amount followed by the singular or plural currency name.
   */

  private String formatCurrencyUnit(String currency, ComposedNumber value, FormatOptions numberMeta) {
    // Index 0 of the list is the singular unit name and index 1 the plural; an unknown currency
    // code fails with a NullPointerException on the next line.
    List<String> names = context().currencyDict().get(currency);
    Objects.requireNonNull(names, "Currency names list can't be null");
    // Only an integer value of exactly 1 picks the singular, so 1,50 also takes names[0], while 0
    // and 2 take names[1].
    String unitName = names.get(value.getIntegerValue() == 1 ? 0 : 1);
    if (value.getDecimalPart() == null) {
      String numberWord = verbalizeWord(value.getIntegerPart(), (numberMeta));
      return com.huawei.hms.mlkit.tts.synthesis.StringHelper.concatThree(numberWord, " ", unitName);
    }
    // With a decimal part, the amount is read as "<integer> virgule <fraction>" from a copy of the
    // options whose flag is set to true.
    String decWord = verbalizeDecimal(value, new FormatOptions(numberMeta).withFlag(true));
    return com.huawei.hms.mlkit.tts.synthesis.StringHelper.concatThree(decWord, " ", unitName);
  }

  /**
   * Verbalizes the integer part and, if present, the decimal part.
   */
  private String verbalizeDecimal(ComposedNumber token,
                                  FormatOptions meta) {
    StringBuilder stringBuilder = new StringBuilder();
    String integerPartString = verbalizeWord(token.getIntegerPart(), meta);
    stringBuilder.append(integerPartString);

    if (token.getDecimalPart() != null) {
      String fracDigits = token.getDecimalPart();

      String fracPartString;
      // Short fractions without a leading zero are read as one number, for example "25" →
      // vingt-cinq; "05" or "1234" are read digit by digit instead, so a leading zero is not lost.
      if (fracDigits.length() <= 3 && !fracDigits.startsWith("0")) {
        fracPartString = verbalizeWord(fracDigits, meta);
      } else {
        fracPartString = verbalizeDigits(fracDigits, fracDigits.length(), meta);
      }

      stringBuilder.append(" ");
      stringBuilder.append(floatingPointWord());
      stringBuilder.append(" ");
      stringBuilder.append(fracPartString);
    }
    return stringBuilder.toString();
  }

  public FormatOptions metaForWord(String word) {
    // The "s" test is on spelling only, so any word ending in "s" counts as plural.
    GrammaticalNumber number =
        word.endsWith("s") ? GrammaticalNumber.PLURAL : GrammaticalNumber.SINGULAR;
    Gender gender =
        FEMININE_SUFFIXES.contains(word) ? Gender.FEMININE : Gender.MASCULINE;
    return FormatOptions.of(number, gender);
  }

  @Override
  public FormatOptions gramMetaFor(FormatOptions meta, GrammaticalNumber grammaticalNumber) {
    // Keeps the gender of the given metadata and replaces only its grammatical number.
    return new FormatOptions(grammaticalNumber, meta.getGender());
  }

  @Override
  public FormatOptions numberMetaOf(String s) {
    // The argument is ignored; every word gets default options.
    return new FormatOptions();
  }

  public String pluralWord(String a, GrammaticalNumber grammaticalNumber) {
    // The options built here carry only the grammatical number; gender and flags stay at their
    // constructor defaults.
    return inflect(a, new FormatOptions(grammaticalNumber));
  }

  public String leadingWordRegex() {
    // The resulting pattern optionally matches one run of allCharactersReg characters followed by
    // whitespace, as a capturing group.
    return com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(([").append(allCharactersReg()).append("]+\\s+)?)").toString();
  }

  public String verbalizeFloat(Float number, FormatOptions fMeta) {

    // Float.equals compares bit patterns, so unlike ==, this test does catch NaN.
    if (number.equals(Float.NaN)) {
      return "";
    }

    long wholePart = (long) (number.floatValue());
    String text = new BigDecimal(Float.toString(number.floatValue())).stripTrailingZeros().toPlainString();
    // Digits after the dot of the plain decimal form, e.g. 3.25f → "3.25" → wholePart 3, fracDigits "25",
    // fracPart 25.
    String fracDigits = text.indexOf(".") < 0 ? "0" : text.substring(text.indexOf(".") + 1);
    long fracPart = Long.parseLong(fracDigits);
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(numberConverter.verbalize(wholePart, fMeta));
    stringBuilder.append(" ");
    // A whole float such as 2.0f gives fracPart 0 and returns only the whole-part words plus the
    // space already appended.
    if (fracPart == 0) {
      return stringBuilder.toString();
    }
    stringBuilder.append(floatingPointWord());
    stringBuilder.append(" ");
    stringBuilder.append(fracDigits.startsWith("0")
        ? verbalizeDigits(fracDigits, fracDigits.length(), fMeta)
        : numberConverter.verbalize(fracPart, fMeta));
    return stringBuilder.toString();
  }

  @Override
  public String verbalizeDecimal(String integerPart, String fractionalPart,
                                            FormatOptions numberMeta) {
    StringBuilder sBuilder = new StringBuilder();
    // Either part may be null or empty and is then skipped; non-digit text makes Long.parseLong
    // throw NumberFormatException.
    if (integerPart != null && !integerPart.equals("")) {
      sBuilder.append(numberConverter.verbalize(Long.parseLong(integerPart), numberMeta));
    }
    if (fractionalPart != null && !fractionalPart.equals("")) {
      sBuilder.append(" ");
      sBuilder.append(floatingPointWord());
      sBuilder.append(" ");
      // A fraction with leading zeros, such as "05", is read digit by digit so the zeros are kept.
      sBuilder.append(fractionalPart.startsWith("0")
          ? verbalizeDigits(fractionalPart, fractionalPart.length(), numberMeta)
          : numberConverter.verbalize(Long.parseLong(fractionalPart), numberMeta));
    }
    return sBuilder.toString();
  }

  @Override
  public String verbalizeWord(String number, FormatOptions numberMeta) {
    return super.verbalizeWord(number, numberMeta);
  }

  public String verbalizeCurrency(CurrencyRecord currencyData) {
    StringBuilder sb = new StringBuilder();
    String currency = currencyData.getCode();
    long wholePart = currencyData.getSpec().getIntegerValue();
    FormatOptions outputMeta = currencyData.getForm();
    Long fracPart = currencyData.getSpec().getFractionValue() != null
        ? currencyData.getSpec().getFractionValue() : null;
    // Subunit words fall back to default options when the record has no alternate form.
    FormatOptions fracPartOptions = currencyData.getAltForm() != null
        ? currencyData.getAltForm() : new FormatOptions();
    List<String> names = context().currencyDict().get(currencyData.getCode());

    if (names == null) {
      throw new IllegalArgumentException(
              String.format(Locale.ENGLISH,
                      "Currency %s is not implemented", currency));
    }

    // Currencies without subunit names are handled whole by formatCurrencyUnit, decimals included.
    if (names.size() <= 2) {
      return formatCurrencyUnit(currency, currencyData.getSpec(), outputMeta);
    }

    // Appends nothing when the whole amount is 0, so "0,50" yields only the subunit part.
    sb.append(verbalizeCurrencyAmount(currency, wholePart, outputMeta));

    if (fracPart != null) {
      // The comma joins the two parts only when a whole part was written, e.g. 2 and 50 → "<deux
      // …>, cinquante <names[3]>".
      if (sb.length() > 0) {
        sb.append(", ");
      }
      String fracName;
      // Exactly 1 takes the singular subunit name at index 2; every other value, 0 included, takes
      // index 3.
      if (fracPart == 1) {
        fracName = names.get(2);
      } else {
        fracName = names.get(3);
      }
      sb.append(numberConverter.verbalize(fracPart.longValue(), fracPartOptions));
      sb.append(" ");
      sb.append(fracName);
    }
    // Any non-null label adds the fixed phrase "par heure", whatever the label holds.
    if (currencyData.getLabel() != null) {
      sb.append(" ");
      sb.append("par heure");
    }

    return sb.toString();
  }

  /**
   * Helps format monetary values by adding units and handles pluralization.
   */
  public String verbalizeCurrencyAmount(String currency, Long amount,
                                        FormatOptions outputMeta) {
    StringBuilder sb = new StringBuilder();
    List<String> names = context().currencyDict().get(currency);

    if (names == null) {
      throw new IllegalArgumentException(
              String.format(Locale.ENGLISH, "Currency %s is not implemented", currency));
    }

    // The words are built before the zero check, but for amount 0 they are never appended.
    String wholePartString = numberToWords().verbalize(amount.longValue(), outputMeta);
    // Long == int unboxes, so this compares values, not references.
    String wholePartName = amount == 1 ? names.get(0) : names.get(1);

    if (amount != 0) {
      sb.append(wholePartString);
      // large scale words are joined to the currency name with "de"
      if (endsWithLargeScale(sb)) {
        sb.append(" ").append("de").append(" ");
      } else {
        sb.append(" ");
      }
      sb.append(wholePartName);
    }
    return sb.toString();
  }

  public String verbalizeDuration(ComposedNumber hours, ComposedNumber minutes,
                                  ComposedNumber seconds, FormatOptions meta,
                                  boolean displayMinutes) {

    StringBuilder sb = new StringBuilder();

    if (hours != null) {
      // Each part uses feminine singular options and keeps only the caller's flag.
      FormatOptions numberMeta =
          new FormatOptions(GrammaticalNumber.SINGULAR, Gender.FEMININE, true,
              true, meta.hasFlag(), true);
      // Pluralization of "heure" follows the integer value only, ignoring any decimal part of the
      // hours.
      GrammaticalNumber grammaticalNumber = GrammaticalNumber.of(hours.getIntegerValue());
      String hourPart = verbalizeDecimal(hours, numberMeta);
      sb.append(hourPart);
      sb.append(pluralWord(" heure", grammaticalNumber));
    }

    if (minutes != null) {
      FormatOptions numberMeta =
          new FormatOptions(GrammaticalNumber.SINGULAR, Gender.FEMININE, true,
              true, meta.hasFlag(), true);
      sb.append(" ");
      String minutePart = verbalizeDecimal(minutes, numberMeta);
      sb.append(minutePart);
      GrammaticalNumber grammaticalNumber = GrammaticalNumber.of(minutes.getIntegerValue());
      // Zero minutes drop the unit word unless the flag is set, and displayMinutes false always
      // drops it.
      if (displayMinutes && (minutes.isNonZero() || numberMeta.hasFlag())) {
        sb.append(" ");
        sb.append(pluralWord("minute", grammaticalNumber));
      }
    } else {
      // Without minutes the method stops here, so seconds are never read when minutes is null.
      return sb.toString();
    }

    if (seconds != null) {
      // Only negative seconds are rejected; there is no upper bound here, unlike
      // verbalizeTimeWithOptions.
      if (seconds.getIntegerValue() < 0) {
        throw new IllegalArgumentException(
            String.format(Locale.ENGLISH, "Illegal number of seconds, it is %s.", seconds));
      }

      FormatOptions numberMeta =
          new FormatOptions(GrammaticalNumber.SINGULAR, Gender.FEMININE, true,
              true, meta.hasFlag(), true);
      sb.append(" ");
      String secondPart = verbalizeDecimal(seconds, numberMeta);
      sb.append(secondPart);
      GrammaticalNumber grammaticalNumber = GrammaticalNumber.of(seconds.getIntegerValue());
      if (seconds.isNonZero() || numberMeta.hasFlag()) {
        sb.append(pluralWord(" seconde", grammaticalNumber));
      }
    }
    return sb.toString();
  }

  public String verbalizeTimeDefault(Integer hours, Integer minutes,
                                     Integer seconds, FormatOptions meta) {

    // Always shows the minute unit word.
    return verbalizeTimeWithOptions(hours, minutes, seconds, meta, true);
  }

  /**
   * Verbalizes time strings.
   */
  public String verbalizeTimeWithOptions(Integer hours, Integer minutes,
                                         Integer seconds, FormatOptions meta,
                                         boolean displayMinutes) {

    StringBuilder sb = new StringBuilder();

    // Hours must be non-null and non-negative; no upper limit is checked.
    if (hours == null || hours < 0) {
      throw new IllegalArgumentException(String.format(Locale.FRENCH, "Illegal number of hours, it is %s.", hours));
    }
    FormatOptions numberMeta =
        new FormatOptions(GrammaticalNumber.SINGULAR, Gender.FEMININE, true, true, meta.hasFlag(), true);
    GrammaticalNumber grammaticalNumber = GrammaticalNumber.of(hours);
    String hourPart = numberConverter.verbalize(hours.intValue(), numberMeta);
    sb.append(hourPart);
    sb.append(pluralWord(" heure", grammaticalNumber));

    if (minutes != null) {
      // Minutes must lie in 0..59, e.g. 60 throws IllegalArgumentException.
      if (!(minutes >= 0 & minutes < 60)) {
        throw new IllegalArgumentException(String.format(Locale.FRENCH, "Illegal number of minutes, it is %s.",
            minutes));
      }
      numberMeta = new FormatOptions(GrammaticalNumber.SINGULAR, Gender.FEMININE, true, true, meta.hasFlag(), true);
      sb.append(" ");
      String minutePart = numberConverter.verbalize(minutes.intValue(), numberMeta);
      sb.append(minutePart);
      grammaticalNumber = GrammaticalNumber.of(minutes);
      // Unlike verbalizeDuration, the minute unit is written even for 0 minutes when
      // displayMinutes is true.
      if (displayMinutes) {
        sb.append(" ");
        sb.append(pluralWord("minute", grammaticalNumber));
      }
    } else {
      // Seconds are only considered when minutes are present.
      return sb.toString();
    }

    if (seconds != null) {
      // Seconds have the same 0..59 range as minutes.
      if (!(seconds >= 0 & seconds < 60)) {
        throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Illegal number of seconds, it is %s.",
            seconds));
      }
      numberMeta = new FormatOptions(GrammaticalNumber.SINGULAR, Gender.FEMININE, true, true, meta.hasFlag(), true);
      String secondPart = numberConverter.verbalize(seconds.intValue(), numberMeta);
      grammaticalNumber = GrammaticalNumber.of(seconds.intValue());
      sb.append(" ").append(secondPart).append(pluralWord(" seconde", grammaticalNumber));
    }

    return sb.toString();
  }

  @Override
  public String verbalizeTime(Integer hours, Integer minutes, Integer seconds) {

    // Uses default options, so the flag copied into each part comes from FormatOptions.defaults().
    return verbalizeTimeDefault(hours, minutes, seconds, FormatOptions.defaults());
  }

  @Override
  public String verbalizeYear(int x) {
    FormatOptions options = new FormatOptions();
    return numberToWords().verbalize(x, options);
  }

  @Override
  public String wordSeparator() {
    return "";
  }

  @Override
  public String perWord() {
    return "par";
  }

  public String blockContractionSeparator() {
    // Marker text with surrounding spaces; its value is fixed, so callers can split on it.
    return " |__BLOCK_CONTRACTION__| ";
  }

  public String getLowerCaseRegex() {
    return lowerCaseRegex;
  }

  public boolean endsWithLargeScale(StringBuilder sb) {
    String s = sb.toString();
    for (String w : LARGE_SCALE_WORDS) {
      // Checks the end of the whole built text, e.g. "trois milliards" matches through "milliard"
      // + "s".
      if (s.endsWith(w) || s.endsWith(w + "s")) {
        return true;
      }
    }
    return false;
  }

  public Set<String> stopWords() {
    return currencyWords;
  }
}
