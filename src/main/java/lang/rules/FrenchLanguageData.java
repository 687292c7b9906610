/*
 * Adds French link readings, a French letter class for building regular expressions and three
 * French helpers stored beside the base tables. Nested dictionaries are always passed up as null,
 * so nestedDictionary() returns null for French.
 */
package lang.rules;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class FrenchLanguageData extends BaseLanguageData {
    /**
     * symbolLexicon holds the genderRules argument, and altLexicon holds the genderDetector
     * argument.
     */
    public final text.french.gender.FrenchGenderRules symbolLexicon;
    public final text.french.gender.GenderDetector altLexicon;
    public final text.list.ListJoiner phraseTable;

    public FrenchLanguageData(Map<String, Map<String, List<String>>> units, List<String> acronyms, List<String> acronymsNotCapital, Map<String, String> phonemes, Map<String, String> pronunciations, Map<String, String> shortenings, Map<Pattern, Integer> monthPatterns, Map<String, String> specialSymbols, Map<String, List<String>> currencies, Map<String, List<Integer>> ordinals, text.french.gender.FrenchGenderRules genderRules, text.french.gender.GenderDetector genderDetector, text.list.ListJoiner phraseTable) {
        super(units, acronyms, acronymsNotCapital, phonemes, pronunciations, shortenings, monthPatterns, specialSymbols, currencies, ordinals, null);
        this.symbolLexicon = genderRules;
        this.altLexicon = genderDetector;
        this.phraseTable = phraseTable;
    }

    /**
     * The letter list has no square brackets, so appending the apostrophe gives another body for a
     * regex character class, one that also accepts apostrophes.
     */
    public String letterClassWithApostrophe() {
        return frenchLetterClass() + "'";
    }

    @Override // lang.rules.LanguageData
    public String colonDoubleSlashLinkTranslation() {
        return " deux-points slache slache ";
    }

    @Override // lang.rules.LanguageData
    public String comLinkTranslation() {
        return " com";
    }

    @Override // lang.rules.LanguageData
    public String dotLinkTranslation() {
        return " point ";
    }

    /**
     * Lists the plain ranges and the accented letters in both cases, without brackets.
     */
    public String frenchLetterClass() {
        return "A-Za-zàÀâÂçÇéÉèÈêÊëËîÎïÏôÔöÖœŒúÚùÙûÛüÜ";
    }
}
