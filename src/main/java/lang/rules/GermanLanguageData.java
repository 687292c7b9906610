/*
 * Adds German link readings and a letter class, two maps from strings to token lists, and noun and
 * gender helpers. Ordinals and nested dictionaries are always passed up as null, so ordinalDict()
 * and nestedDictionary() return null for German.
 */
package lang.rules;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class GermanLanguageData extends BaseLanguageData {
    public final Map<String, List<token.features.BaseToken>> primaryRules;
    public final Map<String, List<token.features.BaseToken>> secondaryRules;
    /**
     * lexicon holds the nounRules argument, and tokenizer holds the genderResolver argument.
     */
    public final grammar.rules.NounRules lexicon;
    public final grammar.rules.GenderResolver tokenizer;

    public GermanLanguageData(Map<String, Map<String, List<String>>> units, List<String> acronyms, List<String> acronymsNotCapital, Map<String, String> phonemes, Map<String, String> pronunciations, Map<String, String> shortenings, Map<Pattern, Integer> monthPatterns, Map<String, String> specialSymbols, Map<String, List<String>> currencies, Map<String, List<token.features.BaseToken>> primaryRules, Map<String, List<token.features.BaseToken>> secondaryRules, grammar.rules.NounRules nounRules, grammar.rules.GenderResolver genderResolver) {
        super(units, acronyms, acronymsNotCapital, phonemes, pronunciations, shortenings, monthPatterns, specialSymbols, currencies, null, null);
        this.primaryRules = primaryRules;
        this.secondaryRules = secondaryRules;
        this.lexicon = nounRules;
        this.tokenizer = genderResolver;
    }

    /**
     * Passes the escaped hyphen to the helper, appends germanLetterClass() to what it returns and
     * converts the result to a string.
     */
    public String hyphenatedWordPattern() {
        return com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("\\-").append(germanLetterClass()).toString();
    }

    public Map<String, List<token.features.BaseToken>> getPrimaryRules() {
        return this.primaryRules;
    }

    public Map<String, List<token.features.BaseToken>> getSecondaryRules() {
        return this.secondaryRules;
    }

    @Override // lang.rules.LanguageData
    public String colonDoubleSlashLinkTranslation() {
        return " Doppel-punkt Binde-strich Binde-strich ";
    }

    @Override // lang.rules.LanguageData
    public String comLinkTranslation() {
        return " Kom";
    }

    @Override // lang.rules.LanguageData
    public String dotLinkTranslation() {
        return " Punkt ";
    }

    /**
     * This list already ends with an apostrophe, unlike the French one, and it has no brackets, so
     * it can be placed inside a character class.
     */
    public String germanLetterClass() {
        return "A-Za-zäÄöÖßüÜ'";
    }
}
