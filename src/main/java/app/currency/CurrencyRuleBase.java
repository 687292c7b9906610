/*
 * Shared parsing for the currency rules. The constructor builds seven regexes from the
 * milafen's currency words, the metric prefixes and French scale words; each subclass then
 * picks one pattern and reports which capture groups hold the currency, amount, decimals,
 * multiplier word and unit. parse() turns a match into a CurrencyRecord, scaling by any
 * multiplier, and leaves fractions to parseAmount(). numberForm() and resolveMeta() derive number
 * and gender from the preceding word and the currency name.
 */
package app.currency;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import audio.AudioFrame;
import currency.verbalize.CurrencyRecord;
import formatting.FormatOptions;
import grammar.gender.Gender;
import numbers.spanish.FrenchMilafen;
import grammar.number.GrammaticalNumber;
import text.french.gender.GenderDetector;
import text.number.ComposedNumber;
import text.pattern.PatternRule;
import text.regex.RegexEscaper;
import textmatch.WordFetcher;
import units.constants.MetricPrefixes;

/** Common behavior shared by all the rules that use an extractor to capture currencies. */
public abstract class CurrencyRuleBase extends PatternRule<FormatOptions> {

  public static final Gender DEFAULT_GENDER = Gender.MASCULINE;
  public static final Pattern PLURAL_PATTERN = Pattern.compile("^(les|mes|tes|ses)$");

  public final FrenchMilafen config;

  public final WordFetcher extractor;

  public final GenderDetector genderResolver;

  /**
   * Scale words mapped to their values and filled by initPatterns(); lookupMultiplier() consults
   * them only after MetricPrefixes.multipliers.
   */
  public Map<String, Long> multipliers;

  /**
   * Currency word followed by an amount with optional decimals and an optional multiplier.
   */
  public Pattern amountPattern;

  /** Currency word followed by an amount with up to three decimals and a multiplier. */
  public Pattern decimalAmountPattern;

  /** Amount, currency word and one or two digits for the fraction, e.g. 4€50. */
  public Pattern bareAmountPattern;

  /**
   * Currency word followed by an amount with optional decimals, optionally followed by the
   * currency word again.
   */
  public Pattern suffixAmountPattern;

  /** Amount followed by a multiplier, an optional "de" and the currency word. */
  public Pattern prefixAmountPattern;

  /** Currency word followed by an amount and a spelled-out multiplier (mille, million, ...). */
  public Pattern largeNumberPattern;

  /** Amount followed by the currency word, optionally per hour ("/h"). */
  public Pattern amountWithUnitPattern;

  /**
   * Set by buildRegexParts(): one character that is neither a digit nor in
   * config.allCharactersReg(), plus lookbehind and lookahead wrappers that require such a
   * character beside a match.
   */
  public String nonDigitRegex;
  public String lookbehindRegex;
  public String lookaheadRegex;

  public CurrencyRuleBase(
      FrenchMilafen config, WordFetcher extractor, GenderDetector genderResolver) {
    // The superclass constructor needs a pattern, so a placeholder is passed here; each subclass
    // constructor assigns its real pattern after initPatterns() has built them all.
    super("dummy_pattern", 1);
    this.initPattern("dummy_pattern", 1);
    this.config = config;
    this.extractor = extractor;
    this.genderResolver = genderResolver;
    initPatterns();
  }

  /**
   * Subclasses return group numbers within their chosen pattern. wordGroup() is read only when
   * hasWordGroup() is true, and a null extraGroup() means there is no unit group.
   */
  public abstract int currencyGroup();

  public abstract int numberGroup();

  public abstract boolean hasWordGroup();

  public abstract int amountGroup();

  public abstract int wordGroup();

  public abstract Integer extraGroup();

  /**
   * Re-reads amount, decimals and currency from the match. With two or fewer currency names, the
   * fraction text is kept and the currency metadata is reused for it; otherwise the sub-unit name
   * and its metadata are chosen from fractionInt.
   */
  private CurrencyRecord parseAmount(
      Matcher matched, List<String> currencyNames, FormatOptions gramMetaofCurrency, String unit) {

    String integerPart = matched.group(amountGroup());
    Objects.requireNonNull(integerPart);
    Long integer = Long.parseLong(integerPart.replace(",", ""));
    String decimalPart = matched.group(numberGroup());
    String isoCode = matched.group(currencyGroup());
    int denominator = 1;
    if (decimalPart.length() <= 2 && currencyNames.size() > 2) {
      // A single digit after the separator stands for tens of the sub-unit
      denominator = 10;
    }
    int fractionInt;
    if (!Character.isDigit(decimalPart.charAt(0))) {
      // strip off the first char (a dot or a comma)
      decimalPart = decimalPart.substring(1);
    } else {
      denominator = 1;
    }
    // Traces with four names: ",5" is two characters, so it gets denominator 10, loses the
    // separator and gives 50. ",05" is three characters, so it stays at 1 and gives 5, keeping the
    // text "05" because of its leading zero. A bare "5" resets the denominator to 1 and gives 5.
    fractionInt = Integer.parseInt(decimalPart) * denominator;
    if (!decimalPart.startsWith("0")) {
      decimalPart = String.valueOf(fractionInt);
    }
    String fractionPart = decimalPart;
    fractionPart = "00".equals(fractionPart) ? "0" : fractionPart;
    if (currencyNames.size() <= 2) {
      return new CurrencyRecord(
          isoCode,
          new ComposedNumber(integer.toString(), fractionPart),
          gramMetaofCurrency,
          gramMetaofCurrency,
          unit);
    }
    // Index 2 is used only for a fraction of exactly 1 and index 3 otherwise, so the list needs
    // four entries on this path.
    int unitIndex = fractionInt != 1 ? 3 : 2;

    String unitName = currencyNames.get(unitIndex);
    ComposedNumber composedNumbber = new ComposedNumber(integer.toString(), fractionPart);
    FormatOptions gramMetaOfAmount = buildAmountPart(unitName, fractionInt);
    return new CurrencyRecord(isoCode, composedNumbber, gramMetaofCurrency, gramMetaOfAmount, unit);
  }

  private FormatOptions buildAmountPart(String unitName, Integer quantity) {
    Gender gender = genderOf(unitName);
    GrammaticalNumber number = GrammaticalNumber.of(quantity);
    return new FormatOptions(number, gender);
  }

  /**
   * The order set by MatcherUtils.longestFirstComparator() becomes the order of the alternation in
   * fullMult, and a regex alternation tries its branches from left to right.
   */
  private Set<String> sortedWords() {
    TreeSet<String> wordsSet = new TreeSet<>(MatcherUtils.longestFirstComparator());
    wordsSet.addAll(multipliers.keySet());
    return wordsSet;
  }

  private void buildRegexParts() {
    nonDigitRegex = new StringBuilder().append('[').append('^').append(config.allCharactersReg()).append("0-9]").toString();
    lookbehindRegex = new StringBuilder()
        .append("(?<=").append(nonDigitRegex).append(')').toString();
    lookaheadRegex = new StringBuilder()
        .append("(?=").append(nonDigitRegex).append(')').toString();
  }

  /**
   * The amount is scaled by a recognized multiplier word, and the currency name and gender are
   * then chosen from the scaled amount.
   */
  public CurrencyRecord parse(Matcher matched) {
    Long integerPart = Long.valueOf(matched.group(amountGroup()).replace(",", ""));
    String decimalPart = matched.group(numberGroup());
    String isoCode = matched.group(currencyGroup());
    List<String> currencyNames = config.context().currencyDict().get(isoCode);
    Objects.requireNonNull(currencyNames, "Currency name list can't be null");
    String multWord = hasWordGroup() ? matched.group(wordGroup()) : null;
    // Example: amount "2", decimals ",5" and word "millions" give integer 2,000,000; the fraction
    // 5 over scale 10 then adds 500,000, for 2,500,000. Integer division drops any remainder below
    // one unit.
    if (multWord != null && lookupMultiplier(multWord) != null) {
      long multiplier = lookupMultiplier(multWord);
      integerPart *= multiplier;
      if (decimalPart != null) {
        String decimalNumber = decimalPart.substring(1);
        long scale = 1L;
        for (int i = 0; i < decimalNumber.length(); i++) {
          scale *= 10L;
        }
        long fraction = Long.parseLong(decimalNumber);
        long newFraction = (multiplier * fraction) / scale;
        integerPart += newFraction;
        // don't want to double count partial units.
        decimalPart = null;
      }
    }

    // Index 0 is used only for an amount of exactly 1, counted after any multiplier; index 1 is
    // used otherwise.
    String currencyName = currencyNames.get(integerPart == 1 ? 0 : 1);

    // If there's a unit then just default to MASCULINE.
    Gender gender = (multWord == null) ? genderOf(currencyName) : Gender.MASCULINE;
    FormatOptions gramMetaofCurrency =
        new FormatOptions(GrammaticalNumber.of(integerPart), gender);
    String unit = null;
    if (extraGroup() != null && matched.group(extraGroup()) != null) {
      unit = matched.group(extraGroup());
    }
    // parseAmount() is reached only when no multiplier was applied, because that path clears
    // decimalPart, so its re-read of the unscaled amount matches.
    if (decimalPart == null) {
      return new CurrencyRecord(
          isoCode, new ComposedNumber(integerPart.toString()) {}, gramMetaofCurrency, null, unit);
    }
    return parseAmount(matched, currencyNames, gramMetaofCurrency, unit);
  }

  /** Plural if the word before the match is a plural determiner. */
  public GrammaticalNumber numberForm(AudioFrame doc, Matcher matched) {
    String nearestWord =
        extractor.getNthWordBefore(doc, matched, getFlags(), 1);
    if (nearestWord != null && PLURAL_PATTERN.matcher(nearestWord).matches()) {
      return GrammaticalNumber.PLURAL;
    } else {
      return GrammaticalNumber.SINGULAR;
    }
  }

  @Override
  public FormatOptions resolveMeta(AudioFrame doc, Matcher matched) {
    String isoCode = matched.group(currencyGroup());
    List<String> currencyNameList =
        config.context().currencyDict().get(isoCode);
    String currencyName = currencyNameList.get(0);
    Gender currencyGender = genderOf(currencyName);
    GrammaticalNumber number = numberForm(doc, matched);
    return new FormatOptions(number, currencyGender, true, true, false, true);
  }

  /**
   * The detector's answer is overridden to feminine for any text containing "livre" in any case,
   * and a null answer falls back to DEFAULT_GENDER. Locale.ENGLISH keeps the lowercasing
   * independent of the device locale.
   */
  public Gender genderOf(String textMatch) {
    Gender gender = genderResolver.detect(textMatch);
    if (textMatch.toLowerCase(Locale.ENGLISH).contains("livre")) {
      gender = Gender.FEMININE;
    }

    if (gender == null) {
      gender = DEFAULT_GENDER;
    }
    return gender;
  }

  /**
   * Metric prefixes take precedence when a word is in both maps; a word in neither gives null.
   */
  public Long lookupMultiplier(String multWord) {
    return MetricPrefixes.multipliers.get(multWord) != null
        ? MetricPrefixes.multipliers.get(multWord)
        : multipliers.get(multWord);
  }

  /**
   * buildRegexParts() runs first because every pattern embeds the lookaround pieces, and
   * multipliers must be filled before fullMult because sortedWords() reads it.
   */
  public void initPatterns() {
    buildRegexParts();
    Set<String> currencies = config.stopWords();
    List<String> currenciesWords = new ArrayList<>();

    for (String currency : currencies) {
      currenciesWords.add(RegexEscaper.escape(currency));
    }
    String currenciesWordString =
        new StringBuilder()
            .append('(')
            .append(StringUtils.join("|", currenciesWords))
            .append(')')
            .toString();
    multipliers = new HashMap<String, Long>();
    multipliers.put("mille", 1000L);
    multipliers.put("million", 1000000L);
    multipliers.put("millions", 1000000L);
    multipliers.put("milliard", 1000000000L);
    multipliers.put("milliards", 1000000000L);
    multipliers.put("billion", 1000000000000L);
    multipliers.put("billions", 1000000000000L);
    // fullMult is a single capturing group, so every pattern that embeds it gains one group.
    String fullMult =
        "("
            + StringUtils.join("|", MetricPrefixes.multipliers.keySet())
            + "|"
            + StringUtils.join("|", this.sortedWords())
            + ")";
    // Groups: 1 currency, 2 amount with optional fraction, 3 fraction, 4 separator, 5 scale word;
    // \d+ requires at least one digit in the amount.
    largeNumberPattern =
        Pattern.compile(
            new StringBuilder()
                .append(lookbehindRegex)
                .append(currenciesWordString)
                .append("\\s?(\\d+(([.|,])\\d{0,3})?)\\s")
                .append("(mille|million|milliard|billion)")
                .append("s?")
                .append(lookaheadRegex)
                .toString());
    // Groups: 1 currency, 2 integer amount, 3 last thousands chunk, 4 separator with one or two
    // decimals, 5 optional multiplier. If "$" is a currency word, "$ 4,75" gives "$", "4" and
    // ",75".
    amountPattern =
        Pattern.compile(
            new StringBuilder()
                .append(lookbehindRegex)
                .append(currenciesWordString)
                .append("\\s?")
                .append("(\\d{1,3}(,?\\d{3})*)([.|,]\\d{1,2})?")
                .append(fullMult)
                .append("?")
                .append("s?")
                .append(lookaheadRegex)
                .toString());
    // Same groups as amountPattern, but with up to three decimals and a required multiplier in
    // group 5.
    decimalAmountPattern =
        Pattern.compile(
            new StringBuilder()
                .append(lookbehindRegex)
                .append(currenciesWordString)
                .append("\\s?")
                .append("(\\d{1,3}(,?\\d{3})*)([.,]\\d{1,3})?")
                .append("\\s?")
                .append(fullMult)
                .append(lookaheadRegex)
                .toString());
    // Groups: 1 amount, 3 decimals, 4 currency, 5 optional "/h"; there is no lookahead, so
    // anything may follow.
    amountWithUnitPattern =
        Pattern.compile(
            lookbehindRegex
                + "(\\d{1,3}(,?\\d{3})*)([.,]\\d{1,2})?"
                + "\\s?"
                + currenciesWordString
                + "(/h)?");
    // Note: optional 'de' is because of french language
    prefixAmountPattern =
        Pattern.compile(
            new StringBuilder()
                .append(lookbehindRegex)
                .append("(\\d{1,3}(,?\\d{3})*)([.,]\\d{1,3})?")
                .append("\\s?")
                .append(fullMult)
                .append("\\s?")
                .append("(d['e]\\s?)?")
                .append(currenciesWordString)
                .toString());
    suffixAmountPattern =
        Pattern.compile(
            new StringBuilder()
                .append(lookbehindRegex)
                .append(currenciesWordString)
                .append("\\s?")
                .append("(\\d{1,3}(,?\\d{3})*)([.|,]\\d{1,2})?")
                .append(currenciesWordString)
                .append("?")
                .append("s?")
                .append(lookaheadRegex)
                .toString());
    // Groups: 1 amount, 3 currency, 4 one or two fraction digits with no separator, so "4€50"
    // gives 4, € and 50.
    bareAmountPattern =
        Pattern.compile(
            new StringBuilder()
                .append(lookbehindRegex)
                .append("\\s?")
                .append("(\\d{1,3}(,?\\d{3})*)")
                .append(currenciesWordString)
                .append("(\\d{1,2})")
                .append(lookaheadRegex)
                .toString());
  }
}
