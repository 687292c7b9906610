/*
 * Extends the base language data with two numeric arrays, a tag-to-index map and prosody data, all
 * stored as they are given. Subclasses such as the Italian one pass these straight through.
 */
package lang.rules;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class WeightedLanguageData extends BaseLanguageData {
    /**
     * The final modifier fixes only the references, and the arrays are kept without copying, so
     * their contents can still be changed by whoever holds them.
     */
    public final double[] scores;
    public final double[] offsets;
    public final Map<String, Integer> tagIndex;
    public final prosody.ProsodyData prosody;

    public WeightedLanguageData(Map<String, Map<String, List<String>>> units, List<String> acronyms, List<String> acronymsNotCapital, Map<String, String> phonemes, Map<String, String> pronunciations, Map<String, String> shortenings, Map<Pattern, Integer> monthPatterns, Map<String, String> specialSymbols, Map<String, List<String>> currencies, Map<String, List<Integer>> ordinals, double[] scores, double[] offsets, Map<String, Integer> tagIndex, prosody.ProsodyData prosody, Map<String, Map<String, String>> nestedDictionaries) {
        super(units, acronyms, acronymsNotCapital, phonemes, pronunciations, shortenings, monthPatterns, specialSymbols, currencies, ordinals, nestedDictionaries);
        this.scores = scores;
        this.offsets = offsets;
        this.tagIndex = tagIndex;
        this.prosody = prosody;
    }
}
