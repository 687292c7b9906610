/*
 * Loads a language's text-normalisation frontend from Android assets: two properties files map
 * "dict.<kind>.<language>" keys to asset file names, and each named file is parsed by a shared
 * static reader into a public field that later processing reads. The constructor performs the
 * whole load, so every field is filled before any subclass constructor body runs, and an I/O
 * failure surfaces as an IllegalStateException. The phoneme map also yields the character class
 * behind the two split regexes and the single-character pattern. The tokenizer it creates splits
 * text into one-character tokens.
 */
package app.tts.language;

import android.content.res.AssetManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.hms.ml.common.utils.SmartLog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.regex.Pattern;

import app.tts.reader.IntegerListMapReader;
import app.tts.reader.ListMapReader;
import app.tts.reader.ListReader;
import app.tts.reader.NestedMapReader;
import app.tts.reader.NestedStringMapReader;
import app.tts.reader.PatternMapReader;
import app.tts.reader.PropertyMapReader;
import app.tts.reader.StringMapReader;
import app.tts.reader.SymbolMapReader;
import text.tokenizer.Tokenizer;
import app.tts.util.JsonCountReader;

public abstract class FrontendConfigurationBase implements LanguageModule {

    /**
     * Loaded first; entries from the second properties file are loaded into the same Properties
     * afterwards, so a key present in both takes the second file's value.
     */
    private static final String SUPPORTED_LANGUAGES = "frontend/supportedLanguages.properties";
    private static final String NEW_STYLE_SUPPORTED_LANGUAGES = "frontend/languagesDictionaries.properties";
    /**
     * This single ObjectMapper is handed to every static reader below, so all instances and
     * languages parse with the same mapper.
     */
    public static final ObjectMapper mapper = new ObjectMapper();
    /**
     * Each new configuration starts with an empty list, and loadFrontend adds exactly two
     * patterns, both built from characterClass.
     */
    public List<String> regexPatterns = new ArrayList<>();
    public Map<String, String> phonemes;
    /**
     * The phoneme keys concatenated, for example "ab" for keys a and b; it is placed inside regex
     * bracket expressions, so it acts as a set of single characters.
     */
    public String characterClass;
    public Pattern standalonePattern;
    public Map<String, Map<String, String>> arithmeticalExpressions;
    public Map<String, String> diacritics;
    public Map<String, String> shortenings;
    public List<String> acronyms;
    public List<String> acronymsNotCapital;
    public Map<Pattern, Integer> monthPatterns;
    public Map<String, String> specialSymbols;
    public Map<String, List<String>> currencies;
    public Map<String, List<Integer>> phones;
    public Map<String, Integer> charToId;
    public static final NestedMapReader nestedMapReader = new NestedMapReader(mapper);
    public static final ListMapReader listMapReader = new ListMapReader(mapper);
    public static final ListReader listReader = new ListReader();
    public static final StringMapReader stringMapReader = new StringMapReader(mapper);
    public static final PropertyMapReader propertyMapReader = new PropertyMapReader();
    public static final PatternMapReader patternMapReader = new PatternMapReader(mapper);
    public static final SymbolMapReader symbolMapReader = new SymbolMapReader(mapper);
    public static final NestedStringMapReader nestedStringMapReader = new NestedStringMapReader(mapper);
    public static final JsonCountReader integerMapReader = new JsonCountReader(mapper);
    public static final IntegerListMapReader integerListMapReader = new IntegerListMapReader(mapper);
    /**
     * Filled from the unit file, keyed two levels deep down to lists of strings.
     */
    public Map<String, Map<String, List<String>>> dictionaries;
    /**
     * The only file name here whose property is not null-checked; it stays null when the language
     * has no nounDict entry, and this class never opens it.
     */
    public String nounDict;
    public final AssetManager assets;

    /**
     * Because loadFrontend runs in the constructor, an instance exists only once every required
     * dictionary has loaded; any failure is thrown out of the constructor.
     */
    public FrontendConfigurationBase(AssetManager assets, String language) {
        this.assets = assets;
        loadFrontend(language);
    }

    private void loadFrontend(String language) {
        try (InputStream supportedLanguagesStream = assets.open(SUPPORTED_LANGUAGES);
             InputStream languagesDictionariesStream = assets.open(NEW_STYLE_SUPPORTED_LANGUAGES);) {
            Properties properties = new Properties();
            properties.load(supportedLanguagesStream);
            properties.load(languagesDictionariesStream);

            // Each lookup key has the form "dict.<kind>.<language>", for example "dict.unit.en"
            // for language "en"; a missing entry gives null.
            String unitFile = properties.getProperty(String.format(Locale.ROOT, "%s.%s.%s", "dict", "unit", language));
            String acronymFile = properties.getProperty(String.format(Locale.ROOT, "%s.%s.%s", "dict", "acronym", language));
            String acronymNotCapitalFile = properties.getProperty(String.format(Locale.ROOT, "%s.%s.%s", "dict", "acronymNotCapital", language));
            String phonemesFile = properties.getProperty(String.format(Locale.ROOT, "%s.%s.%s", "dict", "phonemes", language));
            String shorteningsFile = properties.getProperty(String.format(Locale.ROOT, "%s.%s.%s", "dict", "shortenings", language));
            String monthFile = properties.getProperty(String.format(Locale.ROOT, "%s.%s.%s", "dict", "monthReg2Idx", language));
            String specialSymbolsFile = properties.getProperty(String.format(Locale.ROOT, "%s.%s.%s", "dict", "specialSymbols", language));
            String currenciesFile = properties.getProperty(String.format(Locale.ROOT, "%s.%s.%s", "dict", "currencies", language));
            String diacriticsFile = properties.getProperty(String.format(Locale.ROOT, "%s.%s.%s", "dict", "diacritics", language));
            String phoneFileTmp = properties.getProperty(String.format(Locale.ROOT, "%s.%s.%s", "dict", "phone", language));
            String phoneFile;
            // Phone data falls back to the "dict.phone.common" entry when the language has none;
            // the else branch repeats the lookup and gets the same value as phoneFileTmp.
            if (phoneFileTmp == null) {
                phoneFile = properties.getProperty(String.format(Locale.ROOT, "%s.%s.%s", "dict", "phone", "common"));
            } else {
                phoneFile = properties.getProperty(String.format(Locale.ROOT, "%s.%s.%s", "dict", "phone", language));
            }
            String arithmeticalExpressionDataTmp = properties.getProperty(String.format(Locale.ROOT, "%s.%s.%s", "dict", "arithmetical_expression_data", language));
            String arithmeticalExpressionDataFile;
            // An absent arithmetical entry becomes an empty name, so it passes the null check
            // below; this makes it the only optional dictionary.
            if (arithmeticalExpressionDataTmp == null) {
                arithmeticalExpressionDataFile = "";
            } else {
                arithmeticalExpressionDataFile = properties.getProperty(String.format(Locale.ROOT, "%s.%s.%s", "dict", "arithmetical_expression_data", language));
            }
            this.nounDict = properties.getProperty(String.format(Locale.ROOT, "%s.%s.%s", "dict", "nounDict", language));
            // The anonymous map only gathers the configured names so the loop below can check them
            // together.
            HashMap<String, String> hashMap = new HashMap<String, String>() {
                public static final long serialVersionUID = 1209550840364642043L;

                {
                    put("unit", unitFile);
                    put("acronym", acronymFile);
                    put("acronymNotCapital", acronymNotCapitalFile);
                    put("phonemes", phonemesFile);
                    put("shortenings", shorteningsFile);
                    put("monthReg2Idx", monthFile);
                    put("specialSymbols", specialSymbolsFile);
                    put("currencies", currenciesFile);
                    put("phone", phoneFile);
                    put("arithmeticalExpression", arithmeticalExpressionDataFile);
                    put("diacriticsDictionary", diacriticsFile);
                }
            };
            // Every dictionary must be configured for the language
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                // Throws NullPointerException before any dictionary file is opened; that is not an
                // IOException, so it escapes the outer catch unwrapped.
                Objects.requireNonNull(entry.getValue());
            }

            // Phonemes must load first because characterClass, both regexes and standalonePattern
            // are derived from their key set.
            try (InputStream phonemesStream = assets.open("frontend/" + phonemesFile)) {
                this.phonemes = stringMapReader.read(phonemesStream);
            }
            // Optional Android-specific entries are merged on top
            try {
                // The overlay path comes from toAndroidFileName; if that asset is absent, open
                // throws IOException, which is only logged, leaving the base map. Overlay entries
                // replace base entries with the same key.
                this.phonemes.putAll(stringMapReader
                        .read(assets.open(toAndroidFileName("frontend/" + phonemesFile))));
            } catch (IOException e) {
                SmartLog.e("FrontendConfigurationFactoryBase", "IOException" + e.getMessage());
            }
            // Key set rendered as "[abc]" with the brackets stripped off
            String charReference = this.phonemes.keySet().toString().replaceAll(", ", "");
            characterClass = charReference;
            characterClass = characterClass.substring(1, characterClass.length() - 1);
            // Matches a run of class characters and digits that ends in a class character, one
            // punctuation mark, then class characters or digits, bounded by start or a space on
            // the left and end or a space on the right, case-insensitively; for example "abc.12"
            // in " abc.12 ".
            regexPatterns
                    .add("(?i)(?<=(\\A| ))([" + characterClass + "0-9]*[" + characterClass + "])([,.!?;:])([" + characterClass
                            + "0-9]+)(\\z| )");
            // The mirror case: the left side may be all digits but the right side must begin with
            // a class character, for example "12.abc".
            regexPatterns
                    .add("(?i)(?<=(\\A| ))([" + characterClass + "0-9]+)([,.!?;:])([" + characterClass + "][" + characterClass
                            + "0-9]*)(\\z| )");
            // Matches input made of exactly one class character with optional surrounding spaces,
            // for example "  a ".
            standalonePattern = Pattern.compile("(?i)^[ ]*[" + characterClass + "][ ]*$");

            // Shortenings use the properties-style reader and receive the same optional Android
            // overlay as phonemes.
            try (InputStream shorteningsStream = assets.open("frontend/" + shorteningsFile)) {
                this.shortenings = propertyMapReader.read(shorteningsStream);
            }
            try {
                this.shortenings.putAll(propertyMapReader
                        .read(assets.open(toAndroidFileName("frontend/" + shorteningsFile))));
            } catch (IOException e) {
                SmartLog.e("FrontendConfigurationFactoryBase", "IOException" + e.getMessage());
            }
            try (InputStream unitStream = assets.open("frontend/" + unitFile)) {
                this.dictionaries = nestedMapReader.read(unitStream);
            }
            try (InputStream acronymStream = assets.open("frontend/" + acronymFile)) {
                this.acronyms = listReader.read(acronymStream);
            }
            try (InputStream acronymNotCapitalStream = assets.open("frontend/" + acronymNotCapitalFile)) {
                this.acronymsNotCapital = listReader.read(acronymNotCapitalStream);
            }
            try (InputStream monthStream = assets.open("frontend/" + monthFile)) {
                this.monthPatterns = patternMapReader.read(monthStream);
            }
            try (InputStream specialSymbolsStream = assets.open("frontend/" + specialSymbolsFile)) {
                this.specialSymbols = symbolMapReader.read(specialSymbolsStream);
            }
            // Despite the stream's name, this reads the currencies file into a list per key.
            try (InputStream specialSymbolsStreamLocal = assets.open("frontend/" + currenciesFile)) {
                this.currencies = listMapReader.read(specialSymbolsStreamLocal);
            }
            try {
                // Opened through the AssetManager like the other dictionaries; when no asset
                // exists under that name (an absent entry names the folder itself), the reader
                // receives an empty path instead.
                try (InputStream arithmeticalExpressionStream = assets.open("frontend/" + arithmeticalExpressionDataFile)) {
                    this.arithmeticalExpressions = nestedStringMapReader.read(arithmeticalExpressionStream);
                } catch (FileNotFoundException e) {
                    this.arithmeticalExpressions = nestedStringMapReader.read("");
                }
            } catch (URISyntaxException e) {
                // Rewrapping as IOException lets the outer catch turn URI errors into the same
                // IllegalStateException as every other load failure.
                throw new IOException("Unable to load arithmeticalExpressionDict", e);
            }
            try (InputStream diacriticsInputStream = assets.open("frontend/" + diacriticsFile)) {
                this.diacritics = symbolMapReader.read(diacriticsInputStream);
            }
            // phoneFile is either the language's own entry or the common fallback chosen above.
            try (InputStream phonesInputStream = assets.open("frontend/" + phoneFile)) {
                phones = integerListMapReader.read(phonesInputStream);
            }
            // The character-to-id table is found by folder convention,
            // "frontend/<language>/char2id.json", not through the properties, so a missing file
            // fails here with IOException.
            try (InputStream charToIdInputStream = assets.open("frontend/" + language + "/char2id.json")) {
                charToId = integerMapReader.read(charToIdInputStream);
            }
        } catch (IOException e) {
            // Every IOException from a required dictionary, including rewrapped URI errors, ends
            // here, so construction fails and the partly filled object is never returned.
            throw new IllegalStateException("Unable to load frontend context", e);
        }
    }

    /**
     * Inserts "_android" before the last dot, so "frontend/en/phonemes.json" becomes
     * "frontend/en/phonemes_android.json". A name with no dot makes lastIndexOf return -1 and
     * substring throw StringIndexOutOfBoundsException.
     */
    public static String toAndroidFileName(String filename) {
        String lhs = filename.substring(0, filename.lastIndexOf('.'));
        String rhs = filename.substring(filename.lastIndexOf('.'));
        return String.format(Locale.ROOT, "%s_android%s", lhs, rhs);
    }

    @Override
    public Tokenizer createTokenizer() {
        return new Tokenizer() {
            @Override
            public String[] tokenize(String source) {
                // Trims, lower-cases with the default locale, then emits one token per UTF-16
                // char, so "Ab c" gives "a", "b", " ", "c"; input of only spaces yields an empty
                // array.
                char[] sourceCharArray = source.trim().toLowerCase(Locale.getDefault()).toCharArray();
                String[] tokens = new String[sourceCharArray.length];
                for (int i = 0; i < sourceCharArray.length; i++) {
                    tokens[i] = String.valueOf(sourceCharArray[i]);
                }
                return tokens;
            }
        };
    }
}
