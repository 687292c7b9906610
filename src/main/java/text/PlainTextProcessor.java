/*
 * Takes the base text processor's behavior unchanged, only passing the normalizer, tokenizer and
 * language config through.
 */
package text;

import model.config.LanguageConfig;
import text.normalizer.TextNormalizer;
import text.tokenizer.Tokenizer;

public class PlainTextProcessor extends BaseTextProcessor {

    public PlainTextProcessor(TextNormalizer normalizer, Tokenizer tokenizer, LanguageConfig lexicon) {
        super(normalizer, tokenizer, lexicon);
    }

}
