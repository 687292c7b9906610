/*
 * Makes sure post-processed text ends in punctuation. When the last character is not one of . ! ?
 * ; or , the text is passed to StringHelper.concatTwo together with " ."; otherwise it is returned unchanged.
 */
package text;

import model.config.LanguageConfig;
import text.normalizer.TextNormalizer;
import text.tokenizer.Tokenizer;

import java.util.regex.Pattern;

public class FinalPunctuationAdder extends BaseTextProcessor {
    public static final Pattern PUNCTUATION_PATTERN = Pattern.compile("[.!?;,]");

    public FinalPunctuationAdder(TextNormalizer normalizer, Tokenizer tokenizer, LanguageConfig lexicon) {
        super(normalizer, tokenizer, lexicon);
    }

    @Override
    public String postProcess(String input) {
        String normalized = super.postProcess(input);
        // Empty text is returned as is, which also keeps substring from getting a negative start
        // index.
        if (normalized.isEmpty()) {
            return normalized;
        }
        String s = normalized.substring(normalized.length() - 1);
        return !PUNCTUATION_PATTERN.matcher(s).matches()
                ? com.huawei.hms.mlkit.tts.synthesis.StringHelper.concatTwo(normalized, " .") : normalized;
    }
}
