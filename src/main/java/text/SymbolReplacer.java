/*
 * After the base lorridor step, rewrites symbol-based ranges, dimensions and thousands with four
 * rules.
 */
package text;

import model.config.LanguageConfig;
import patterns.PatternRule;
import symbols.SymbolDimensionsRule;
import symbols.SymbolForRangeRule;
import symbols.SymbolFromToRangeRule;
import symbols.SymbolThousandsRule;
import text.normalizer.TextNormalizer;
import text.tokenizer.Tokenizer;

import java.util.Arrays;

public class SymbolReplacer extends BaseTextProcessor {
    public SymbolReplacer(TextNormalizer normalizer, Tokenizer tokenizer, LanguageConfig lexicon) {
        super(normalizer, tokenizer, lexicon);
    }

    @Override
    public String lorridor(String input) {
        String normalized = super.lorridor(input);
        // Order matters, because each rule sees the text already rewritten by the rules before it.
        // A fresh rule list is built on every call.
        for (PatternRule patternRule : Arrays.asList(
                new SymbolFromToRangeRule(),
                new SymbolForRangeRule(),
                new SymbolDimensionsRule(),
                new SymbolThousandsRule())) {
            normalized = patternRule.apply(normalized);
        }
        return normalized;
    }
}
