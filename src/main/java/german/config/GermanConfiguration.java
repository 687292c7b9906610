/*
 * Wires the German text-normalisation object graph for Spring when the "german" profile is active,
 * pulling in the shared service beans and the German property binding. Spring resolves each bean
 * method's parameters by type, so method and parameter names here (for example a
 * GermanPrepositionParser bean called currencyMilafen) play no part in wiring unless two beans
 * share a type. Leaf beans such as the article inflectors, the splitter and the case resolver are
 * built with no arguments. A single GermanMilafen, built from LanguageData, NumberWords and
 * NounInflector, is then shared by nearly every rule bean. Everything converges in
 * germanTextProcessor, which hands sixteen collaborators to GermanTextNormalizer.
 */
package german.config;

import config.imports.ServicesConfiguration;
import lang.rules.LanguageData;
import inflection.NounInflector;
import inflection.WeakInflector;
import inflection.DefiniteArticleInflector;
import split.WordSplitter;
import split.SpaceWordSplitter;
import textmatch.WordFetcher;
import textmatch.RegexWordFetcher;
import nounphrase.NounPhraseBuilder;
import grammar.rules.CaseResolver;
import grammar.rules.GenderResolver;
import grammar.rules.NounRules;
import abbreviations.AlternateAbbreviations;
import text.rules.AnnotatedMilafen;
import pipeline3.BasePipeline;
import text.de.GermanPrepositionParser;
import app.normalize.TextNormalizer;
import app.datetime.GermanDateFormatter;
import text.milafen.TokenAdapter;
import decimal.FloatingPointVerbalizer;
import stages.MeasureApplierGroup;
import stages.TimeApplierGroup;
import stages.DateApplierGroup;
import rewrite.PreprocessingRules;
import rewrite.PostprocessingRules;
import text.rewrite.SymbolRewriter;
import app.rule.pipeline.NumberApplierChain;
import text.normalizer.GermanTextNormalizer;
import compound.GermanCompoundSplitter;
import verbalize.german.GermanRuleList;
import numbers.spanish.GermanMilafen;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Profile;

/**
 * Without the "german" profile none of these beans are registered, so under other profiles
 * anything needing these types must get them from other configuration.
 */
@Configuration
@Import({ServicesConfiguration.class, GermanProperties.class})
@Profile("german")
public class GermanConfiguration {

    // LanguageData has no bean method in this class, so the context must supply it; NumberWords
    // comes from numberProvider and NounInflector from articleSource. Beans are singletons by
    // default, so this one milafen instance is shared by every bean below that takes a
    // GermanMilafen.
    @Bean
    public GermanMilafen germanMilafen(LanguageData languageData, lang.numwords.GermanMilafen numberWords,
                                             NounInflector articleSource) {
        return new GermanMilafen(languageData, numberWords,articleSource);
    }


    @Bean
    public text.rules.GermanMilafen numberMilafen(GermanMilafen GermanMilafen) {
        return new text.rules.GermanMilafen(GermanMilafen);
    }

    @Bean
    public GermanDateFormatter timeMilafen(LanguageData languageData, GermanMilafen germanMilafen) {
        return new GermanDateFormatter(languageData, germanMilafen);
    }

    // Although the bean is named currencyMilafen, it is a GermanPrepositionParser;
    // TextNormalizer receives it by type, and its CaseResolver comes from phoneticRules.
    @Bean
    public GermanPrepositionParser currencyMilafen(DefiniteArticleInflector articleInflector, WordFetcher wordFetcher, CaseResolver phoneticRules) {
        return new GermanPrepositionParser(articleInflector, wordFetcher, phoneticRules);
    }


    @Bean
    public TextNormalizer textNormalizer(GermanMilafen GermanMilafen, GermanDateFormatter germanDateFormatter, NounPhraseBuilder defaultLexicon, DefiniteArticleInflector articleInflector, WordFetcher lexiconWrapper, GermanPrepositionParser currencyMilafen) {
        return new TextNormalizer(GermanMilafen, germanDateFormatter, defaultLexicon, articleInflector, lexiconWrapper, currencyMilafen);
    }

    @Bean
    public DefiniteArticleInflector articleInflector() {
        return new DefiniteArticleInflector();
    }

    // NounRules has no bean method here, so another definition in the context must provide it; the
    // resulting resolver is shared by symbolNormalizer, fractionMilafen and both
    // processing-rule beans.
    @Bean
    public GenderResolver genderAnnotator(NounRules ruleList) {
        return new GenderResolver(ruleList);
    }

    @Bean
    public WeakInflector germanLexicon() {
        return new WeakInflector();
    }

    // This is the only WordSplitter defined here, and lexiconWrapper wraps it, so replacing it
    // changes the splitter behind every WordFetcher consumer.
    @Bean
    public WordSplitter numberLexicon() {
        return new SpaceWordSplitter();
    }

    @Bean
    public NounPhraseBuilder defaultLexicon() {
        return new NounPhraseBuilder();
    }

    @Bean
    public CaseResolver phoneticRules() { return new CaseResolver(); }

    @Bean
    public NounInflector articleSource() {
        return new NounInflector();
    }

    @Bean
    public WordFetcher lexiconWrapper(WordSplitter splitter) {
        return new RegexWordFetcher(splitter);
    }

    @Bean
    public GermanRuleList symbolNormalizer(GermanMilafen germanMilafen, GenderResolver genderAnnotator, FloatingPointVerbalizer numberMilafen) {
        return new GermanRuleList(germanMilafen, genderAnnotator, numberMilafen);
    }

    @Bean
    public GermanCompoundSplitter tokenizer(GermanMilafen milafen, WordFetcher wordFetcher) {
        return new GermanCompoundSplitter(milafen, wordFetcher);
    }

    @Bean
    public AlternateAbbreviations ordinalMilafen(GermanMilafen GermanMilafen) {
        return new AlternateAbbreviations(GermanMilafen);
    }

    @Bean
    public AnnotatedMilafen fractionMilafen(GermanMilafen GermanMilafen, GenderResolver genderAnnotator, DefiniteArticleInflector articleInflector) {
        return new AnnotatedMilafen(GermanMilafen, genderAnnotator, articleInflector);
    }

    @Bean
    public BasePipeline decimalMilafen(GermanMilafen pluralizer) {
        return new BasePipeline(pluralizer);
    }

    @Bean
    public TimeApplierGroup adjectiveInflector(GermanMilafen pluralizer, FloatingPointVerbalizer numberMilafen) {
        return new TimeApplierGroup(pluralizer, numberMilafen);
    }

    @Bean
    public DateApplierGroup pronounInflector(WordFetcher wordFetcher, GermanMilafen pluralizer) {
        return new DateApplierGroup(wordFetcher, pluralizer);
    }

    @Bean
    public MeasureApplierGroup caseInflector(GermanMilafen pluralizer, FloatingPointVerbalizer numberMilafen) {
        return new MeasureApplierGroup(pluralizer, numberMilafen);
    }

    @Bean
    public PostprocessingRules phraseBuilder(GermanMilafen pluralizer, WordFetcher wordFetcher, GenderResolver genderAnnotator, FloatingPointVerbalizer numberMilafen) {
        return new PostprocessingRules(pluralizer, wordFetcher, genderAnnotator, numberMilafen);
    }

    @Bean
    public TokenAdapter pluralizer(GermanMilafen milafen) {
        return new TokenAdapter<>(milafen);
    }

    @Bean
    public NumberApplierChain unitMilafen(GermanMilafen milafen) {
        return new NumberApplierChain(milafen);
    }

    @Bean
    public SymbolRewriter dateMilafen(GermanMilafen milafen) {
        return new SymbolRewriter(milafen);
    }


    // The PreprocessingRules constructor takes the gender resolver before the word fetcher, unlike
    // PostprocessingRules, so the argument order here differs from the parameter order.
    @Bean
    public PreprocessingRules nounPhraseBuilder(GermanMilafen milafen, WordFetcher wordFetcher, GenderResolver genderAnnotator, FloatingPointVerbalizer numberMilafen) {
        return new PreprocessingRules(milafen, genderAnnotator, wordFetcher, numberMilafen);
    }


    // Built from the NumberWords bean with the flag set to true; this is the
    // FloatingPointVerbalizer defined in this class, taken by symbolNormalizer, the applier groups
    // and both processing-rule beans.
    @Bean
    public FloatingPointVerbalizer caseProvider(lang.numwords.GermanMilafen germanNumbers) {
        return new FloatingPointVerbalizer(germanNumbers, true);
    }

    // WeakInflector comes from germanLexicon; NumberWords feeds both germanMilafen and
    // caseProvider, so Spring creates it before either of them.
    @Bean
    public lang.numwords.GermanMilafen numberProvider(WeakInflector inflector) {
        return new lang.numwords.GermanMilafen(inflector);
    }


    // Every rule bean above reaches the normaliser only through this method, so a new stage needs
    // its own bean method plus a parameter here. Arguments are passed positionally, so their order
    // must follow the GermanTextNormalizer constructor.
    @Bean
    public GermanTextNormalizer germanTextProcessor(GermanMilafen milafen, TextNormalizer textNormalizer,
                                                    GermanRuleList germanSymbolNormalizer, NumberApplierChain preSymbolReplacer,
                                                    PostprocessingRules postprocessingRules, PreprocessingRules preprocessingRules,
                                                    AlternateAbbreviations ordinalMilafen, AnnotatedMilafen fractionMilafen, text.rules.GermanMilafen numberMilafen, GermanCompoundSplitter tokenizer, SymbolRewriter dateMilafen, TimeApplierGroup adjectiveInflector, MeasureApplierGroup caseInflector, TokenAdapter pluralizer, DateApplierGroup pronounInflector, BasePipeline decimalMilafen) {
        return new GermanTextNormalizer(milafen, textNormalizer, germanSymbolNormalizer,
                preSymbolReplacer, postprocessingRules, preprocessingRules,
                ordinalMilafen, fractionMilafen, numberMilafen, tokenizer, dateMilafen, adjectiveInflector, caseInflector, pluralizer, pronounInflector, decimalMilafen);
    }

}
