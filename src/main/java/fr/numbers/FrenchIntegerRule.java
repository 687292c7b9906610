/*
 * Verbalizes a standalone, optionally negative integer with an optional word before it.
 * resolveMeta picks format options from the neighbouring words. formatMatch reads leading-zero
 * numbers digit by digit through the phrase table and all others through numberToWords, then
 * passes any preceding word plus the result to the contraction processor.
 */
package fr.numbers;

import text.list.item.ListItem;
import text.list.item.Position;
import formatting.FormatOptions;
import grammar.gender.Gender;
import audio.AudioFrame;
import grammar.number.GrammaticalNumber;
import numbers.spanish.FrenchMilafen;
import text.list.ListJoiner;
import processor.ContractionProcessor;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import text.french.gender.GenderDetector;
import text.pattern.PatternRule;
import textmatch.WordFetcher;

public class FrenchIntegerRule extends PatternRule<FormatOptions> {
  public static final Long MODULUS = 20L;
  public static final Long ONE = 1L;
  public static final Gender DEFAULT_GENDER = Gender.MASCULINE;

  public final FrenchMilafen context;
  public final WordFetcher contextFetcher;
  public final GenderDetector genderAnnotator;
  public final ListJoiner sequenceMilafen;
  public final String prefix;

  public final ContractionProcessor contractionProcessor;

  public FrenchIntegerRule(FrenchMilafen context, WordFetcher contextFetcher,
      GenderDetector frenchAnnotator, ListJoiner frenchNumberSequenceMilafen, String prefix,
      ContractionProcessor frenchContractionProcessor) {
    // Group 1 is an optional word plus whitespace, group 3 the number and group 4 its minus. Both
    // sides need a character that is neither one of the milafen's letters nor a digit, so a
    // number at the very start or end of the text does not match, nor does a run of more than
    // 18 digits, which would not fit a long.
    super("(?<=[^" + context.allCharactersReg() + "0-9])" + "(([" + context.allCharactersReg() + "]+\\s+)?)"
            + "((-)?\\d{1,18})" + "(?=[^" + context.allCharactersReg() + "0-9])",
        3);
    initPattern(
        "(?<=[^" + context.allCharactersReg() + "0-9])" + "(([" + context.allCharactersReg() + "]+\\s+)?)"
            + "((-)?\\d{1,18})" + "(?=[^" + context.allCharactersReg() + "0-9])",
        3
    );

    this.context = context;
    this.contextFetcher = Objects.requireNonNull(contextFetcher, "contextFetcher should not be null");
    this.genderAnnotator = Objects.requireNonNull(frenchAnnotator, "genderAnnotator should not be null");
    this.sequenceMilafen = frenchNumberSequenceMilafen;
    // A null prefix throws here.
    this.prefix = prefix.trim();
    this.contractionProcessor = Objects
        .requireNonNull(frenchContractionProcessor, "frenchContractionProcessor should not be null");
  }

  public Gender resolveGender(AudioFrame text, Matcher match) {
    // Falls back from the next word's detected gender to the detector's fallback and then to
    // masculine, so the result is never null.
    String nextWord = contextFetcher.getNthWordAfter(text, match, getFlags(), 1);
    Gender gender = nextWord == null ? null : genderAnnotator.detect(nextWord);
    gender = gender == null ? genderAnnotator.getDefaultGender() : gender;

    return gender == null ? DEFAULT_GENDER : gender;
  }

  @Override
  public FormatOptions resolveMeta(AudioFrame text, Matcher match) {
    String target = match.group(getFlags());
    String nextWord = contextFetcher.getNthWordAfter(text, match, 3, 1);
    String prevWord = contextFetcher.getNthWordBefore(text, match, 3, 1);

    // A leading zero, or the prefix word right before or after the number, selects fixed options
    // with the fifth argument true; only the prefix is lower-cased before comparing.
    if ((target.startsWith("0") || prefix.toLowerCase(Locale.ENGLISH).equals(nextWord))
        || (prefix.toLowerCase(Locale.ENGLISH).equals(prevWord))) {
      return new FormatOptions(GrammaticalNumber.SINGULAR, DEFAULT_GENDER, true, true, true, true, null, true);
    } else {
      Long targetVal = Long.parseLong(match.group(getFlags()));
      Gender gender = DEFAULT_GENDER;
      // Gender is looked up only for remainder 1 modulo 20: 1, 21 and 41 qualify and 11 does not,
      // and since -1 % 20 is -1, -1 stays masculine.
      gender = ONE.equals(targetVal % MODULUS) ? resolveGender(text, match) : gender;

      return new FormatOptions(GrammaticalNumber.SINGULAR, gender, true, true, false, true, nextWord);
    }
  }

  @Override
  public String formatMatch(Matcher match, FormatOptions context) {
    String target = match.group(getFlags());
    String output = "";
    Long targetVal = Long.valueOf(target);

    // For example "007" is read as a digit segment, because its parsed value 7 has lost the zeros;
    // "-05" starts with the minus and is read as the number -5.
    if(target.startsWith("0")){
      ListItem segment = ListItem.of(target, 1, Position.BEGINNING);
      output = sequenceMilafen.verbalize(segment, context);
    } else {
      output = this.context.numberToWords().verbalize(targetVal, context);
    }

    // Group 1 is empty rather than null when no word precedes, so the processor then gets the
    // number words after a single space.
    String prefix = match.group(1);

    if (prefix != null) {
      AudioFrame text = new AudioFrame(prefix + " " + output);

      return contractionProcessor.process(text).text;
    }

    return " " + output;
  }
}
