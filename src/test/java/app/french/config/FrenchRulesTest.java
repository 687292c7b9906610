/*
 * Builds the French frontend from the test application's assets once per test, takes its bean
 * config, and wires the number reader, word fetcher and contraction rules that most stages share.
 * Each test runs a single stage on a padded sentence, so a failure points at that stage alone. The
 * squeeze helper trims and collapses whitespace, because the stages leave extra spaces where
 * tokens were replaced.
 */
package app.french.config;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.geo.DirectionParser;
import app.tts.language.FrenchSynthesizer;
import audio.AudioFrame;
import fr.math.IntervalMilafen;
import grammar.gender.Gender;
import numbers.spanish.FrenchMilafen;
import processor.ContractionProcessor;
import quantity.MeasureQuantity;
import text.list.ListJoiner;
import textmatch.WordFetcher;
import units.core.RuleOptions;

/** The French rules as FrenchBeanConfig builds them, over the French tables of the assets. */
@RunWith(RobolectricTestRunner.class)
public class FrenchRulesTest {
  private FrenchSynthesizer frontend;
  private FrenchBeanConfig config;
  private FrenchMilafen milafen;
  private WordFetcher fetcher;
  private ContractionProcessor contractions;

  @Before
  public void setUp() {
    frontend = new FrenchSynthesizer(RuntimeEnvironment.getApplication().getAssets());
    config = frontend.pipelineBuilder;
    // Each create call on the config builds a fresh inflector; the number reader and the
    // contraction rules get separate ones.
    milafen = config.createNumberMilafen(frontend.numberWriter, frontend.morphRules, config.createInflector());
    fetcher = config.createWordFetcher(config.createWordSource());
    contractions = config.createContextRules(milafen, config.createInflector());
  }

  private static String squeeze(AudioFrame frame) {
    return frame.text.trim().replaceAll("\\s+", " ");
  }

  /**
   * Runs only the phrase replacer, built over a phrase table made from the frontend's morphology
   * rules.
   */
  private String numbers(String text) {
    ListJoiner phrases = config.createPhraseTable(frontend.morphRules);
    return squeeze(config.createPhraseReplacer(milafen, fetcher, frontend.nounLexicon, phrases,
        config.createInflector(), contractions).normalize(new AudioFrame(text)));
  }

  @Test
  public void numbersAgreeWithTheNounAndContractWithTheWordBefore() {
    // "de 1 pomme" becomes "d'une pomme": the number takes the feminine form, then contracts with
    // the word before it; "de onze" stays apart.
    assertEquals("d'une pomme et de onze chats .", numbers(" de 1 pomme et de 11 chats . "));
    // The fraction takes the gender of the following noun: 1/2 before the feminine "heure" gives
    // "une demi".
    assertEquals("trois quarts de pomme et une demi heure .", numbers(" 3/4 pomme et 1/2 heure . "));
    // With no word after it, a half is read as two numbers.
    assertEquals("à |__BLOCK_CONTRACTION__| un sur deux", numbers(" à 1/2 "));
  }

  @Test
  public void decimalsKeepTheirLeadingZeros() {
    // Leading zeros after the comma are kept, so "0,05" keeps two zeros and "3,1416" is read digit
    // by digit after the comma.
    assertEquals("zzéro virgule zzéro cinque et trois virgule un quatre un six",
        numbers(" 0,05 et 3,1416 "));
  }

  @Test
  public void digitRunsTooLongForANumberAreLeftAsWritten() {
    // A run of twenty digits is left in the text unchanged rather than read as a number.
    assertEquals("compte 12345678901234567890 ici", numbers(" compte 12345678901234567890 ici "));
  }

  @Test
  public void ordinalsAgreeBeforeTheOtherStages() {
    // Agreement rules alone turn "1er" into "premier" and "1ère" into "première".
    AudioFrame frame = config.createAgreementRules(milafen, fetcher, frontend.nounLexicon)
        .apply(new AudioFrame(" le 1er mai et la 1ère fois . "));
    assertEquals("le premier mai et la première fois .", squeeze(frame));
  }

  @Test
  public void datesInDigitsAndWords() {
    // "1/05" is read as day and month, and the ISO form "1997-11-22" is spoken as day, month,
    // year.
    AudioFrame frame = config.createProcessorPipeline(milafen, config.createProcessors(frontend.numberWriter, milafen))
        .applyRules(new AudioFrame(" Le 1/05 , le 12 mai 2019 et 1997-11-22 . "));
    assertEquals("Le premier mai , le douze mai deux mille dizz-neuf et vingt-deux novembre"
        + " mille neuf cent quatre-vingt-disse-sette .", squeeze(frame));
  }

  @Test
  public void moneyWithThousandsCommasCentsAndFeminineCurrencies() {
    // In "1,000 €" the comma is read as a thousands separator, giving "mille"; the pound takes the
    // feminine "une".
    AudioFrame frame = config.createRulePipeline(milafen, fetcher, frontend.nounLexicon)
        .applyAll(new AudioFrame(" 4€50 et 1,000 € et 1 £ . "));
    assertEquals("quatre euros, cinquante centimes et mille euros et une livre .", squeeze(frame));
  }

  @Test
  public void timesWithAndWithoutTheMinuteWord() {
    AudioFrame frame = config.createUnitReplacer(milafen).transform(new AudioFrame(" à 14:30 ou 7 heures 30 . "));
    // "14:30" gains the word "minutes", while "7 heures 30" is left without it.
    assertEquals("à quatorze heures trente minutes ou sette heures trente .", squeeze(frame));
  }

  @Test
  public void unitsAgreeWithTheGenderOfTheirWord() {
    // MeasureQuantity takes the unit symbol, the integer part and the fraction part (null for
    // none); "h" is feminine, "km" masculine.
    assertEquals("une heure", new MeasureQuantity(milafen, "h", "1", null, frontend.nounLexicon,
        RuleOptions.SIMPLE).verbalize());
    assertEquals("un kilomètre", new MeasureQuantity(milafen, "km", "1", null, frontend.nounLexicon,
        RuleOptions.SIMPLE).verbalize());
    assertEquals("deux virgule cinque kilogrammes", new MeasureQuantity(milafen, "kg", "2", "5",
        frontend.nounLexicon, RuleOptions.SIMPLE).verbalize());
  }

  @Test
  public void contractionsStopAtTheBlockMarker() {
    assertEquals("du chat , aux amis , qu'il , de onze",
        squeeze(contractions.process(new AudioFrame("de le chat , à les amis , que il , de onze"))));
    // This check compares the raw text, since a block marker between "de" and "le" must leave the
    // text unchanged.
    assertEquals("de" + milafen.blockContractionSeparator() + "le chat",
        contractions.process(new AudioFrame("de" + milafen.blockContractionSeparator() + "le chat")).text);
  }

  @Test
  public void elisionLiaisonAndRareLetters() {
    // The elided "l' avion" loses its space, and "a-t-il" is read as "a til".
    AudioFrame frame = config.createAbbreviationReplacer(milafen).applyRules(new AudioFrame(" l' avion , a-t-il dit . "));
    assertEquals("l'avion , a til dit .", squeeze(frame));
    assertEquals("manana", config.createSymbolReplacer(milafen).replace(new AudioFrame("mañana")).text);
  }

  @Test
  public void nounGenderFromTheLexiconAndFromTheEnding() {
    assertEquals(Gender.FEMININE, frontend.nounLexicon.detect("livre"));
    assertEquals(Gender.FEMININE, frontend.nounLexicon.detect("maison"));
    assertEquals(Gender.MASCULINE, frontend.nounLexicon.detect("chat"));
  }

  @Test
  public void phoneNumberSignIsSpokenOnce() {
    // The plus sign is spoken once and the digits are grouped as 33, 61, 23, 45 and 678.
    assertEquals("appelez le plusse trente-trois soixante-et un vingt-trois quarante-cinque six cent"
        + " soixante-dizz-huit .", numbers(" appelez le +33612345678 . "));
  }

  @Test
  public void fractionsWithLeadingZerosAndCommaSeconds() {
    assertEquals("deux virgule zzéro cinque kilogrammes", new MeasureQuantity(milafen, "kg", "2", "05",
        frontend.nounLexicon, RuleOptions.SIMPLE).verbalize());
    AudioFrame frame = new AudioFrame(" à 48°51'24,5\" N . ");
    // DirectionParser rewrites the frame in place; the return value is not used.
    new DirectionParser(milafen).apply(frame);
    assertEquals("à quarante-huit degrés cinquante-et une minutes vingt-quatre virgule cinque secondes nord .",
        squeeze(frame));
  }

  @Test
  public void bracketedIntervalsAreReadOneByOne() {
    AudioFrame frame = new AudioFrame(" [2,5] et [7,9] . ");
    // The bounds of each bracketed interval stay as digits; only the brackets and the comma become
    // "de" and "à".
    new IntervalMilafen(milafen, frontend.nounDictionary).apply(frame);
    assertEquals("de 2 à 5 et de 7 à 9 .", squeeze(frame));
  }
}
