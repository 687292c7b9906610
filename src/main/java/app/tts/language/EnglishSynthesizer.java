/*
 * Configures the English text front end on top of FrontendConfigurationBase. The constructor
 * builds language data from the base-class resources and loads a sorted array of word hashes from
 * a zipped asset; wordIndex must be stored first because the loader hashes with it. createPipeline
 * wires the normalizer stages around one shared number milafen, createTokenizer splits text
 * into single characters, and createFormatter packs the resources, digit words, word hashes and
 * currencies into an AliasedLanguageConfig.
 */
package app.tts.language;

import android.content.res.AssetManager;
import android.util.Log;

import app.english.config.EnglishBeanConfig;
import app.rule.pipeline.UnitApplierChain;
import app.tts.util.ByteHasher;
import dates.AbstractDateReplacer;
import lang.numwords.EnglishMilafen;
import lang.rules.BaseLanguageData;
import lang.rules.EnglishLanguageData;
import model.config.AliasedLanguageConfig;
import numbers.spanish.EnglishNumberMilafen;
import text.normalizer.TextNormalizer;
import text.rules.chain.RuleSet;
import text.tokenizer.Tokenizer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class EnglishSynthesizer extends FrontendConfigurationBase {
    public static final Locale locale = new Locale("en", "US");
    /**
     * Indexed by digit value, so digitWords[7] is "seven".
     */
    public static final String[] digitWords = new String[]{
            "zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"
    };
    public final BaseLanguageData numberWriter;
    /**
     * Sorted ascending; empty when the asset cannot be read.
     */
    public final int[] wordHashes;
    public final EnglishBeanConfig pipelineBuilder;
    public final ByteHasher wordIndex;

    public EnglishSynthesizer(AssetManager assets, ByteHasher wordIndex) {
        super(assets, "english");
        // A null hasher fails here rather than later inside loadWordHashes.
        this.wordIndex = Objects.requireNonNull(wordIndex);
        this.pipelineBuilder = new EnglishBeanConfig();
        this.numberWriter = createNumberWriter();
        // Runs last, after wordIndex is set.
        this.wordHashes = loadWordHashes("frontend/english/en_words.zip");
    }

    private BaseLanguageData createNumberWriter() {
        return new EnglishLanguageData(
                dictionaries,
                acronyms,
                acronymsNotCapital,
                phonemes,
                diacritics,
                shortenings,
                monthPatterns,
                specialSymbols,
                currencies,
                phones,
                arithmeticalExpressions
        );
    }

    /**
     * Reads the first zip entry completely into memory, takes the word count from its first line,
     * hashes each following line and returns the hashes sorted.
     */
    private int[] loadWordHashes(String path) {
        try (final ZipInputStream in = new ZipInputStream(assets.open(path))) {
            final int BUFFER_SIZE = 2048;
            final ZipEntry zipEntry = in.getNextEntry();
            final byte[] buffer = new byte[BUFFER_SIZE];
            // The entry's recorded size sets the buffer length, so the entry must carry a known
            // size.
            final int size = (int) zipEntry.getSize();
            final byte[] unzipped = new byte[size];
            int k, i, u = 0, start = 0, hashesSize = 0;
            while ((k = in.read(buffer)) > 0) {
                // Only the first chunk is searched for the count line, so that line must fit in
                // the first read of up to 2048 bytes; if no newline is found there, hashesSize
                // stays 0.
                if (u == 0) {
                    // Read the size of dictionary from first line
                    for (i = 0; i < k; i++) {
                        if (buffer[i] == '\n') {
                            hashesSize = Integer.parseInt(new String(buffer, 0, i, StandardCharsets.UTF_8));
                            start = i + 1;
                            break;
                        }
                    }
                }
                // Every chunk, the count line included, is copied whole, so offsets into unzipped
                // equal file offsets and start points just past the first newline.
                System.arraycopy(buffer, 0, unzipped, u, k);
                u += k;
            }

            final int[] hashes = new int[hashesSize];
            int m = 0, j = start;
            // Each newline ends one word spanning j to k. Example: "3\ncat\ndog\nowl" has size 13
            // and start 2; newlines at 5 and 9 hash "cat" and "dog".
            for (k = start; k < size; k++) {
                if (unzipped[k] == '\n') {
                    // More lines than the count announced stops parsing with a log entry instead
                    // of overrunning the array.
                    if (m >= hashesSize) {
                        Log.e("VoiceSynthesizer", "Can't parse words file");
                        break;
                    }
                    hashes[m++] = wordIndex.hash(unzipped, j, k - j);
                    j = k + 1;

                }
            }
            // A last word without a trailing newline is hashed here; in the example j is 10, so
            // "owl" fills the third slot. A file ending in a newline leaves j equal to size.
            if (j != size) {
                if (m >= hashesSize) {
                    Log.e("VoiceSynthesizer", "Can't parse word at the end of file");
                } else {
                    hashes[m] = wordIndex.hash(unzipped, j, size - j);
                }
            }


            // Slots left unfilled because of a short file stay 0 and are sorted along with the
            // real hashes.
            Arrays.sort(hashes);
            return hashes;
        } catch (IOException e) {
            // Read failures are logged, and the method falls through to an empty array instead of
            // failing construction.
            Log.e("VoiceSynthesizer", e.toString());
        }
        return new int[0];
    }

    @Override
    public TextNormalizer createPipeline() {
        // The morphology rules are built first because the number milafen needs them, and
        // nearly every later stage takes that milafen.
        EnglishMilafen morphRules = pipelineBuilder.createEnglishMilafen();
        EnglishNumberMilafen numberMilafen = pipelineBuilder.createNumberMilafen(numberWriter, morphRules);
        AbstractDateReplacer dateReplacer = (pipelineBuilder.createDateReplacer(numberMilafen));
        RuleSet mathExpReplacer = pipelineBuilder.createMathExpressionReplacer(numberMilafen);
        UnitApplierChain unitApplier = pipelineBuilder.createUnitApplier(numberMilafen);
        // Argument order follows the parameter list of EnglishBeanConfig.createNormalizer; the
        // context extender receives its resources, patterns and dictionary from the same builder.
        return pipelineBuilder.createNormalizer(numberMilafen, dateReplacer, mathExpReplacer, unitApplier,
                pipelineBuilder.createContextExtender(numberMilafen,
                        pipelineBuilder.createContextResources(), pipelineBuilder.createContextPatterns(),
                        pipelineBuilder.createContextDictionary()),
                pipelineBuilder.createTimeReplacer(numberMilafen),
                pipelineBuilder.createAbbreviationReplacer(numberMilafen),
                pipelineBuilder.createNumberReplacer(numberMilafen),
                pipelineBuilder.createOrdinalReplacer(numberMilafen),
                pipelineBuilder.createFractionReplacer(numberMilafen),
                pipelineBuilder.createSymbolReplacer(numberMilafen)
        );
    }

    @Override
    public Tokenizer createTokenizer() {
        return new Tokenizer() {
            @Override
            public String[] tokenize(String text) {
                // Trims the text and then makes one token per char, so "  hi " gives ["h", "i"],
                // blank text gives an empty array, and a surrogate pair becomes two tokens.
                char[] input = text.trim().toCharArray();
                String[] tokens = new String[input.length];
                for (int i = 0; i < input.length; i++) {
                    tokens[i] = String.valueOf(input[i]);
                }
                return tokens;
            }
        };
    }

    @Override
    public AliasedLanguageConfig createFormatter() {
        // regexPatterns is copied into an array sized to the list; wordHashes and currencies are
        // passed on as held by this instance.
        return new AliasedLanguageConfig(
                characterClass,
                charToId,
                phonemes,
                digitWords,
                regexPatterns.toArray(new String[regexPatterns.size()]),
                standalonePattern,
                locale,
                wordHashes,
                this.currencies
        );
    }
}
