/*
 * Wires the French text-normalisation object graph. FrenchSynthesizer calls these bean methods by
 * hand (no Spring context is started), so each one simply builds the object its slot takes from
 * the collaborators it is given. One French number milafen is shared by nearly every stage, and
 * createNormalizer hands the sixteen collaborators to FrenchTextNormalizer. FrenchSynthesizer passes
 * them in the order of that constructor, which fixes the type each create method returns.
 */
package app.french.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

import abbreviations.DefaultAbbreviations;
import app.plural.Pluralizer;
import frenchletters.FrenchRareLetterReplacer;
import frenchnumbers.FrenchContractionHelper;
import frenchnumbers.FrenchLetterNumberReplacer;
import frenchnumbers.FrenchNumberNormalizer;
import lang.rules.LanguageData;
import nlp.pipeline.RulePipeline;
import numbers.spanish.FrenchMilafen;
import pipeline2.ProcessorPipeline;
import processor.ContractionProcessor;
import services.ServiceHub;
import split.SpaceWordSplitter;
import split.WordSplitter;
import stages.CurrencyApplierGroup;
import stages.NumericApplierGroup;
import text.french.FrenchPipeline;
import text.french.gender.FrenchGenderRules;
import text.french.gender.GenderDetector;
import text.list.ListJoiner;
import text.milafen.TokenAdapter;
import text.normalizer.FrenchTextNormalizer;
import text.rewrite.SecondaryRewriter;
import textmatch.RegexWordFetcher;
import textmatch.WordFetcher;
import timeexpr.TimeNormalizer;

/**
 * With Spring, these beans exist only while the "french" profile is active, and each method's
 * parameters are filled from other beans by type. Three types share the simple name FrenchMilafen:
 * the imported one is numbers.spanish.FrenchMilafen, while the lang.numwords and text.rules ones
 * are always written in full.
 */
@Configuration
@Profile("french")
public class FrenchBeanConfig {

    /** Groups of digits read one after another are joined with a space. */
    public static final String PHRASE_SEPARATOR = " ";

    /**
     * Each call makes a new Pluralizer, so createNumberMilafen, createContextRules and
     * createPhraseReplacer share one only when they are given the same instance.
     */
    @Bean
    public Pluralizer createInflector() {
        return new Pluralizer();
    }

    /**
     * The detector built on the gender rules is taken by createTokenRules, createFrenchPipeline,
     * createRulePipeline, createPhraseReplacer and createAgreementRules.
     */
    @Bean
    public GenderDetector createGenderDetector(FrenchGenderRules genderRules) {
        return new GenderDetector(genderRules);
    }

    /**
     * This is the number-word table, lang.numwords.FrenchMilafen, not the milafen the stages
     * share; createPhraseTable and createNumberMilafen both need it, so it must be built before
     * them.
     */
    @Bean
    public lang.numwords.FrenchMilafen createFrenchMilafen() {
        return new lang.numwords.FrenchMilafen();
    }

    /**
     * The return type is the raw ListJoiner, so the element type the diamond infers is not visible
     * to callers; createPhraseReplacer and createNounPhraseRules take the result.
     */
    @Bean
    public ListJoiner createPhraseTable(lang.numwords.FrenchMilafen numberWords) {
        return new ListJoiner<>(numberWords, PHRASE_SEPARATOR);
    }

    /**
     * Needs the results of createFrenchMilafen and createInflector first. Every later method
     * except createWordSource and createWordFetcher takes the result as its first argument.
     */
    @Bean
    public FrenchMilafen createNumberMilafen(LanguageData languageData, lang.numwords.FrenchMilafen numberWords,
                                             Pluralizer pluralizer) {
        return new FrenchMilafen(languageData, numberWords, pluralizer);
    }

    /**
     * The splitter breaks words on spaces and exists only to feed createWordFetcher.
     */
    @Bean
    public WordSplitter createWordSource() {
        return new SpaceWordSplitter();
    }

    /**
     * The fetcher built on that splitter goes to createTokenRules, createRulePipeline,
     * createPhraseReplacer and createAgreementRules.
     */
    @Bean
    public WordFetcher createWordFetcher(WordSplitter splitter) {
        return new RegexWordFetcher(splitter);
    }

    /**
     * createFrenchPipeline, createPhraseReplacer and createNormalizer each take a
     * ContractionProcessor, and createNormalizer takes it as its last argument.
     */
    @Bean
    public ContractionProcessor createContextRules(FrenchMilafen milafen, Pluralizer pluralizer) {
        return new ContractionProcessor(milafen, pluralizer);
    }

    /**
     * Method names do not follow the types they return: this one yields the
     * FrenchLetterNumberReplacer that createNormalizer takes as letterNumberReplacer, so match
     * beans by their type.
     */
    @Bean
    public FrenchLetterNumberReplacer createTokenRules(FrenchMilafen milafen, GenderDetector genderDetector,
                                                       WordFetcher fetcher) {
        return new FrenchLetterNumberReplacer(milafen, genderDetector, fetcher);
    }

    /**
     * The ServiceHub becomes the second argument of createProcessorPipeline, where the parameter
     * is named dateMilafen.
     */
    @Bean
    public ServiceHub createProcessors(LanguageData languageData, FrenchMilafen milafen) {
        return new ServiceHub(languageData, milafen);
    }

    /**
     * createNormalizer takes this pipeline as dateReplacer, its second argument.
     */
    @Bean
    public ProcessorPipeline createProcessorPipeline(FrenchMilafen milafen, ServiceHub dateMilafen) {
        return new ProcessorPipeline(milafen, dateMilafen);
    }

    /**
     * Needs the results of createGenderDetector and createContextRules; createNormalizer takes the
     * result as punctuationReplacer.
     */
    @Bean
    public FrenchPipeline createFrenchPipeline(FrenchMilafen milafen, GenderDetector genderDetector,
                                               ContractionProcessor contractionProcessor) {
        return new FrenchPipeline(milafen, genderDetector, contractionProcessor);
    }

    /**
     * createNormalizer takes this RulePipeline as elisionReplacer.
     */
    @Bean
    public RulePipeline createRulePipeline(FrenchMilafen milafen, WordFetcher fetcher, GenderDetector genderDetector) {
        return new RulePipeline(milafen, fetcher, genderDetector);
    }

    /**
     * Of the stages built before createNormalizer, this one takes the most collaborators: the
     * phrase table and the Pluralizer as well as the shared milafen, fetcher, detector and
     * contraction processor. It reaches createNormalizer as numberReplacer.
     */
    @Bean
    public FrenchNumberNormalizer createPhraseReplacer(FrenchMilafen milafen, WordFetcher fetcher,
                                                       GenderDetector genderDetector, ListJoiner phraseTable,
                                                       Pluralizer pluralizer,
                                                       ContractionProcessor contractionProcessor) {
        return new FrenchNumberNormalizer(milafen, fetcher, genderDetector, phraseTable, pluralizer,
                contractionProcessor);
    }

    /**
     * createNormalizer takes this helper as contractionHelper.
     */
    @Bean
    public FrenchContractionHelper createAgreementRules(FrenchMilafen milafen, WordFetcher fetcher,
                                                        GenderDetector genderDetector) {
        return new FrenchContractionHelper(milafen, fetcher, genderDetector);
    }

    /**
     * createNormalizer takes this DefaultAbbreviations as letterReplacer.
     */
    @Bean
    public DefaultAbbreviations createTimeReplacer(FrenchMilafen milafen) {
        return new DefaultAbbreviations(milafen);
    }

    /**
     * The text.rules.FrenchMilafen is built on the shared numbers.spanish one; createNormalizer
     * takes it as symbolReplacer.
     */
    @Bean
    public text.rules.FrenchMilafen createAbbreviationReplacer(FrenchMilafen milafen) {
        return new text.rules.FrenchMilafen(milafen);
    }

    /**
     * createNormalizer takes this TimeNormalizer as compoundSplitter.
     */
    @Bean
    public TimeNormalizer createUnitReplacer(FrenchMilafen milafen) {
        return new TimeNormalizer(milafen);
    }

    /** URL, e-mail and IP address spelling. */
    @Bean
    public SecondaryRewriter createCurrencyReplacer(FrenchMilafen milafen) {
        // createNormalizer takes this SecondaryRewriter as spellingReplacer.
        return new SecondaryRewriter(milafen);
    }

    /**
     * Takes the FrenchGenderRules directly rather than the GenderDetector, together with the
     * phrase table; createNormalizer takes the result as scientificNumberReplacer.
     */
    @Bean
    public CurrencyApplierGroup createNounPhraseRules(FrenchMilafen milafen, FrenchGenderRules genderRules,
                                                      ListJoiner phraseTable) {
        return new CurrencyApplierGroup(milafen, genderRules, phraseTable);
    }

    /**
     * createNormalizer takes this adapter as abbreviationReplacer.
     */
    @Bean
    public TokenAdapter<FrenchMilafen> createOrdinalReplacer(FrenchMilafen milafen) {
        return new TokenAdapter<>(milafen);
    }

    /**
     * This one also takes the gender rules directly; createNormalizer takes the result as
     * finalReplacer.
     */
    @Bean
    public NumericApplierGroup createNounRules(FrenchMilafen milafen, FrenchGenderRules genderRules) {
        return new NumericApplierGroup(milafen, genderRules);
    }

    /**
     * createNormalizer takes this replacer as rareLetterReplacer.
     */
    @Bean
    public FrenchRareLetterReplacer createSymbolReplacer(FrenchMilafen milafen) {
        return new FrenchRareLetterReplacer(milafen);
    }

    /** The collaborators in the order of FrenchTextNormalizer's constructor. */
    @Bean
    public FrenchTextNormalizer createNormalizer(FrenchMilafen milafen, ProcessorPipeline dateReplacer,
                                                 FrenchPipeline punctuationReplacer, RulePipeline elisionReplacer,
                                                 FrenchNumberNormalizer numberReplacer,
                                                 FrenchLetterNumberReplacer letterNumberReplacer,
                                                 FrenchContractionHelper contractionHelper,
                                                 DefaultAbbreviations letterReplacer,
                                                 text.rules.FrenchMilafen symbolReplacer,
                                                 TimeNormalizer compoundSplitter,
                                                 SecondaryRewriter spellingReplacer,
                                                 CurrencyApplierGroup scientificNumberReplacer,
                                                 TokenAdapter<FrenchMilafen> abbreviationReplacer,
                                                 NumericApplierGroup finalReplacer,
                                                 FrenchRareLetterReplacer rareLetterReplacer,
                                                 ContractionProcessor contractionProcessor) {
        // The arguments are passed on in the order they arrive. No two of the parameters share a
        // type, so each can be filled by type alone.
        return new FrenchTextNormalizer(milafen, dateReplacer, punctuationReplacer, elisionReplacer, numberReplacer,
                letterNumberReplacer, contractionHelper, letterReplacer, symbolReplacer, compoundSplitter,
                spellingReplacer, scientificNumberReplacer, abbreviationReplacer, finalReplacer, rareLetterReplacer,
                contractionProcessor);
    }
}
