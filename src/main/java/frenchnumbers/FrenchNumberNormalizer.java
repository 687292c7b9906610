/*
 * Builds the ordered list of French number rules and applies them one after another to a frame:
 * spaced thousands are joined first, then phone numbers, years, fractions, decimals and ordinals
 * are read, and any integer left is read last. Ordinals ("1er") are read earlier, by
 * FrenchContractionHelper.
 */
package frenchnumbers;

import java.util.ArrayList;
import java.util.List;

import app.plural.Pluralizer;
import audio.AudioFrame;
import formatting.FormatOptions;
import fr.numbers.FrenchDecimalRule;
import fr.numbers.FrenchFractionRule;
import fr.numbers.FrenchIntegerRule;
import fr.numbers.FrenchPhoneRewriter;
import fr.numbers.FrenchSpacedNumberRule;
import fr.numbers.FrenchVariableFractionRule;
import fr.numbers.YearRewriter;
import numbers.spanish.FrenchMilafen;
import numeric.NumberNormalizer;
import processor.ContractionProcessor;
import text.french.gender.GenderDetector;
import text.list.ListJoiner;
import text.pattern.PatternRule;
import textmatch.WordFetcher;

public class FrenchNumberNormalizer extends NumberNormalizer<FrenchMilafen> {
  /**
   * A number right after or before this word is read digit by digit ("numéro 0612").
   */
  public static final String DIGITWISE_PREFIX = "numéro";

  public List<PatternRule<FormatOptions>> rules;

  public FrenchNumberNormalizer(FrenchMilafen milafen, WordFetcher contextFetcher, GenderDetector genderDetector,
      ListJoiner phraseTable, Pluralizer inflector, ContractionProcessor contractionProcessor) {
    super(milafen);

    rules = new ArrayList<>();
    rules.add(new FrenchSpacedNumberRule(milafen));
    rules.add(new FrenchPhoneRewriter(milafen, phraseTable));
    rules.add(new YearRewriter(milafen));
    rules.add(new FrenchVariableFractionRule(milafen));
    rules.add(new FrenchFractionRule(milafen, contextFetcher, inflector, genderDetector, contractionProcessor,
        phraseTable));
    rules.add(new FrenchDecimalRule(milafen, phraseTable, contractionProcessor));
    rules.add(new FrenchIntegerRule(milafen, contextFetcher, genderDetector, phraseTable, DIGITWISE_PREFIX,
        contractionProcessor));
  }

  @Override
  public AudioFrame normalize(AudioFrame frame) {
    for (PatternRule<FormatOptions> rule : rules) {
      rule.apply(frame);
    }
    return frame;
  }
}
