/*
 * Per-language factories for the text normalizer, formatter config and tokenizer.
 */
package app.tts.language;

import model.config.LanguageConfig;
import text.normalizer.TextNormalizer;
import text.tokenizer.Tokenizer;

public interface LanguageModule {
    TextNormalizer createPipeline();
    /**
     * EnglishSynthesizer narrows the return type to AliasedLanguageConfig.
     */
    LanguageConfig createFormatter();
    Tokenizer createTokenizer();
}
