/*
 * Supplies German-specific pieces to the inherited grammatical-number milafen: letter classes,
 * word-boundary lookarounds, separator words, month names and date, range and year wording. It
 * also offers an upper-casing helper that keeps ß from becoming "SS". Numbers are spoken through
 * numberWords or numberToWords() with GrammaticalToken options, while nouns are inflected through
 * the inherited inflectWithNumber. The constructor expects German language data and stores two of
 * its patterns for later lookup.
 */
package numbers.spanish;

import app.grammar.Definiteness;
import inflection.NounInflector;
import lang.rules.GermanLanguageData;
import lang.rules.LanguageData;
import grammar.gender.Gender;
import grammar.cases.Case2;
import grammar.number.GrammaticalNumber;
import text.api.CompositeApi;
import token.features.GrammaticalToken;

import java.util.Locale;

/**
 * Verbalizes numbers, dates and ranges in German.
 */
public class GermanMilafen extends AbstractGrammaticalNumberMilafen<GrammaticalToken,
    GrammaticalNumber, CompositeApi, lang.numwords.GermanMilafen> {

  /**
   * Shared static instances; numberMetaOf returns strongMeta for every input, so callers must not
   * rely on per-word metadata.
   */
  public static final GrammaticalToken strongMeta = new GrammaticalToken(true);
  public static final GrammaticalToken weakMeta = new GrammaticalToken(false);
  public static final GrammaticalToken definiteMeta =
      new GrammaticalToken(true, GrammaticalNumber.SINGULAR,
          Gender.MASCULINE, Case2.NOMINATIV, Definiteness.DEFINITE, false);
  /**
   * Identical to definiteMeta except for the last constructor flag.
   */
  public static final GrammaticalToken definiteStrongMeta =
      new GrammaticalToken(true, GrammaticalNumber.SINGULAR,
          Gender.MASCULINE, Case2.NOMINATIV, Definiteness.DEFINITE, true);

  public String lowerCaseRegex;
  public String upperCaseRegex;

  /**
   * Fourteen entries with alternate spellings (Febr/Feb, Mrz/Mär, Sept/Sep) and none for Mai, so
   * they cannot be indexed by month number.
   */
  public static final String[] MONTH_ABBREVIATIONS = {
      "Jan", "Febr", "Feb", "Mrz", "Mär", "Apr", "Jun", "Jul",
      "Aug", "Sept", "Sep", "Okt", "Nov", "Dez"
  };

  public static final String[] MONTH_FULL_NAMES = {
      "Januar", "Februar", "März", "April", "Mai", "Juni", "Juli",
      "August", "September", "Oktober", "November", "Dezember"
  };

  /**
   * Constructs German Milafen.
   *
   * @param languageData LanguageDatas
   * @param milafen   GermanMilafen
   * @param inflector    NounInflector
   */
  public GermanMilafen(LanguageData languageData, lang.numwords.GermanMilafen milafen,
                          NounInflector inflector) {
    super(languageData, milafen, inflector);
    // Throws ClassCastException unless the language data is the German subtype.
    GermanLanguageData gdata = (GermanLanguageData) languageData;
    lowerCaseRegex = gdata.hyphenatedWordPattern();
    upperCaseRegex = gdata.germanLetterClass();
  }

  /**
   * Upper-cases a German string while keeping every 'ß' unchanged.
   *
   * @param letter text to convert
   * @return upper case
   */
  public static String toUpperCaseGerman(String letter) {
    StringBuilder stringBuilder = new StringBuilder();

    // Split the input string using 'ß' as a delimiter
    String[] parts = letter.split("ß", -1);

    // Handle cases where 'ß' appears in the middle of the string
    for (int i = 0; i < parts.length - 1; i++) {
      // Upper-casing with Locale.GERMAN turns ß into "SS", so ß is split out and re-inserted as
      // is, e.g. "straße" → "STRA" + "ß" + "E".
      stringBuilder.append(parts[i].toUpperCase(Locale.GERMAN));
      stringBuilder.append("ß");
    }

    // Handle the last part of the string; with a negative limit, split keeps trailing empty
    // strings, so "fuß" gives ["fu", ""] → "FUß".
    stringBuilder.append(parts[parts.length - 1].toUpperCase(Locale.GERMAN));

    return stringBuilder.toString();
  }

  @Override
  public CompositeApi gramMetaFor(CompositeApi nounMeta, GrammaticalNumber grammaticalNumber) {
    // Keeps the noun's gender and case and replaces only its grammatical number.
    return new GrammaticalToken(true, grammaticalNumber, nounMeta.getGender(), nounMeta.getCase());
  }

  @Override
  public GrammaticalToken numberMetaOf(String str) {
    return strongMeta;
  }

  public String verbalizeWithNumber(String str, CompositeApi numberMeta, int val) {
    // The int count is turned into a GrammaticalNumber before inflection.
    return inflectWithNumber(str, numberMeta, GrammaticalNumber.of(val));
  }

  public String trailingBoundaryRegex() {
    // Lookahead for the end of a word; a following hyphen, letter, digit, underscore, apostrophe
    // or "@" means the word continues.
    return "(?=[^\\-A-Za-zäÄöÖßüÜ'@\\d_]|$)";
  }

  public String leadingBoundaryRegex() {
    // Like standardPatternStart, but a preceding hyphen also blocks a match, so the second half of
    // "Nord-Süd" is not taken as a word start.
    return "(?<=[^\\-A-Za-zäÄöÖßüÜ'\\d_]|^)";
  }

  @Override
  public String standardPatternStart() {
    return "(?<=[^A-Za-zäÄöÖßüÜ'\\d_]|^)";
  }

  @Override
  public String standardPatternEnd() {
    // Like trailingBoundaryRegex except that a hyphen does end a word here.
    return "(?=[^A-Za-zäÄöÖßüÜ'@\\d_]|$)";
  }

  @Override
  public String plural(String a, int number) {
    return null;
  }

  @Override
  public String plural(String a, Long number) {
    return null;
  }

  @Override
  public String allCharactersReg() {
    return lowerCaseRegex;
  }

  @Override
  public String[] monthNames3() {
    return MONTH_FULL_NAMES;
  }

  /**
   * verbalize Full Date German on the basis of month and other parameters.
   */
  public String verbalizeFullDate(int day, int month, int year) {
    // The day uses a token built with false, while the year goes through verbalizeYear with true;
    // the output has the shape "der <day> <month>, <year>".
    final GrammaticalToken options = new GrammaticalToken(false);

    // Formatting the date using Locale.ROOT to ensure consistent formatting
    return String.format(Locale.ROOT, "der %s %s, %s",
        numberConverter.verbalize(day, options), monthName(month), verbalizeYear(year));
  }

  @Override
  public String verbalizeDate(int day, int month, int year) {
    return verbalizeFullDate(day, month, year);
  }

  @Override
  public String verbalizeRange(String start, String end) {

    // Start and end are inserted as given, so they must already be words.
    return String.format(Locale.ROOT, "von %s bis %s", start, end);
  }

  @Override
  public String verbalizeTime(Integer hours, Integer minutes, Integer seconds) {
    return new germantime.TimeMilafen(this, false, false, hours, minutes, seconds).format(GrammaticalToken.empty());
  }

  @Override
  public String verbalizeYear(int year) {
    final GrammaticalToken options = new GrammaticalToken(true);
    return numberToWords().verbalize(year, options);
  }

  @Override
  public String allUpperCaseCharactersReg() {
    return "A-ZÄÖÜ'";
  }

  @Override
  public String listSeparator() {
    return "bis";
  }

  @Override
  public String allLowerCaseCharactersReg() {
    return "a-zäöüß'";

  }

  public String getUpperCaseRegex() {
    return upperCaseRegex;
  }

  @Override
  public String digitSeparatorReg() {
    return "\\.";
  }

  @Override
  public String floatingPointSymbolReg() {
    return ",";
  }

  @Override
  public String floatingPointWord() {
    // Surrounding spaces are part of the word, so callers join it without adding their own.
    return " Komma ";
  }

  @Override
  public String unsupportedOperation() {
    return "\\.";
  }

  @Override
  public String wordSeparator() {
    return "von";
  }

  @Override
  public String perWord() {
    return "pro";
  }

}
