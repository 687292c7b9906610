/*
 * Base context that holds the lookup tables shared by language frontends: units, acronyms,
 * phonemes, shortenings, month patterns, math and special symbols, and currency. The constructor
 * checks three tables for null and stores all nine by reference. The accessor methods hand the
 * stored references back unchanged, and the public fields can also be read or reassigned directly.
 */
package com.huawei.hms.texttospeech.frontend.services.context;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Common frontend context.
 * Holds variables in common for all languages of frontend.
 */
public abstract class CommonFrontendContext implements FrontendContext {
    public Map<String, Map<String, List<String>>> unitsDict;
    public List<String> acronymList;
    public List<String> acronymNotCapitalList;
    public Map<String, String> phonemesDict;
    public Map<String, String> shorteningsDict;
    /**
     * Pattern does not override equals or hashCode, so a get on this map finds a key only by
     * passing the same Pattern instance; matching text against it means walking the entries.
     */
    public Map<Pattern, Integer> monthReg2Idx;
    public Map<String, Map<String, String>> mathSymbolDict;
    public Map<String, String> specialSymbolsDict;
    public Map<String, List<String>> currencyDict;

    /**
     * @param acronymList           dictionary with acronyms
     * @param unitsDict             dictionary with units
     * @param phonemesDict          dictionary with phoneme mappings
     * @param acronymNotCapitalList dictionary with acronyms which are not uppercase
     * @param shorteningsDict       dictionary with phoneme mappings for shortenings
     * @param monthReg2Idx          dictionary with months
     * @param mathSymbolDict        math symbol dictionary
     * @param specialSymbolsDict    special symbol dictionary
     * @param currencyDict          dictionary with currency units
     */
    public CommonFrontendContext(Map<String, Map<String, List<String>>> unitsDict,
        List<String> acronymList,
        List<String> acronymNotCapitalList,
        Map<String, String> phonemesDict, Map<String, String> shorteningsDict,
        Map<Pattern, Integer> monthReg2Idx,
        Map<String, Map<String, String>> mathSymbolDict,
        Map<String, String> specialSymbolsDict,
        Map<String, List<String>> currencyDict) {

        // Only these three tables are required; the other six may be null and are stored as given.
        Objects.requireNonNull(acronymList, "Acronym dictionary can't be null");
        Objects.requireNonNull(unitsDict, "Units dictionary can't be null");
        Objects.requireNonNull(phonemesDict, "Phonemes dictionary can't be null");

        // The collections are stored, not copied, so later changes made by the caller show through
        // this context.
        this.unitsDict = unitsDict;
        this.acronymList = acronymList;
        this.acronymNotCapitalList = acronymNotCapitalList;
        this.phonemesDict = phonemesDict;
        this.shorteningsDict = shorteningsDict;
        this.monthReg2Idx = monthReg2Idx;
        this.mathSymbolDict = mathSymbolDict;
        this.specialSymbolsDict = specialSymbolsDict;
        this.currencyDict = currencyDict;
    }

    @Override
    public boolean testMode() {
        // Always true for any subclass that does not override it.
        return true;
    }

    @Override
    public List<String> acronymNotCapitalList() {
        // Returns the stored list itself, which is null when null was passed to the constructor.
        return acronymNotCapitalList;
    }

    @Override
    public Map<Pattern, Integer> monthReg2Idx() {
        return monthReg2Idx;
    }
}
