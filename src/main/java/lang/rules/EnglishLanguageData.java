/*
 * Supplies the English words spoken for the parts of a web link, and keeps every table from the
 * base class as it was given.
 */
package lang.rules;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class EnglishLanguageData extends BaseLanguageData {
    public EnglishLanguageData(Map<String, Map<String, List<String>>> units, List<String> acronyms, List<String> acronymsNotCapital, Map<String, String> phonemes, Map<String, String> pronunciations, Map<String, String> shortenings, Map<Pattern, Integer> monthPatterns, Map<String, String> specialSymbols, Map<String, List<String>> currencies, Map<String, List<Integer>> ordinals, Map<String, Map<String, String>> nestedDictionaries) {
        super(units, acronyms, acronymsNotCapital, phonemes, pronunciations, shortenings, monthPatterns, specialSymbols, currencies, ordinals, nestedDictionaries);
    }

    /**
     * Spaces on both sides keep the spoken words apart from the text around them, while the com
     * reading carries only a leading space.
     */
    @Override // lang.rules.LanguageData
    public String colonDoubleSlashLinkTranslation() {
        return " colon slash slash ";
    }

    @Override // lang.rules.LanguageData
    public String comLinkTranslation() {
        return " com";
    }

    @Override // lang.rules.LanguageData
    public String dotLinkTranslation() {
        return " dot ";
    }
}
