/*
 * Holds one language's normalization tables (lookup maps, acronym lists and month regexes mapped
 * to indices) and serves each of them back through the LanguageData getters. Subclasses pass
 * everything to the single constructor and add only link readings and their own extras. Every
 * getter here therefore returns the exact reference the subclass handed in, including null for any
 * optional table that was left out.
 */
package lang.rules;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

public abstract class BaseLanguageData implements LanguageData {
    /**
     * These fields are public and not final, so any caller can replace a table after construction,
     * and every getter will then return the new one.
     */
    public Map<String, Map<String, List<String>>> units;
    public List<String> acronyms;
    public List<String> acronymsNotCapital;
    public Map<String, String> phonemes;
    public Map<String, String> pronunciations;
    public Map<String, String> shortenings;
    public Map<Pattern, Integer> monthPatterns;
    public Map<String, String> specialSymbols;
    public Map<String, List<String>> currencies;
    public Map<String, List<Integer>> ordinals;
    public Map<String, Map<String, String>> nestedDictionaries;

    /**
     * Only acronyms, units and phonemes are checked, and a null among them throws
     * NullPointerException before any field is set. Every other argument may be null, as the
     * French and German subclasses pass for nested dictionaries and ordinals.
     */
    public BaseLanguageData(Map<String, Map<String, List<String>>> units, List<String> acronyms, List<String> acronymsNotCapital, Map<String, String> phonemes, Map<String, String> pronunciations, Map<String, String> shortenings, Map<Pattern, Integer> monthPatterns, Map<String, String> specialSymbols, Map<String, List<String>> currencies, Map<String, List<Integer>> ordinals, Map<String, Map<String, String>> nestedDictionaries) {
        Objects.requireNonNull(acronyms);
        Objects.requireNonNull(units);
        Objects.requireNonNull(phonemes);
        this.units = units;
        this.acronyms = acronyms;
        this.acronymsNotCapital = acronymsNotCapital;
        this.phonemes = phonemes;
        this.pronunciations = pronunciations;
        this.shortenings = shortenings;
        this.monthPatterns = monthPatterns;
        this.specialSymbols = specialSymbols;
        this.currencies = currencies;
        this.ordinals = ordinals;
        this.nestedDictionaries = nestedDictionaries;
    }

    /**
     * Like every getter here, this returns the stored reference itself, so changes made through it
     * are seen by all later callers.
     */
    @Override
    public Map<String, String> pronunciationDict() {
        return this.pronunciations;
    }

    @Override
    public List<String> acronymList() {
        return this.acronyms;
    }

    @Override
    public List<String> acronymNotCapitalList() {
        return this.acronymsNotCapital;
    }

    @Override
    public Map<String, List<Integer>> ordinalDict() {
        return this.ordinals;
    }

    @Override
    public Map<String, Map<String, String>> nestedDictionary() {
        return this.nestedDictionaries;
    }

    @Override // lang.rules.LanguageData
    public Map<String, List<String>> currencyDict() {
        return this.currencies;
    }

    @Override // lang.rules.LanguageData
    public Map<Pattern, Integer> monthReg2Idx() {
        return this.monthPatterns;
    }

    @Override
    public Map<String, String> phonemesDict() {
        return this.phonemes;
    }

    @Override
    public Map<String, String> shorteningsDict() {
        return this.shortenings;
    }

    @Override
    public Map<String, String> specialSymbolDict() {
        return this.specialSymbols;
    }

    @Override // lang.rules.LanguageData
    public Map<String, Map<String, List<String>>> unitsDict() {
        return this.units;
    }
}
