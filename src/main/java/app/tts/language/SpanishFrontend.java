/*
 * Builds the Spanish frontend. Its context only wraps the inherited tables in SpanishLanguageData
 * and reads no extra assets. createPipeline is built around a single SpanishNumberWords, made from
 * the context and a SpanishMilafen, and almost every processor in the chain is built from it.
 * createFormatter combines inherited data with the Spanish digit words and locale.
 */
package app.tts.language;

import android.content.res.AssetManager;

import app.rule.pipeline.PercentApplierChain;
import fr.rules.FrenchRules;
import lang.numwords.SpanishMilafen;
import lang.rules.BaseLanguageData;
import lang.rules.SpanishLanguageData;
import model.config.LanguageConfig;
import numbers.spanish.SpanishNumberWords;
import spanishdates.SpanishDateReplacer;
import text.normalizer.TextNormalizer;
import textmatch.RegexWordFetcher;
import spanish.SpanishConfiguration;

import java.util.Locale;

public class SpanishFrontend extends FrontendConfigurationBase {
  /**
   * Built from language and country codes; it has the same value as the es_ES locale.
   */
  public static final Locale locale = new Locale("es", "ES");
  public static final String[] numberWords = new String[]{"cero","uno","dos","tres","cuatro","cinco","seis","siete","ocho","nueve"};
  public final SpanishConfiguration factory;
  public final BaseLanguageData context;

  public SpanishFrontend(AssetManager assets) {
    super(assets, "spanish");
    this.factory = new SpanishConfiguration();
    this.context = this.createContext();
  }

  private BaseLanguageData createContext() {
    return new SpanishLanguageData(this.dictionaries, acronyms, acronymsNotCapital, phonemes,
        this.diacritics, shortenings, monthPatterns, this.specialSymbols, this.currencies, this.phones, this.arithmeticalExpressions);
  }

  @Override
  public TextNormalizer createPipeline() {
    SpanishMilafen milafen = this.factory.spanishMilafen();
    SpanishNumberWords spanishNumberWords =
            this.factory.spanishNumberWords(this.context, milafen);

    // The word fetcher wraps the factory tokenizer, and only the month milafen uses it.
    RegexWordFetcher theWordsSearchLexicon = this.factory.wordFetcher(this.factory.tokenizer());
    SpanishDateReplacer sentenceTokenizer = this.factory.sentenceSplitter(spanishNumberWords);
    FrenchRules abbreviationExpander = this.factory.frenchRules(spanishNumberWords);
    PercentApplierChain percentNormalizer = this.factory.percentApplierChain(spanishNumberWords);
    // The date milafen also gets a units milafen built from the plain milafen, not from
    // spanishNumberWords; the other arguments fill the chain's slots by position.
    return this.factory.milafenChain(spanishNumberWords, sentenceTokenizer, abbreviationExpander,
            percentNormalizer, this.factory.dateMilafen(spanishNumberWords, this.factory.unitsMilafen(milafen)),
            this.factory.currencyMilafen(spanishNumberWords),
            this.factory.monthMilafen(spanishNumberWords, theWordsSearchLexicon),
            this.factory.caseInflector(spanishNumberWords),
            this.factory.fractionMilafen(spanishNumberWords),
            this.factory.ordinalMilafen(spanishNumberWords),
            this.factory.pluralizer(spanishNumberWords));
  }

  @Override
  public LanguageConfig createFormatter() {
    return new LanguageConfig(
            characterClass,
            charToId,
            phonemes,
            numberWords,
            regexPatterns.toArray(new String[regexPatterns.size()]),
            standalonePattern,
            locale
    );
  }
}
