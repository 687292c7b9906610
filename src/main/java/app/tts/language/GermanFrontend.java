/*
 * Builds the German text-normalization frontend. The constructor reads asset dictionaries into a
 * GermanLanguageData context, and createPipeline wires the configuration factory's components into
 * one TextNormalizer around that context. createContext runs once, from the constructor, and also
 * fills nounInflector, wordClassifier and phonology, which createPipeline reuses, so the pipeline
 * depends on construction having finished. The date formatter gets two inflectors through
 * reflection rather than through its factory method. createFormatter combines inherited character,
 * phoneme and regex data with the German digit words and locale.
 */
package app.tts.language;

import android.content.res.AssetManager;

import app.datetime.GermanDateFormatter;
import app.tts.util.LogUtil;
import inflection.DefiniteArticleInflector;
import inflection.NounInflector;
import grammar.io.GenderMapLoader;
import grammar.rules.CaseResolver;
import grammar.rules.GenderResolver;
import grammar.rules.NounRules;
import lang.numwords.GermanMilafen;
import lang.rules.BaseLanguageData;
import lang.rules.GermanLanguageData;
import verbalize.german.GermanRuleList;
import model.config.LanguageConfig;
import nounphrase.NounPhraseBuilder;
import decimal.FloatingPointVerbalizer;
import split.WordSplitter;
import text.de.GermanPrepositionParser;
import text.normalizer.TextNormalizer;
import textmatch.WordFetcher;
import token.features.BaseToken;
import german.config.GermanConfiguration;

import java.lang.reflect.Field;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GermanFrontend extends FrontendConfigurationBase {
  public static final String factoryClassName = "com.huawei.tts.voicesynthesizer.factories.configuration.GermanFrontendConfigurationFactory";
  public static final Locale locale = Locale.GERMANY;
  /**
   * Digit words indexed by digit value, so numberWords[5] is "fünf"; index 1 holds "ein".
   */
  public static final String[] numberWords = {"null", "ein", "zwei", "drei", "vier", "fünf", "sechs", "sieben", "acht", "neun"};
  public final GermanConfiguration factory;
  public final GenderMapLoader jsonLoader;
  public final BaseLanguageData context;
  /**
   * These three are not final because they are assigned inside createContext, and Java does not
   * allow a final field to be set from a method called by the constructor.
   */
  public NounRules wordClassifier;
  public NounInflector nounInflector;
  public GermanMilafen phonology;

  public GermanFrontend(AssetManager assets) {
    super(assets, "german");
    // jsonLoader and factory must be set before createContext runs, since it reads both; calling
    // createContext earlier would dereference null.
    this.jsonLoader = new GenderMapLoader(this.mapper);
    this.factory = new GermanConfiguration();
    this.context = this.createContext();
  }

  private BaseLanguageData createContext() {
    // Assigned first because NounRules is built from it, and createPipeline later hands this same
    // instance to the milafen and the date formatter.
    this.nounInflector = this.factory.articleSource();

    Map<String, List<BaseToken>> nounDict;
    // The file name comes from the inherited nounDict field. Any failure to open or parse stops
    // construction with IllegalStateException and keeps the cause; try-with-resources closes the
    // stream in both cases.
    try (InputStream input = this.assets.open("frontend/" + this.nounDict)) {
      nounDict = this.jsonLoader.read(input);
    } catch (Exception e) {
      throw new IllegalStateException("Unable to load German noun dictionary", e);
    }
    this.wordClassifier = new NounRules(nounInflector, nounDict);

    // Needs wordClassifier, so it must follow the NounRules construction.
    GenderResolver articleGenderResolver = this.factory.genderAnnotator(wordClassifier);
    // Stored in a field because createPipeline passes it to both the German milafen and
    // caseProvider.
    this.phonology = this.factory.numberProvider(this.factory.germanLexicon());

    Map<String, List<BaseToken>> nounBeforeRomanOrdinalDict;
    // nounBeforeRomanOrdinalDict location: frontend/german/noun_before_roman_ordinal_de.json
    try (InputStream input = this.assets.open("frontend/german/noun_before_roman_ordinal_de.json")) {
      nounBeforeRomanOrdinalDict = this.jsonLoader.read(input);
    } catch (Exception ex) {
      throw new IllegalStateException("Unable to load German noun before roman ordinal dictionary", ex);
    }

    Map<String, List<BaseToken>> titleDict;
    // titleDict location: frontend/german/person_titeln_de.json
    try (InputStream input = this.assets.open("frontend/german/person_titeln_de.json")) {
      titleDict = this.jsonLoader.read(input);
    } catch (Exception ex) {
      throw new IllegalStateException("Unable to load German person title dictionary", ex);
    }

    // The noun dictionary is not passed directly; it reaches the context only through
    // wordClassifier and the gender resolver built on it.
    return new GermanLanguageData(this.dictionaries, acronyms, acronymsNotCapital, phonemes, this.diacritics,
        this.shortenings, monthPatterns, this.specialSymbols, this.currencies, nounBeforeRomanOrdinalDict, titleDict,
        this.wordClassifier, articleGenderResolver);
  }

  @Override
  public TextNormalizer createPipeline() {
    // Components that need no context come first; the milafen built below is the hub that the
    // date formatter and most later processors take.
    WordSplitter tokenizer = this.factory.numberLexicon();
    WordFetcher lexicon = this.factory.lexiconWrapper(tokenizer);
    DefiniteArticleInflector definiteArticleInflector = this.factory.articleInflector();
    CaseResolver caseAnnotator = this.factory.phoneticRules();
    NounPhraseBuilder nounPhraseRule = this.factory.defaultLexicon();
    numbers.spanish.GermanMilafen milafen = this.factory.germanMilafen(this.context, this.phonology, this.nounInflector);
    GermanDateFormatter dateFormatter = this.factory.timeMilafen(this.context, milafen);

    // The date formatter has no setters for its inflectors, so they are injected by field name
    try {
      // getDeclaredField sees only fields declared on the formatter's runtime class, not on its
      // superclasses, so a renamed field or a subclass returned by timeMilafen throws
      // NoSuchFieldException. setAccessible allows writing a private field.
      Field inflector = dateFormatter.getClass().getDeclaredField("ordinalFormatter");
      inflector.setAccessible(true);
      inflector.set(dateFormatter, this.nounInflector);
      Field articleInflector = dateFormatter.getClass().getDeclaredField("dateConverter");
      articleInflector.setAccessible(true);
      articleInflector.set(dateFormatter, definiteArticleInflector);
    } catch (Exception e) {
      // Any failure is only logged and the pipeline is still returned; if the first field is
      // missing, the second is never set either.
      LogUtil.logError(GermanFrontend.factoryClassName,
          com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("Inflectors injection error: ").append(e.getMessage()).toString());
    }

    GermanPrepositionParser prepositionNormalizer = this.factory.currencyMilafen(definiteArticleInflector, lexicon, caseAnnotator);
    // A fresh resolver over the same wordClassifier as the context's one. It is shared by the
    // symbol, phrase, noun-phrase and fraction components below.
    GenderResolver articleGenderResolver = this.factory.genderAnnotator(wordClassifier);
    FloatingPointVerbalizer numberMilafen = this.factory.caseProvider(phonology);
    app.normalize.TextNormalizer frontend = this.factory.textNormalizer(milafen, dateFormatter, nounPhraseRule, definiteArticleInflector, lexicon, prepositionNormalizer);
    GermanRuleList lexiconPlus = this.factory.symbolNormalizer(milafen, articleGenderResolver, numberMilafen);
    // Arguments bind by position to germanTextProcessor's parameters, so reordering them moves
    // processors into the wrong slots; only the tokenizer and pronoun inflector take the lexicon
    // directly.
    return this.factory.germanTextProcessor(milafen, frontend, lexiconPlus, this.factory.unitMilafen(milafen),
        this.factory.phraseBuilder(milafen, lexicon, articleGenderResolver, numberMilafen),
        this.factory.nounPhraseBuilder(milafen, lexicon, articleGenderResolver, numberMilafen),
        this.factory.ordinalMilafen(milafen),
        this.factory.fractionMilafen(milafen, articleGenderResolver, definiteArticleInflector),
        this.factory.numberMilafen(milafen),
        this.factory.tokenizer(milafen, lexicon),
        this.factory.dateMilafen(milafen),
        this.factory.adjectiveInflector(milafen, numberMilafen),
        this.factory.caseInflector(milafen, numberMilafen),
        this.factory.pluralizer(milafen),
        this.factory.pronounInflector(lexicon, milafen),
        this.factory.decimalMilafen(milafen));
  }

  @Override
  public LanguageConfig createFormatter() {
    // regexPatterns is copied into an array of its current size; numberWords and locale are this
    // class's statics, and the rest is inherited.
    return new LanguageConfig(characterClass, charToId, phonemes, numberWords, regexPatterns.toArray(new String[regexPatterns.size()]), standalonePattern, locale);
  }
}
