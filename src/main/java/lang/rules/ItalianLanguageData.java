/*
 * Keeps every table and weighting array from the weighted base unchanged, and adds only the
 * Italian words read for the parts of a link.
 */
package lang.rules;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ItalianLanguageData extends WeightedLanguageData {
    /**
     * The argument order differs from the plain language data: the weighted arrays, tag index and
     * prosody come before nestedDictionaries, which is passed last.
     */
    public ItalianLanguageData(Map<String, Map<String, List<String>>> units, List<String> acronyms, List<String> acronymsNotCapital, Map<String, String> phonemes, Map<String, String> pronunciations, Map<String, String> shortenings, Map<Pattern, Integer> monthPatterns, Map<String, String> specialSymbols, Map<String, List<String>> currencies, Map<String, List<Integer>> ordinals, double[] scores, double[] offsets, Map<String, Integer> tagIndex, prosody.ProsodyData prosody, Map<String, Map<String, String>> nestedDictionaries) {
        super(units, acronyms, acronymsNotCapital, phonemes, pronunciations, shortenings, monthPatterns, specialSymbols, currencies, ordinals, scores, offsets, tagIndex, prosody, nestedDictionaries);
    }

    /**
     * The returned strings are padded with spaces, the same way as the other languages' link
     * readings.
     */
    @Override // lang.rules.LanguageData
    public String colonDoubleSlashLinkTranslation() {
        return " due punti slesh slesh ";
    }

    @Override // lang.rules.LanguageData
    public String comLinkTranslation() {
        return " com";
    }

    @Override // lang.rules.LanguageData
    public String dotLinkTranslation() {
        return " punto ";
    }
}
