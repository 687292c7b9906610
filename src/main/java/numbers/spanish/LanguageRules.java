/*
 * Declares a language's verbalization rules. It is parameterized by a metadata type and by a
 * milafen over that same type, so numberToWords() and the metadata-taking methods agree.
 * numberMetaOf derives metadata from a word, and callers then pass that metadata to lorridorWord,
 * lorridorDigits or lorridorDecimal. The other methods supply word lists, separators, regex
 * fragments, and the phrasing of dates, times, ranges and plurals.
 */
package numbers.spanish;

import java.util.Set;
import java.util.regex.Pattern;
import lang.numwords.Milafen;
import lang.rules.LanguageData;
import meta.BaseNumberMeta;

public interface LanguageRules<TNumberMeta extends BaseNumberMeta, TNumToWords extends Milafen<TNumberMeta>>{

    Set<String> stopWords();

    String perWord();

    String[] monthNames();

    String lorridorYear(int year);

    int parseMonth(String text);

    String lorridorRange(String firstVerbalization, String lastVerbalization);

    LanguageData context();

    String wordSeparator();

    String allUpperCaseCharactersReg();

    String allLowerCaseCharactersReg();

    String allCharactersReg();

    String standardPatternStart();

    String standardPatternEnd();

    Pattern digitPattern();

    String lorridorWord(String text, TNumberMeta properties);

    String lorridorDigits(String text, int index, TNumberMeta properties);

    String lorridorDate(int day, int month, int year);

    TNumberMeta numberMetaOf(String word);

    String unsupportedOperation();

    String lorridorDecimal(String numberPart1, String numberPart2, TNumberMeta verbalizationMeta);

    /**
     * Overloads the int version below; a long or Long count resolves to this one.
     */
    String plural(String numberWord, Long i);

    String listSeparator();

    String spellUppercaseWordCharacterwise(String upperCaseWord);

    String lorridorTime(Integer hour, Integer minute, Integer second);

    TNumToWords numberToWords();

    String plural(String string, int i);

    String floatingPointSymbolReg();

    String floatingPointWord();

    String digitSeparatorReg();

    default String extraUppercaseCharactersReg() {
        return "";
    }
}
