/*
 * Registers the beans of the Italian text normalization setup, plus whatever ServicesConfiguration
 * contributes through the import, and only when the Spring profile italian is active. At the
 * centre is one PatternSource, assembled in createMilafen from language data, number words, a
 * gender guesser, a rule set and a pattern builder. Most other beans take it as their only
 * constructor argument, so they all read the same rule state. ItalianTextNormalizer receives that
 * PatternSource together with ten other collaborators. Spring orders creation by these parameter
 * dependencies, not by the order the methods appear in.
 */
package config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Profile;

import abbreviations.AbbreviationRules;
import app.pipeline.ProcessingPipeline;
import app.rule.pipeline.SymbolApplierChain;
import builder.PatternBuilder;
import config.imports.ServicesConfiguration;
import gender.ItalianGenderGuesser;
import lang.numwords.ItalianMilafen;
import lang.rules.ItalianLanguageData;
import lang.rules.LanguageData;
import numbers.spanish.PatternSource;
import ruleset.RuleSet;
import italianpunctuation.ItalianPunctuationReplacer;
import italiandates.ItalianDateReplacer;
import stages.MixedApplierGroup;
import abbreviation.AbbreviationNormalizer;
import text.normalizer.ItalianTextNormalizer;
import text.rewrite.BaseRewriter;
import text.rewrite.EmoticonRewriter;
import text.milafen.TokenAdapter;
import text.rules.BasicMilafen;
import italiannumbers.ItalianNumberNormalizer;

/**
 * The configuration class to provide the Italian language rules
 */
@Configuration
@Import(ServicesConfiguration.class)
@Profile("italian")
public class ItalianConfiguration
{

    /**
     * Spring names each bean after its method, so this one is registered as createTokenizer even
     * though it yields a BasicMilafen. Injection in this class is by type, so these names matter
     * only for lookups by name.
     */
    @Bean
    public BasicMilafen createTokenizer(PatternSource source)
    {
        return new BasicMilafen(source);
    }

    /**
     * Takes ItalianLanguageData rather than PatternSource because createMilafen needs this bean to
     * build the PatternSource. Depending on PatternSource here would create a constructor cycle
     * that Spring cannot resolve.
     */
    @Bean
    public PatternBuilder createNormalizer(ItalianLanguageData languageData)
    {
        return new PatternBuilder(languageData);
    }

    /**
     * Has no inputs, and within this class only createMilafen consumes it.
     */
    @Bean
    public RuleSet createRuleSet()
    {
        return new RuleSet();
    }

    /**
     * Reaches ItalianTextNormalizer as its sentenceSplitter argument.
     */
    @Bean
    public ItalianDateReplacer createSentenceSplitter(PatternSource source)
    {
        return new ItalianDateReplacer(source);
    }

    @Bean
    public TokenAdapter createEntityProcessor(PatternSource source)
    {
        return new TokenAdapter<>(source);
    }

    /**
     * Declared as BaseRewriter, so the normalizer's BaseRewriter parameter is satisfied by this
     * EmoticonRewriter. A second BaseRewriter bean in the context would make that injection
     * ambiguous.
     */
    @Bean
    public BaseRewriter createCurrencyProcessor(PatternSource source)
    {
        return new EmoticonRewriter(source);
    }

    /**
     * Becomes the ruleSet argument of the normalizer because matching is by type, not by parameter
     * name.
     */
    @Bean
    public SymbolApplierChain createDateProcessor(PatternSource source)
    {
        return new SymbolApplierChain(source);
    }

    @Bean
    public ItalianGenderGuesser createPreprocessor()
    {
        return new ItalianGenderGuesser();
    }

    @Bean
    public ItalianNumberNormalizer createFractionProcessor(PatternSource source)
    {
        return new ItalianNumberNormalizer(source);
    }

    @Bean
    public ItalianMilafen createNumberWords()
    {
        return new ItalianMilafen();
    }

    @Bean
    public AbbreviationNormalizer createSymbolProcessor(PatternSource source)
    {
        return new AbbreviationNormalizer(source);
    }

    /**
     * MixedApplierGroup reads a PatternBuilder back out of the PatternSource in its constructor.
     */
    @Bean
    public MixedApplierGroup createTimeProcessor(PatternSource source)
    {
        return new MixedApplierGroup(source);
    }

    /**
     * Parameters are matched by type. For example, the SymbolApplierChain named ruleSet comes from
     * createDateProcessor, and the RuleSet bean plays no part here.
     */
    @Bean
    public ItalianTextNormalizer createMilafenChain(PatternSource milafen,
                                              ItalianDateReplacer sentenceSplitter,
                                              ItalianPunctuationReplacer segmentProcessor,
                                              SymbolApplierChain ruleSet,
                                              ItalianNumberNormalizer tokenFilter,
                                              AbbreviationRules ingredientNamer,
                                              BasicMilafen tokenizer,
                                              ProcessingPipeline processingPipeline,
                                              BaseRewriter rewriter,
                                              TokenAdapter entityProcessor,
                                              MixedApplierGroup mixedApplierGroup)
    {
        // The constructor binds by position, so the arguments must stay in the order of its
        // parameters.
        return new ItalianTextNormalizer(milafen,
            sentenceSplitter,
            segmentProcessor,
           ruleSet,
           tokenFilter,
            ingredientNamer,
            tokenizer,
            processingPipeline,
            rewriter,
            entityProcessor,
            mixedApplierGroup);
    }

    @Bean
    public ProcessingPipeline createUnitProcessor(PatternSource milafen)
    {
        return new ProcessingPipeline(milafen);
    }

    @Bean
    public ItalianPunctuationReplacer createNumberProcessor(PatternSource source)
    {
        return new ItalianPunctuationReplacer(source);
    }

    /**
     * Requests the general LanguageData type, so any single LanguageData bean qualifies. Two
     * candidates would make startup fail with an ambiguity error unless one is marked primary.
     */
    @Bean
    public PatternSource createMilafen(LanguageData languageData,
                                                            ItalianMilafen italianMilafen,
                                                            ItalianGenderGuesser genderGuesser,
                                                            RuleSet ruleSet,
                                                            PatternBuilder normalizer)
    {
        // Singleton scope is Spring's default, so every PatternSource parameter in this class
        // receives this same instance.
        return new PatternSource(languageData, italianMilafen, genderGuesser, ruleSet, normalizer);
    }

}
