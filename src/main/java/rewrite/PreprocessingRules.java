/*
 * Runs a fixed, ordered list of four German pattern rules over an AudioFrame, each working on the
 * same frame in turn.
 */
package rewrite;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import grammar.rules.GenderResolver;
import audio.AudioFrame;
import numeric.NumberNormalizer;
import numbers.spanish.GermanMilafen;
import decimal.FloatingPointVerbalizer;
import rules.de.AlphanumericCodeReplacer;
import rules.de.KeypadCodeRule;
import rules.de.MultiplierReplacer;
import rules.de.SlashDateReplacer;
import text.pattern.PatternRule;
import textmatch.WordFetcher;
import token.features.GrammaticalToken;

/**
 * Pre-processing rules, applied in order to the input text.
 */
public class PreprocessingRules extends NumberNormalizer<GermanMilafen> {

  /**
   * List of the rules
   */
  public List<PatternRule<GrammaticalToken>> rules;


  /**
   * Constructor of the pre-processing rules class
   *
   * @param milafen the German milafen for the normalization
   * @param genderResolver the gender annotator
   * @param contextFetcher the word fetcher which is used to retrieve words before or after the matched text segment
   * @param floatingPointMilafen the floating point milafen for the German language
   */
  public PreprocessingRules(GermanMilafen milafen, GenderResolver genderResolver,
      WordFetcher contextFetcher, FloatingPointVerbalizer floatingPointMilafen) {
    super(milafen);
    // A null contextFetcher fails construction with a NullPointerException carrying this message,
    // although the fetcher is not handed to any of the rules below.
    Objects.requireNonNull(contextFetcher, "contextFetcher should not be null");
    // Order matters: each rule sees the text as left by the rules added before it, so multipliers
    // are handled before alphanumeric codes, slash dates and keypad codes.
    rules = new ArrayList<>();
    rules.add(new MultiplierReplacer(milafen));
    rules.add(new AlphanumericCodeReplacer(milafen, floatingPointMilafen));
    rules.add(new SlashDateReplacer(milafen, floatingPointMilafen));
    rules.add(new KeypadCodeRule(milafen, floatingPointMilafen));
  }

  /**
   * Method to apply the pre-processing to the input text, using the set of ordered rules
   *
   * @param frame the audio annotation as input
   * @return the audio annotation with normalized text
   */
  @Override
  public AudioFrame normalize(AudioFrame frame) {
    // The result of apply is not used; the same frame instance is returned, carrying whatever the
    // rules changed on it.
    for (PatternRule<GrammaticalToken> rule : rules) {
      rule.apply(frame);
    }
    return frame;
  }
}
