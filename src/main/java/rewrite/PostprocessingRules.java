/*
 * Builds the ordered list of German post-processing rules and applies them one after another to a
 * frame. The list runs from digit-separator stripping, through years, phone numbers, postcodes,
 * colon and multiplication digit sequences, ranges, fractions and general numbers, to dash ranges.
 * Only the rules that take surrounding words or grammatical gender into account receive the shared
 * word fetcher and gender resolver.
 */
package rewrite;

import java.util.ArrayList;
import java.util.List;

import grammar.rules.GenderResolver;
import app.grammar.Definiteness;
import grammar.gender.Gender;
import grammar.cases.Case2;
import audio.AudioFrame;
import grammar.number.GrammaticalNumber;
import nlu.patterns.StrippingPattern;
import numeric.NumberNormalizer;
import numbers.spanish.GermanMilafen;
import decimal.FloatingPointVerbalizer;
import rules.de.AmNumberRule;
import rules.de.BoeingReplacer;
import rules.de.DashRangeReplacer;
import rules.de.DigitSequenceRule;
import rules.de.FractionReplacer;
import rules.de.GermanNumberReplacer;
import rules.de.NineElevenReplacer;
import rules.de.NumberRangeReplacer;
import rules.de.NumberReplacer;
import rules.de.NumberUnitRule;
import rules.de.PhoneNumberRule;
import rules.de.PostcodeRule;
import rules.de.YearMonthRule;
import text.pattern.PatternRule;
import textmatch.WordFetcher;
import token.features.GrammaticalToken;

/**
 * Post-processing rules, applied in order to the input text.
 */
public class PostprocessingRules extends NumberNormalizer<GermanMilafen> {
  /**
   * Grammatical annotation, when the full grammatical feature set is needed
   */
  public static final GrammaticalToken fullAnnotation = new GrammaticalToken(true, GrammaticalNumber.SINGULAR,
      Gender.MASCULINE, Case2.NOMINATIV, Definiteness.DEFINITE, true);

  /**
   * Partial grammatical annotation, with hasFollowingWord = false
   */
  public static final GrammaticalToken partialAnnotation = new GrammaticalToken(true, GrammaticalNumber.SINGULAR,
      Gender.MASCULINE, Case2.NOMINATIV, Definiteness.DEFINITE, false);

  /**
   * List of the rules
   */
  public List <PatternRule<GrammaticalToken>> rules;


  /**
   * Constructor of the post-processing rules class
   *
   * @param milafen the German milafen for the normalization
   * @param contextFetcher the word fetcher which is used to retrieve words before or after the matched text segment
   * @param genderResolver the gender annotator
   * @param floatingPointMilafen the floating point milafen for the German language
   */
  public PostprocessingRules(GermanMilafen milafen, WordFetcher contextFetcher,
      GenderResolver genderResolver, FloatingPointVerbalizer floatingPointMilafen) {
    // contextFetcher is not checked for null here; it is only handed on to the range, fraction and
    // number replacers.
    super(milafen);

    rules = new ArrayList<>();
    // This runs first, so every later rule sees the text after digitSeparatorReg matches have been
    // handled with fullAnnotation.
    rules.add(new StrippingPattern(milafen.digitSeparatorReg(), fullAnnotation));
    rules.add(new YearMonthRule(milafen));
    // Both digit-sequence rules are created here but added further down, so their place in the
    // order is set by the add calls. They share partialAnnotation and differ only in the separator
    // (':' or 'x') and the spoken word passed with it.
    DigitSequenceRule digitColonRule = new DigitSequenceRule(":", " zu ", partialAnnotation,
        milafen, "", "", true, floatingPointMilafen);
    DigitSequenceRule multiplicationRule = new DigitSequenceRule("x", " mal ", partialAnnotation,
        milafen, "", "", true, floatingPointMilafen);
    // Earlier rules act on the frame before later ones, so these specific formats are processed
    // before the colon sequence rule and the general number replacers further down.
    rules.add(new NineElevenReplacer(milafen));
    rules.add(new PhoneNumberRule(floatingPointMilafen));
    rules.add(new PostcodeRule(floatingPointMilafen));
    rules.add(digitColonRule);
    rules.add(new BoeingReplacer(milafen, floatingPointMilafen));
    rules.add(multiplicationRule);
    // These three replacers are the only rules here given the word fetcher and gender resolver.
    rules.add(new NumberRangeReplacer(milafen, floatingPointMilafen, contextFetcher, genderResolver));
    rules.add(new FractionReplacer(milafen, floatingPointMilafen, contextFetcher, genderResolver));
    rules.add(new NumberUnitRule(milafen));
    rules.add(new AmNumberRule(milafen));
    rules.add(new GermanNumberReplacer(milafen, floatingPointMilafen));
    rules.add(new NumberReplacer(milafen, contextFetcher, genderResolver, floatingPointMilafen));
    // Dash ranges are handled last, after all other number rules have run.
    rules.add(new DashRangeReplacer(milafen, floatingPointMilafen));

  }

  /**
   * Method to apply the post-processing to the input text, using the set of ordered rules
   *
   * @param frame the audio annotation as input
   * @return the audio annotation with normalized text
   */
  @Override
  public AudioFrame normalize(AudioFrame frame) {
    // The same frame is rewritten by each rule in list order and then returned.
    for (PatternRule<GrammaticalToken> rule : rules) {
      rule.apply(frame);
    }
    return frame;
  }
}
