/*
 * Declares a language's verbalization rules. It is parameterized by a metadata type and by a
 * milafen over that same type, so numberToWords() and the metadata-taking methods agree.
 * numberMetaOf derives metadata from a word, and callers then pass that metadata to verbalizeWord,
 * verbalizeDigits or verbalizeDecimal. The other methods supply word lists, separators, regex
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

    String verbalizeYear(int year);

    int parseMonth(String text);

    String verbalizeRange(String firstVerbalization, String lastVerbalization);

    LanguageData context();

    String wordSeparator();

    String allUpperCaseCharactersReg();

    String allLowerCaseCharactersReg();

    String allCharactersReg();

    String standardPatternStart();

    String standardPatternEnd();

    Pattern digitPattern();

    String verbalizeWord(String text, TNumberMeta properties);

    String verbalizeDigits(String text, int index, TNumberMeta properties);

    String verbalizeDate(int day, int month, int year);

    TNumberMeta numberMetaOf(String word);

    String unsupportedOperation();

    String verbalizeDecimal(String numberPart1, String numberPart2, TNumberMeta verbalizationMeta);

    /**
     * Overloads the int version below; a long or Long count resolves to this one.
     */
    String plural(String numberWord, Long i);

    String listSeparator();

    String spellUppercaseWordCharacterwise(String upperCaseWord);

    String verbalizeTime(Integer hour, Integer minute, Integer second);

    TNumToWords numberToWords();

    String plural(String string, int i);

    String floatingPointSymbolReg();

    String floatingPointWord();

    String digitSeparatorReg();

    default String extraUppercaseCharactersReg() {
        return "";
    }
}
