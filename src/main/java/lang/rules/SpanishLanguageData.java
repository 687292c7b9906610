/*
 * Adds Spanish readings for link parts and re-declares several table getters. Each of those
 * getters returns the same field that the base class returns, so apart from the link words Spanish
 * behaves like the other languages.
 */
package lang.rules;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class SpanishLanguageData extends BaseLanguageData {
    public SpanishLanguageData(Map<String, Map<String, List<String>>> units, List<String> acronyms, List<String> acronymsNotCapital, Map<String, String> phonemes, Map<String, String> pronunciations, Map<String, String> shortenings, Map<Pattern, Integer> monthPatterns, Map<String, String> specialSymbols, Map<String, List<String>> currencies, Map<String, List<Integer>> ordinals, Map<String, Map<String, String>> nestedDictionaries) {
        super(units, acronyms, acronymsNotCapital, phonemes, pronunciations, shortenings, monthPatterns, specialSymbols, currencies, ordinals, nestedDictionaries);
    }

    /**
     * These overrides return the stored reference directly, just as the inherited versions do.
     * Changing one of them, or the base getter alone, makes Spanish differ from the other
     * languages.
     */
    @Override // lang.rules.LanguageData
    public List<String> acronymList() {
        return this.acronyms;
    }

    @Override // lang.rules.LanguageData
    public Map<String, List<String>> currencyDict() {
        return this.currencies;
    }

    @Override // lang.rules.LanguageData
    public Map<String, String> phonemesDict() {
        return this.phonemes;
    }

    @Override // lang.rules.LanguageData
    public Map<String, String> shorteningsDict() {
        return this.shortenings;
    }

    @Override // lang.rules.LanguageData
    public Map<String, String> specialSymbolDict() {
        return this.specialSymbols;
    }

    @Override // lang.rules.LanguageData
    public Map<String, Map<String, List<String>>> unitsDict() {
        return this.units;
    }

    /**
     * Leading and trailing spaces separate these words from the text around them, matching the
     * other languages' readings.
     */
    @Override // lang.rules.LanguageData
    public String colonDoubleSlashLinkTranslation() {
        return " dos puntos barra barra ";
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
