/*
 * Rewrites French time expressions. It builds regex guards from a class that excludes
 * milafen.allCharactersReg() and 0-9, compiles two time patterns keyed by format name, and
 * creates the ordered list of time steps that transform runs over a frame.
 */
package timeexpr;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import steps.LettersTimeRule;
import text.grammar.step.ProcessingStep;
import steps.SeptHeuresTrentesRule;
import audio.AudioFrame;
import numbers.spanish.FrenchMilafen;
import text.grammar.rules.AbstractGrammarStage;
import timeexpr.ColonMinutesRule;
import timeexpr.ColonTimeRule;
import timeexpr.HoursMinutesSecondsRule;
import timeexpr.MinutesSecondsRule;
import timeexpr.SecondsWithPointsRule;

/**
 * Rewrite Rules for the normalization of the times expressions for
 * the French language
 */
public class TimeNormalizer extends AbstractGrammarStage<FrenchMilafen> {
  /**
   * Possible time formats
   */
  public enum TimeFormat {
    /**
     * SEPT_HEURES_TRENTES has no entry in patterns; only the two other formats are compiled.
     */
    SEPT_HEURES_TRENTES, HEURES_MINUTES_SECONDES_ELECTRONIC_CLOCK, HEURES_MINUTES_SECONDES_LETTERS
  };

  /**
   * Regex parts
   */
  public String nonDigitClass;
  /**
   * Both guards wrap nonDigitClass, so a time only matches with such a character on each side, not
   * at the very start or end of the text.
   */
  public String lookbehindNonDigit;
  public String lookaheadNonDigit;

  /**
   * Patterns
   */
  public Map<String, Pattern> patterns;

  /**
   * Constructor
   *
   * @param milafen the number milafen, the French one in this case
   */
  public TimeNormalizer(FrenchMilafen milafen) {
    super(milafen);
    // The regex parts must be ready before initPatterns concatenates them.
    initRegexParts();
    initPatterns();
  }

  /**
   * Initialize regex parts (character class, lookbehind, lookahead)
   */
  private void initRegexParts() {
    nonDigitClass = StringHelper.newBuilder("[^").append(milafen.allCharactersReg()).append("0-9]").toString();
    lookbehindNonDigit = StringHelper.appendTwo(StringHelper.newBuilder("(?<="), nonDigitClass, ")");
    lookaheadNonDigit = StringHelper.appendTwo(StringHelper.newBuilder("(?="), nonDigitClass, ")");
  }

  /**
   * Initialize the patterns
   */
  private void initPatterns() {
    patterns = new HashMap<>();
    // Example: '14:30' gives the hours in group 1 and the minutes in group 2. '14:30:15' or
    // '14:30.15' adds the seconds in group 5, with the separator in group 4.
    patterns.put(TimeFormat.HEURES_MINUTES_SECONDES_ELECTRONIC_CLOCK.toString(),
        Pattern.compile(lookbehindNonDigit + "(\\d{1,2}):\\s?(\\d{2})((:|\\.)\\s?(\\d{2})?)?" + lookaheadNonDigit));
    // Example: '7 h 30 min 15 s' gives 7 in group 1, 30 in group 2 and 15 in group 5, while '7h'
    // alone matches with the optional groups empty.
    patterns.put(TimeFormat.HEURES_MINUTES_SECONDES_LETTERS.toString(),
        Pattern.compile(lookbehindNonDigit + "(\\d{1,2})\\s?h\\s?(\\d{1,2})?\\s?(min\\s?((\\d{1,2})\\s?s)?)?" + lookaheadNonDigit));
  }

  @Override
  public List<ProcessingStep> createRules() {
    // The steps are listed in this order, so colon times come before the letter forms.
    return Arrays.asList(
        new ColonTimeRule(milafen),
        new HoursMinutesSecondsRule(milafen),
        new ColonMinutesRule(milafen),
        new SeptHeuresTrentesRule(milafen),
        new MinutesSecondsRule(milafen),
        new SecondsWithPointsRule(milafen),
        new LettersTimeRule(milafen)
    );
  }

  /**
   * Method to apply the rules to the input text
   *
   * @return the audio annotation with normalized text
   * @param frame the audio annotation as input
   */
  @Override
  public AudioFrame transform(AudioFrame frame) {
    // Each step processes the same frame in turn, and that frame is returned.
    for (ProcessingStep rule : rules) {
      rule.apply(frame);
    }
    return frame;
  }
}
