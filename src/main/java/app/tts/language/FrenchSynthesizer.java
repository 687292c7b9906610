/*
 * Configures the French text front end on top of FrontendConfigurationBase. The constructor loads
 * a noun dictionary from JSON assets and, while building the language data, also sets the gender
 * rules, gender detector and French milafen fields that createPipeline reads later.
 * createPipeline assembles many stages around one number milafen, and createFormatter returns a
 * plain LanguageConfig without word hashes. createTokenizer is not overridden here.
 */
package app.tts.language;

import android.content.res.AssetManager;

import app.french.config.FrenchBeanConfig;
import lang.numwords.FrenchMilafen;
import lang.rules.BaseLanguageData;
import lang.rules.FrenchLanguageData;
import lang.grammar.GrammaticalInfo;
import model.config.LanguageConfig;
import text.french.FrenchPipeline;
import processor.ContractionProcessor;
import text.french.gender.FrenchGenderRules;
import text.french.gender.GenderDetector;
import text.list.ListJoiner;
import pipeline2.ProcessorPipeline;
import nlp.pipeline.RulePipeline;
import frenchnumbers.FrenchLetterNumberReplacer;
import textmatch.WordFetcher;
import text.json.lexicon.LexiconReader;
import text.normalizer.TextNormalizer;

import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

public class FrenchSynthesizer extends FrontendConfigurationBase {
    public static final Locale locale = Locale.FRANCE;
    /**
     * Indexed by digit value, so digitWords[0] is "zéro".
     */
    public static final String[] digitWords = new String[]{
            "zéro", "un", "deux", "trois", "quatre", "cinq", "six",
            "sept", "huit", "neuf"
    };
    public final BaseLanguageData numberWriter;
    /**
     * Set before createNumberWriter, which needs it to parse the noun dictionary.
     */
    public final LexiconReader dictionaryReader;
    public final FrenchBeanConfig pipelineBuilder;
    /**
     * Assigned inside createNumberWriter during construction and read by createPipeline.
     */
    public FrenchMilafen morphRules;
    public FrenchGenderRules nounDictionary;
    public GenderDetector nounLexicon;

    public FrenchSynthesizer(AssetManager assets) {
        super(assets, "french");
        // The reader is built on the base-class mapper, and this assignment must precede the
        // numberWriter line below.
        dictionaryReader = new LexiconReader(mapper);
        pipelineBuilder = new FrenchBeanConfig();
        this.numberWriter = this.createNumberWriter();
    }

    /**
     * Loads the French noun dictionary and creates the French language data
     *
     * @return the French language data
     */
    private BaseLanguageData createNumberWriter() {
        Map<String, GrammaticalInfo> nouns;
        // The dictionary path is "frontend/" followed by the base-class nounDict; the stream
        // closes when the block ends.
        try (final InputStream is = assets.open("frontend/" + nounDict)) {
            nouns = dictionaryReader.read(is);
        } catch (Exception e) {
            // Any load or parse failure becomes an IllegalStateException carrying the cause, so
            // construction fails instead of continuing without nouns.
            throw new IllegalStateException("Unable to load French noun dictionary", e);
        }
        // The gender rules must exist before the detector built from them, which the language data
        // then takes together with a phrase table made from morphRules.
        this.nounDictionary = new FrenchGenderRules(pipelineBuilder.createInflector(), nouns);
        this.nounLexicon = pipelineBuilder.createGenderDetector(nounDictionary);
        this.morphRules = pipelineBuilder.createFrenchMilafen();
        return new FrenchLanguageData(dictionaries, acronyms, acronymsNotCapital, phonemes, diacritics, shortenings, monthPatterns, specialSymbols, currencies, phones, nounDictionary, nounLexicon, pipelineBuilder.createPhraseTable(morphRules));
    }

    @Override
    public TextNormalizer createPipeline() {
        // createInflector is called again at each use instead of keeping one reference.
        numbers.spanish.FrenchMilafen milafen = pipelineBuilder.createNumberMilafen(numberWriter, morphRules, pipelineBuilder.createInflector());
        WordFetcher fetcher = pipelineBuilder.createWordFetcher(pipelineBuilder.createWordSource());
        ContractionProcessor contextReplacer = pipelineBuilder.createContextRules(milafen, pipelineBuilder.createInflector());
        ListJoiner frPrepware = pipelineBuilder.createPhraseTable(morphRules);
        FrenchLetterNumberReplacer posTagger = pipelineBuilder.createTokenRules(milafen, nounLexicon, fetcher);
        // The processor pipeline receives both the language data and the milafen built from it.
        ProcessorPipeline tokenizer = pipelineBuilder.createProcessorPipeline(milafen, pipelineBuilder.createProcessors(numberWriter, milafen));
        FrenchPipeline preord = pipelineBuilder.createFrenchPipeline(milafen, nounLexicon, contextReplacer);
        RulePipeline substitutionTable = pipelineBuilder.createRulePipeline(milafen, fetcher, nounLexicon);
        // The phrase replacer gets its own createWordFetcher call rather than fetcher, and
        // contextReplacer is passed twice, once inside the phrase replacer and once as the last
        // argument.
        return pipelineBuilder.createNormalizer(milafen, tokenizer, preord, substitutionTable,
                pipelineBuilder.createPhraseReplacer(milafen, pipelineBuilder.createWordFetcher(pipelineBuilder.createWordSource()), nounLexicon, frPrepware,
                        pipelineBuilder.createInflector(), contextReplacer),
                posTagger,
                pipelineBuilder.createAgreementRules(milafen, fetcher, nounLexicon),
                pipelineBuilder.createTimeReplacer(milafen),
                pipelineBuilder.createAbbreviationReplacer(milafen),
                pipelineBuilder.createUnitReplacer(milafen),
                pipelineBuilder.createCurrencyReplacer(milafen),
                pipelineBuilder.createNounPhraseRules(milafen, nounDictionary, frPrepware),
                pipelineBuilder.createOrdinalReplacer(milafen),
                pipelineBuilder.createNounRules(milafen, nounDictionary),
                pipelineBuilder.createSymbolReplacer(milafen),
                contextReplacer
        );
    }

    @Override
    public LanguageConfig createFormatter() {
        // Unlike the English formatter, no word hashes or currencies are passed.
        return new LanguageConfig(
                characterClass,
                charToId,
                phonemes,
                digitWords,
                regexPatterns.toArray(new String[regexPatterns.size()]),
                standalonePattern,
                locale
        );
    }
}
