/*
 * The French agreement rules that run before the other stages: a number written with an ordinal
 * ending ("1er", "2ème", "1ère") is read as an ordinal that agrees with the words around it.
 */
package frenchnumbers;

import java.util.ArrayList;
import java.util.List;

import audio.AudioFrame;
import formatting.FormatOptions;
import fr.numbers.FrenchArticleNumberRule;
import numbers.spanish.FrenchMilafen;
import text.french.gender.GenderDetector;
import text.pattern.MilafenHolder;
import text.pattern.PatternRule;
import textmatch.WordFetcher;

public class FrenchContractionHelper extends MilafenHolder<FrenchMilafen> {
  public List<PatternRule<FormatOptions>> rules;

  public FrenchContractionHelper(FrenchMilafen milafen, WordFetcher contextFetcher,
      GenderDetector genderDetector) {
    super(milafen);

    rules = new ArrayList<>();
    rules.add(new FrenchArticleNumberRule(milafen, contextFetcher, genderDetector));
  }

  public AudioFrame apply(AudioFrame frame) {
    for (PatternRule<FormatOptions> rule : rules) {
      rule.apply(frame);
    }
    return frame;
  }
}
