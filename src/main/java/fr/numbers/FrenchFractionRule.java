/*
 * Verbalizes fractions such as "3/4", with an optional minus, optional decimal parts on either
 * side and an optional leading word that is rejoined through the contraction processor.
 * resolveMeta takes agreement from the numerator, gender from the next word for halves and a flag
 * from a preceding "un" or "une", and stores the next word for formatMatch to read back with
 * getWord(). Decimal fractions, or fractions with no following word, are read as digit sequences.
 * Otherwise denominators 2, 3 and 4 get their fraction word and the rest are read as a second
 * number.
 */
package fr.numbers;

import app.plural.Pluralizer;
import contractions.ContractionFormatter;
import formatting.FormatOptions;
import numbers.expansion.Expander;
import grammar.gender.Gender;
import audio.AudioFrame;
import grammar.number.GrammaticalNumber;
import numbers.spanish.FrenchMilafen;
import text.list.ListJoiner;
import processor.ContractionProcessor;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import text.french.gender.GenderDetector;
import text.pattern.PatternRule;
import textmatch.WordFetcher;

public class FrenchFractionRule extends PatternRule<FormatOptions> {
  /**
   * Denominators that have their own name; any other denominator is read as a plain number.
   */
  public static final HashMap<Long, String> FRACTION_WORDS = new HashMap<Long, String>() {
    public static final long serialVersionUID = -5262685747948377261L;

    {
      put(2L, "demi");
      put(3L, "tiers");
      put(4L, "quart");
    }
  };
  public static final Gender DEFAULT_GENDER = Gender.MASCULINE;
  /**
   * Matches exactly "un" or "une"; resolveMeta lower-cases the word before testing it.
   */
  public static final Pattern FEMININE_UNE_PATTERN = Pattern.compile("^une?$");

  public final FrenchMilafen context;
  public final WordFetcher contextFetcher;
  public final GenderDetector genderAnnotator;
  public final ContractionProcessor contractionProcessor;
  public final ListJoiner sequenceMilafen;
  public final Pluralizer inflector;

  public FrenchFractionRule(FrenchMilafen context,
      WordFetcher contextFetcher, Pluralizer inflector,
      GenderDetector annotator, ContractionProcessor frenchContractionProcessor,
      ListJoiner frenchNumberSequenceMilafen
  ) {
    // If standardPatternStart and the decimal symbol add no capturing groups, then group 2 is the
    // leading word and 4 the minus. Groups 5 and 10 are the whole numerator and denominator, 6 and
    // 11 their integer digits, 7 and 12 their optional decimal parts, and 9 and 14 the decimal
    // digits.
    super(String.format(Locale.ENGLISH,
        "%s" + "(([" + context.allCharactersReg() + "]+\\s+)?)" +
            "((-)?((\\d+)((" + context.floatingPointSymbolReg() + "(\\d+))?)))\\s?\\/\\s?" +
            "((\\d+)((" + context.floatingPointSymbolReg() + "(\\d+))?))" + "%s",
        context.standardPatternStart(), context.standardPatternEnd()),
        6);
    initPattern(String.format(Locale.ENGLISH,
        "%s" + "(([" + context.allCharactersReg() + "]+\\s+)?)" +
            "((-)?((\\d+)((" + context.floatingPointSymbolReg() + "(\\d+))?)))\\s?\\/\\s?" +
            "((\\d+)((" + context.floatingPointSymbolReg() + "(\\d+))?))" + "%s",
        context.standardPatternStart(), context.standardPatternEnd()),
        6);

    this.context = context;
    this.contextFetcher = Objects.requireNonNull(contextFetcher, "contextFetcher should not be null");
    this.inflector = Objects.requireNonNull(inflector, "inflector should not be null");
    this.genderAnnotator = annotator;
    this.contractionProcessor = Objects
        .requireNonNull(frenchContractionProcessor, "frenchContractionProcessor should not be null");
    this.sequenceMilafen = Objects.requireNonNull(frenchNumberSequenceMilafen,
        "frenchNumberSequenceMilafen should not be null");
  }

  private String verbalizeFraction(long numerator, long denominator, FormatOptions context) {
    StringBuilder value = new StringBuilder();
    String numeratorWord;
    String denominatorWord = FRACTION_WORDS.get(denominator);
    GrammaticalNumber numberAgreement = GrammaticalNumber.of(numerator);
    FormatOptions subContext = new FormatOptions(numberAgreement, DEFAULT_GENDER, true, true, false, false, null);

    numeratorWord = this.context.numberToWords().verbalize(numerator, context);
    // The numerator's grammatical number drives the plural of the denominator word, except for 2,
    // where "demi" is kept; for example 3/4 gives the words for 3 followed by the pluralized
    // "quart".
    denominatorWord = 2L != denominator ? inflector.inflect(denominatorWord, subContext) : denominatorWord;

    value.append(numeratorWord).append(" ").append(denominatorWord);
    return value.toString();
  }

  private String verbalizeSequence(String leftIntegral, String leftDecimal, String rightIntegral,
      String rightDecimal, FormatOptions context) {
    Expander numerator = new Expander(leftIntegral, leftDecimal, this.context, sequenceMilafen);
    Expander denominator = new Expander(rightIntegral, rightDecimal, this.context, sequenceMilafen);
    ContractionFormatter formatter = new ContractionFormatter(numerator, denominator);
    return formatter.format(context);
  }

  /**
   * Adds "de" only on the word path, for a denominator other than 2, before a following word that
   * is not already "de" or elided with "d'". For example "3/4 pomme" gets it, but "3/4 d'heure"
   * and "1/2 pomme" do not.
   */
  private boolean needsDeLinker(String word, long denominator, boolean seqMilafen) {
    return !seqMilafen && 2L != denominator && word != null && !word.startsWith("d'")
        && !"de".equals(word);
  }

  private boolean isNonWord(String word) {
    // Only ASCII letters count, so null, punctuation or a word such as "à" is treated as no word.
    return word == null || !word.matches(".*[a-zA-Z]+.*");
  }

  @Override
  public FormatOptions resolveMeta(AudioFrame text, Matcher match) {
    Long leftVal = Long.valueOf(match.group(6));
    long rightVal = Long.parseLong(match.group(11));
    GrammaticalNumber numberAgreement = GrammaticalNumber.of(leftVal);
    String nextWord = contextFetcher.getNthWordAfter(text, match, 10, 1);
    String target = match.group(getFlags());
    String prevWord = contextFetcher.getNthWordBefore(text, match, getFlags(), 1);
    // False only when the previous word is "un" or "une" in any case, as in "une 1/2".
    boolean simple = prevWord == null || !FEMININE_UNE_PATTERN.matcher(prevWord.toLowerCase(Locale.ENGLISH)).matches();
    Gender gender = Gender.MASCULINE;
    // Only halves take gender from the next word, and only when the detector recognizes it; other
    // denominators stay masculine.
    gender = 2L == rightVal && genderAnnotator.detect(nextWord) != null
        ? genderAnnotator.detect(nextWord)
        : gender;

    return new FormatOptions(numberAgreement, gender, true, simple, false, true, nextWord);
  }

  @Override
  public String formatMatch(Matcher match, FormatOptions context) {
    String negativeSymbol = match.group(4);
    String leftIntegral = match.group(5);
    String rightIntegral = match.group(10);

    // A leading zero on either side, as in "0/5" or "1/04", leaves the matched text unchanged.
    if (leftIntegral == null || rightIntegral == null || leftIntegral.startsWith("0") || rightIntegral.startsWith("0")) {
      return match.group(0);
    }

    String nextWord = context.getText();
    boolean hasLeftFraction = !app.tts.util.StringUtils.isEmpty(match.group(7));
    boolean hasRightFraction = !app.tts.util.StringUtils.isEmpty(match.group(12));
    // The digit-sequence reading applies when no word with letters follows, or when either side
    // has a decimal part.
    boolean seqMilafen = isNonWord(nextWord) || hasLeftFraction || hasRightFraction;
    String deLinker = "";

    String value;
    if (seqMilafen) {
      String leftIntegralStr = match.group(6);
      String leftDecimal = hasLeftFraction ? match.group(9) : null;
      String rightIntegralStr = match.group(11);
      String rightDecimal = hasRightFraction ? match.group(14) : null;

      value = verbalizeSequence(
          leftIntegralStr,
          leftDecimal,
          rightIntegralStr,
          rightDecimal,
          context);
    } else {
      long numerator = Long.parseLong(match.group(5));
      long denominator = Long.parseLong(match.group(10));

      if (FRACTION_WORDS.containsKey(denominator)) {
        value = verbalizeFraction(numerator, denominator, context);
      } else {
        // For a denominator such as 7, the numerator uses the caller's options, and the
        // denominator uses a masculine option whose number follows the numerator.
        FormatOptions subContexLeft = new FormatOptions(GrammaticalNumber.of(numerator),
            Gender.MASCULINE, true, true, false, false);

        value = this.context.numberToWords().verbalize(numerator, context)
            + " "
            + this.context.numberToWords().verbalize(denominator, subContexLeft);
      }

      deLinker = needsDeLinker(nextWord, denominator, seqMilafen) ? " de" : "";
    }

    value = " " + value + deLinker;
    // The minus is spoken as "moins" before the whole fraction, ahead of the numerator words and
    // any " de".
    value = negativeSymbol != null ? " moins" + value : value;

    // Group 2 is null when no word precedes, so the value is then returned with its leading space.
    String prefix = match.group(2);

    if (prefix != null) {
      AudioFrame text = new AudioFrame(prefix + " " + value);

      return contractionProcessor.process(text).text;
    }

    return value;
  }
}
