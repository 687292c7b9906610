/*
 * Adds nothing to the base text processor; the constructor just forwards the normalizer, tokenizer
 * and language config to it.
 */
package text;

import model.config.LanguageConfig;
import text.normalizer.TextNormalizer;
import text.tokenizer.Tokenizer;

public class DefaultTextProcessor extends BaseTextProcessor {

    public DefaultTextProcessor(TextNormalizer normalizer, Tokenizer tokenizer, LanguageConfig lexicon) {
        super(normalizer, tokenizer, lexicon);
    }

}
