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
import dates.AbstractDateReplacer;
import lang.rules.LanguageData;
import app.rule.pipeline.UnitApplierChain;
import numbers.spanish.EnglishNumberMilafen;
import numeric.PhoneNumberDetector;
import numeric.PhoneNumberNormalizer;
import numeric.RomanNumerals;
import numeric.TextNormalizer;
import pipeline.NormalizationPipeline;
import text.cleanup.CleanupStage;
import text.normalizer.EnglishTextNormalizer;
import text.rewrite.UrlRewriter;
import text.rules.chain.RuleSet;
import text.stage.TextStage;
import stages.SpecialSymbolStage;
import text.milafen.TokenAdapter;
import text.miviro.EnglishMilafen;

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
    public EnglishMilafen englishMilafen(EnglishNumberMilafen milafen) {
        return new EnglishMilafen(milafen);
    }

    @Bean
    public PhoneNumberNormalizer phoneNumberNormalizer() {
        return new PhoneNumberNormalizer();
    }

    @Bean
    public RomanNumerals romanNumerals() {
        return new RomanNumerals();
    }

    @Bean
    public AddressRules addressRules(EnglishNumberMilafen milafen) {
        return new AddressRules(milafen);
    }

    /**
     * Declared as AbstractDateReplacer, so consumers asking for that type, such as
     * englishTextNormalizer, receive this NormalizationPipeline instance.
     */
    @Bean
    public AbstractDateReplacer dateReplacer(EnglishNumberMilafen milafen) {
        return new NormalizationPipeline(milafen);
    }

    @Bean
    public TokenAdapter tokenAdapter(EnglishNumberMilafen milafen) {
        return new TokenAdapter(milafen);
    }

    @Bean
    public UrlRewriter urlRewriter(EnglishNumberMilafen milafen) {
        return new UrlRewriter(milafen);
    }

    @Bean
    public UnitApplierChain unitApplierChain(EnglishNumberMilafen milafen) {
        return new UnitApplierChain(milafen);
    }

    /**
     * Receives the PhoneNumberNormalizer, RomanNumerals and PhoneNumberDetector singletons defined
     * in this class rather than new copies.
     */
    @Bean
    public TextNormalizer textNormalizer(EnglishNumberMilafen milafen,
                                               PhoneNumberNormalizer phoneNumberNormalizer,
                                               RomanNumerals romanNumerals, PhoneNumberDetector phoneNumberDetector) {
        return new TextNormalizer(milafen, phoneNumberNormalizer, romanNumerals,
                phoneNumberDetector);
    }

    @Bean
    public lang.numwords.EnglishMilafen numberWordsMilafen() {
        return new lang.numwords.EnglishMilafen();
    }

    @Bean
    public PhoneNumberDetector phoneNumberDetector() {
        return new PhoneNumberDetector();
    }

    @Bean
    public SpecialSymbolStage specialSymbolStage(EnglishNumberMilafen milafen) {
        return new SpecialSymbolStage(milafen);
    }

    /**
     * CleanupStage has no factory method in this class, so a bean of that type must come from the
     * imported configuration or another active one, or the context fails to start. Arguments are
     * passed positionally, so their order must match the constructor.
     */
    @Bean
    public EnglishTextNormalizer englishTextNormalizer(EnglishNumberMilafen milafen, AbstractDateReplacer dateReplacer,
                                                       CleanupStage cleanupStage, UnitApplierChain unitApplierChain,
                                                       TextNormalizer textNormalizer,
                                                       AddressRules addressRules, EnglishMilafen englishMilafen,
                                                       TextStage textStage, UrlRewriter urlRewriter,
                                                       TokenAdapter tokenAdapter, SpecialSymbolStage specialSymbolStage) {
        return new EnglishTextNormalizer(milafen, dateReplacer, cleanupStage, unitApplierChain, textNormalizer,
                addressRules, englishMilafen, textStage, urlRewriter, tokenAdapter, specialSymbolStage);
    }

    @Bean
    public TextStage textStage(EnglishNumberMilafen milafen) {
        return new TextStage(milafen);
    }

    @Bean
    public RuleSet ruleSet(EnglishNumberMilafen milafen) {
        return new RuleSet(milafen);
    }

    /**
     * This is the root dependency of most beans above. LanguageData, like CleanupStage, must be
     * supplied outside this class.
     */
    @Bean
    public EnglishNumberMilafen englishNumberMilafen(LanguageData languageData,
                                                           lang.numwords.EnglishMilafen numberWordsMilafen) {
        return new EnglishNumberMilafen(languageData, numberWordsMilafen);
    }
}
