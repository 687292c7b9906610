/*
 * The French rules for letters and digits written together: serial numbers starting with digits
 * ("12-AB-3") or letters ("AB-12/C") are spelled out, and a letter glued to digits ("A12") is
 * split from them.
 */
package frenchnumbers;

import java.util.ArrayList;
import java.util.List;

import audio.AudioFrame;
import formatting.FormatOptions;
import fr.numbers.FrenchDigitSerialRule;
import fr.numbers.FrenchLetterCodeRule;
import fr.numbers.FrenchLetterSerialRule;
import numbers.spanish.FrenchMilafen;
import text.french.gender.GenderDetector;
import text.pattern.MilafenHolder;
import text.pattern.PatternRule;
import textmatch.WordFetcher;

public class FrenchLetterNumberReplacer extends MilafenHolder<FrenchMilafen> {
  public List<PatternRule<FormatOptions>> rules;

  public FrenchLetterNumberReplacer(FrenchMilafen milafen, GenderDetector genderDetector,
      WordFetcher contextFetcher) {
    super(milafen);

    rules = new ArrayList<>();
    rules.add(new FrenchDigitSerialRule(milafen, contextFetcher));
    rules.add(new FrenchLetterSerialRule(milafen, contextFetcher));
    rules.add(new FrenchLetterCodeRule(milafen, contextFetcher, genderDetector));
  }

  public AudioFrame replace(AudioFrame frame) {
    for (PatternRule<FormatOptions> rule : rules) {
      rule.apply(frame);
    }
    return frame;
  }
}
