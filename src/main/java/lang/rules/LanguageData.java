/*
 * Declares the per-language data that text normalization reads: lookup tables, acronym lists,
 * month patterns mapped to indices, and the words spoken for the colon-slash-slash, dot and com
 * parts of a link.
 */
package lang.rules;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public interface LanguageData {
    Map<String, String> pronunciationDict();

    List<String> acronymList();

    List<String> acronymNotCapitalList();

    Map<String, List<Integer>> ordinalDict();

    Map<String, Map<String, String>> nestedDictionary();

    String colonDoubleSlashLinkTranslation();

    String comLinkTranslation();

    Map<String, List<String>> currencyDict();

    String dotLinkTranslation();

    Map<Pattern, Integer> monthReg2Idx();

    Map<String, String> phonemesDict();

    Map<String, String> shorteningsDict();

    Map<String, String> specialSymbolDict();

    Map<String, Map<String, List<String>>> unitsDict();
}
