/*
 * After the base verbalize step, rewrites symbol-based ranges, dimensions and thousands with four
 * rules.
 */
package text;

import model.config.LanguageConfig;
import patterns.PatternRule;
import numerals.DimensionsRule;
import numerals.ForRangeRule;
import numerals.FromToRangeRule;
import numerals.ThousandsRule;
import text.normalizer.TextNormalizer;
import text.tokenizer.Tokenizer;

import java.util.Arrays;

public class SymbolReplacer extends BaseTextProcessor {
    public SymbolReplacer(TextNormalizer normalizer, Tokenizer tokenizer, LanguageConfig lexicon) {
        super(normalizer, tokenizer, lexicon);
    }

    @Override
    public String verbalize(String input) {
        String normalized = super.verbalize(input);
        // Order matters, because each rule sees the text already rewritten by the rules before it.
        // A fresh rule list is built on every call.
        for (PatternRule patternRule : Arrays.asList(
                new FromToRangeRule(),
                new ForRangeRule(),
                new DimensionsRule(),
                new ThousandsRule())) {
            normalized = patternRule.apply(normalized);
        }
        return normalized;
    }
}
