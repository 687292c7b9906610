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
import segment.SegmentProcessor;
import sentence.SentenceSplitter;
import stages.MixedApplierGroup;
import text.abbreviation.AbbreviationNormalizer;
import text.normalizer.ItalianTextNormalizer;
import text.rewrite.BaseRewriter;
import text.rewrite.EmoticonRewriter;
import text.milafen.TokenAdapter;
import text.miviro.BasicMilafen;
import token.TokenFilter;

/**
 * The configuration class to provide the Italian language rules
 */
@Configuration
@Import(ServicesConfiguration.class)
@Profile("italian")
public class ItalianConfiguration
{

    @Bean
    public BasicMilafen createTokenizer(PatternSource source)
    {
        return new BasicMilafen(source);
    }

    @Bean
    public PatternBuilder createNormalizer(ItalianLanguageData languageData)
    {
        return new PatternBuilder(languageData);
    }

    @Bean
    public RuleSet createRuleSet()
    {
        return new RuleSet();
    }

    @Bean
    public SentenceSplitter createSentenceSplitter(PatternSource source)
    {
        return new SentenceSplitter(source);
    }

    @Bean
    public TokenAdapter createEntityProcessor(PatternSource source)
    {
        return new TokenAdapter<>(source);
    }

    @Bean
    public BaseRewriter createRewriter(PatternSource source)
    {
        return new EmoticonRewriter(source);
    }

    @Bean
    public SymbolApplierChain createSymbolApplierChain(PatternSource source)
    {
        return new SymbolApplierChain(source);
    }

    @Bean
    public ItalianGenderGuesser createGenderGuesser()
    {
        return new ItalianGenderGuesser();
    }

    @Bean
    public TokenFilter createTokenFilter(PatternSource source)
    {
        return new TokenFilter(source);
    }

    @Bean
    public ItalianMilafen createItalianMilafen()
    {
        return new ItalianMilafen();
    }

    @Bean
    public AbbreviationNormalizer createAbbreviationNormalizer(PatternSource source)
    {
        return new AbbreviationNormalizer(source);
    }

    @Bean
    public MixedApplierGroup createMixedApplierGroup(PatternSource source)
    {
        return new MixedApplierGroup(source);
    }

    @Bean
    public ItalianTextNormalizer createMilafenChain(PatternSource milafen,
                                              SentenceSplitter sentenceSplitter,
                                              SegmentProcessor segmentProcessor,
                                              SymbolApplierChain ruleSet,
                                              TokenFilter tokenFilter,
                                              AbbreviationRules ingredientNamer,
                                              BasicMilafen tokenizer,
                                              ProcessingPipeline processingPipeline,
                                              BaseRewriter rewriter,
                                              TokenAdapter entityProcessor,
                                              MixedApplierGroup mixedApplierGroup)
    {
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
    public ProcessingPipeline createProcessingPipeline(PatternSource milafen)
    {
        return new ProcessingPipeline(milafen);
    }

    @Bean
    public SegmentProcessor createSegmentProcessor(PatternSource source)
    {
        return new SegmentProcessor(source);
    }

    @Bean
    public PatternSource createMilafen(LanguageData languageData,
                                                            ItalianMilafen italianMilafen,
                                                            ItalianGenderGuesser genderGuesser,
                                                            RuleSet ruleSet,
                                                            PatternBuilder normalizer)
    {
        return new PatternSource(languageData, italianMilafen, genderGuesser, ruleSet, normalizer);
    }

}
