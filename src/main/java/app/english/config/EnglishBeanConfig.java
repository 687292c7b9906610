/*
 * Builds the Spring beans for English text normalisation, which are active only under the english
 * profile and pull in ServicesConfiguration. Nearly every stage takes the one
 * EnglishNumberMilafen, which is itself built from LanguageData and NumberWordsVerbalizer, so
 * all stages share the same language rules. Spring resolves each method parameter by type, so the
 * order of declarations here does not matter. englishTextNormalizer is where the individual stages
 * are gathered into one normaliser.
 */
package app.english.config;

import abbreviations.AddressRules;
import config.imports.ServicesConfiguration;
import englishgrammar.GrammarStage;
import dates.AbstractDateReplacer;
import lang.rules.LanguageData;
import app.rule.pipeline.UnitApplierChain;
import numbers.spanish.EnglishNumberMilafen;
import numeric.PhoneNumberDetector;
import numeric.PhoneNumberNormalizer;
import numeric.RomanNumerals;
import numeric.TextNormalizer;
import pipeline.NormalizationPipeline;
import text.normalizer.EnglishTextNormalizer;
import text.rewrite.UrlRewriter;
import text.rules.chain.RuleSet;
import stages.SpecialSymbolStage;
import text.milafen.TokenAdapter;
import text.rules.EnglishMilafen;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Profile;

/**
 * Beans use the default singleton scope, so each type resolves to one shared instance for the
 * whole context. Adding a second bean of any type that is injected here by type would make that
 * injection ambiguous.
 */
@Configuration
@Profile("english")
@Import(ServicesConfiguration.class)
public class EnglishBeanConfig {
    @Bean
    public EnglishMilafen createAbbreviationReplacer(EnglishNumberMilafen milafen) {
        return new EnglishMilafen(milafen);
    }

    @Bean
    public PhoneNumberNormalizer createContextResources() {
        return new PhoneNumberNormalizer();
    }

    @Bean
    public RomanNumerals createContextPatterns() {
        return new RomanNumerals();
    }

    @Bean
    public AddressRules createTimeReplacer(EnglishNumberMilafen milafen) {
        return new AddressRules(milafen);
    }

    /**
     * Declared as AbstractDateReplacer, so consumers asking for that type, such as
     * englishTextNormalizer, receive this NormalizationPipeline instance.
     */
    @Bean
    public AbstractDateReplacer createDateReplacer(EnglishNumberMilafen milafen) {
        return new NormalizationPipeline(milafen);
    }

    @Bean
    public TokenAdapter createFractionReplacer(EnglishNumberMilafen milafen) {
        return new TokenAdapter(milafen);
    }

    @Bean
    public UrlRewriter createOrdinalReplacer(EnglishNumberMilafen milafen) {
        return new UrlRewriter(milafen);
    }

    @Bean
    public UnitApplierChain createUnitApplier(EnglishNumberMilafen milafen) {
        return new UnitApplierChain(milafen);
    }

    /**
     * Receives the PhoneNumberNormalizer, RomanNumerals and PhoneNumberDetector singletons defined
     * in this class rather than new copies.
     */
    @Bean
    public TextNormalizer createContextExtender(EnglishNumberMilafen milafen,
                                               PhoneNumberNormalizer phoneNumberNormalizer,
                                               RomanNumerals romanNumerals, PhoneNumberDetector phoneNumberDetector) {
        return new TextNormalizer(milafen, phoneNumberNormalizer, romanNumerals,
                phoneNumberDetector);
    }

    @Bean
    public lang.numwords.EnglishMilafen createEnglishMilafen() {
        return new lang.numwords.EnglishMilafen();
    }

    @Bean
    public PhoneNumberDetector createContextDictionary() {
        return new PhoneNumberDetector();
    }

    @Bean
    public SpecialSymbolStage createSymbolReplacer(EnglishNumberMilafen milafen) {
        return new SpecialSymbolStage(milafen);
    }

    /**
     * Arguments are passed positionally, so their order must match the constructor.
     */
    @Bean
    public EnglishTextNormalizer createNormalizer(EnglishNumberMilafen milafen, AbstractDateReplacer dateReplacer,
                                                       RuleSet cleanupStage, UnitApplierChain unitApplierChain,
                                                       TextNormalizer textNormalizer,
                                                       AddressRules addressRules, EnglishMilafen englishMilafen,
                                                       GrammarStage textStage, UrlRewriter urlRewriter,
                                                       TokenAdapter tokenAdapter, SpecialSymbolStage specialSymbolStage) {
        return new EnglishTextNormalizer(milafen, dateReplacer, cleanupStage, unitApplierChain, textNormalizer,
                addressRules, englishMilafen, textStage, urlRewriter, tokenAdapter, specialSymbolStage);
    }

    @Bean
    public GrammarStage createNumberReplacer(EnglishNumberMilafen milafen) {
        return new GrammarStage(milafen);
    }

    @Bean
    public RuleSet createMathExpressionReplacer(EnglishNumberMilafen milafen) {
        return new RuleSet(milafen);
    }

    /**
     * This is the root dependency of most beans above. LanguageData must be supplied outside this
     * class.
     */
    @Bean
    public EnglishNumberMilafen createNumberMilafen(LanguageData languageData,
                                                           lang.numwords.EnglishMilafen numberWordsMilafen) {
        return new EnglishNumberMilafen(languageData, numberWordsMilafen);
    }
}
