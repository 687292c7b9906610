/*
 * Builds the Italian frontend. The constructor creates three loaders over the inherited mapper,
 * then a context that adds a non-native word classifier to the shared tables: coefficient and IDF
 * vectors, a word-class map and prosody parameters. The classifier file names are looked up in a
 * properties file, and each file is opened relative to frontend/. createPipeline builds one
 * PatternSource from the context and gives it to every processor in a milafen chain.
 * createFormatter combines inherited data with the Italian digit words and locale.
 */
package app.tts.language;

import android.content.res.AssetManager;

import config.ItalianConfiguration;
import loader.BeanLoader;
import app.tts.util.JsonCountReader;
import loader.VectorLoader;
import lang.rules.ItalianLanguageData;
import model.config.LanguageConfig;
import numbers.spanish.PatternSource;
import prosody.ProsodyData;
import text.normalizer.TextNormalizer;

import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class ItalianFrontend extends FrontendConfigurationBase {
    public static final Locale locale = Locale.ITALY;
    public static final String[] numberWords = new String[]{"zero","uno","due","tre","quattro","cinque","sei","sette","otto","nove"};

    public final VectorLoader vectorLoader;
    public final JsonCountReader mapLoader;
    public final BeanLoader beanLoader;
    public final ItalianConfiguration factory;
    public final ItalianLanguageData context;

    /**
     * The factory and loaders must be assigned before createContext, which uses the loaders.
     */
    public ItalianFrontend(AssetManager assets) {
        super(assets, "italian");
        this.factory = new ItalianConfiguration();
        this.vectorLoader = new VectorLoader();
        this.mapLoader = new JsonCountReader(this.mapper);
        this.beanLoader = new BeanLoader(this.mapper);
        this.context = this.createContext();
    }

    private ItalianLanguageData createContext() {
        double[] wordClassesCoeff;
        double[] wordClassesIdf;
        Map<String, Integer> wordClasses;
        ProsodyData prosody;
        // frontend/languagesClassifiers.properties
        try (InputStream input = this.assets.open("frontend/languagesClassifiers.properties")) {
            Properties p = new Properties();
            p.load(input);

            // Keys take the form classifier.<name>.italian, for example
            // classifier.nonNativeWordClassifierIdf.italian; Locale.ROOT keeps the formatting
            // independent of the device locale.
            String WORD_CLASSES_COEFF = p.getProperty(String.format(Locale.ROOT, "%s.%s.%s", "classifier", "nonNativeWordClassifierCoeff", "italian"));
            String WORD_CLASSES_IDF = p.getProperty(String.format(Locale.ROOT, "%s.%s.%s", "classifier", "nonNativeWordClassifierIdf", "italian"));
            String WORD_CLASSES_DICT = p.getProperty(String.format(Locale.ROOT, "%s.%s.%s", "classifier", "nonNativeWordClassifierDict", "italian"));
            String WORD_CLASSES_PARAMS = p.getProperty(String.format(Locale.ROOT, "%s.%s.%s", "classifier", "nonNativeWordClassifierParams", "italian"));

            // If a key is missing, getProperty returns null and the path becomes "frontend/null",
            // so the open fails and the whole load is rethrown below. Each inner try closes its
            // own stream right after loading, while the properties stream stays open until all
            // four reads are done.
            try (InputStream inputParam = this.assets.open("frontend/" + WORD_CLASSES_COEFF)) {
                wordClassesCoeff = vectorLoader.load(inputParam);
            }
            try (InputStream inputParam = this.assets.open("frontend/" + WORD_CLASSES_IDF)) {
                wordClassesIdf = vectorLoader.load(inputParam);
            }
            try (InputStream inputParam = this.assets.open("frontend/" + WORD_CLASSES_DICT)) {
                wordClasses = mapLoader.read(inputParam);
            }
            try (InputStream inputParam = this.assets.open("frontend/" + WORD_CLASSES_PARAMS)) {
                // The parameter file is read into a ProsodyData bean rather than a vector or a
                // map.
                prosody = beanLoader.load(inputParam, ProsodyData.class);
            }
        } catch (Exception e) {
            // Any I/O, parse or missing-file failure aborts construction and keeps the original
            // cause.
            throw new IllegalStateException("Unable to load italian frontend context", e);
        }

        // The four classifier values sit between phones and arithmeticalExpressions; the order
        // must match the ItalianLanguageData constructor.
        return new ItalianLanguageData(this.dictionaries, acronyms, acronymsNotCapital, phonemes,
                this.diacritics, this.shortenings, monthPatterns, this.specialSymbols, this.currencies,
                this.phones, wordClassesCoeff, wordClassesIdf, wordClasses, prosody, this.arithmeticalExpressions);
    }

    @Override
    public TextNormalizer createPipeline() {
        // One PatternSource, built from the context, number words, preprocessor, rule set and a
        // context-aware normalizer, is shared by every processor, so all stages work with the same
        // rules and data.
        final PatternSource procListAdaptor = this.factory.createMilafen(this.context,
                this.factory.createNumberWords(),
                this.factory.createPreprocessor(),
                this.factory.createRuleSet(),
                this.factory.createNormalizer(this.context));
        // The chain receives the shared source and then each processor by position; reordering
        // them changes which slot each one fills.
        return this.factory.createMilafenChain(procListAdaptor,
                this.factory.createSentenceSplitter(procListAdaptor),
                this.factory.createNumberProcessor(procListAdaptor),
                this.factory.createDateProcessor(procListAdaptor),
                this.factory.createFractionProcessor(procListAdaptor),
                this.factory.createSymbolProcessor(procListAdaptor),
                this.factory.createTokenizer(procListAdaptor),
                this.factory.createUnitProcessor(procListAdaptor),
                this.factory.createCurrencyProcessor(procListAdaptor),
                this.factory.createEntityProcessor(procListAdaptor),
                this.factory.createTimeProcessor(procListAdaptor));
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
