/*
 * Base for a language's number rules: the constructor derives month-name patterns, currency word
 * sets and a decimal-number regex from the LanguageData and the subclass hooks, and the other
 * methods read digits, words, months and letters from that shared state. standardPatternStart and
 * standardPatternEnd give the boundaries that text processors wrap around their own regexes.
 * Because the constructor calls monthNames3 and floatingPointSymbolReg, those overrides must not
 * depend on subclass instance fields, which are not yet initialized at that point.
 */
package numbers.spanish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import lang.numwords.Milafen;
import lang.rules.LanguageData;
import meta.BaseNumberMeta;
import text.number.ComposedNumber;

/**
 * This class is the base of all context rules for a particular language
 * (context). It provides default implementations for some of the methods, and
 * specifies abstract methods for others.
 */
public abstract class AbstractNumberMilafen<TNumberMeta extends BaseNumberMeta, TNumberToWords extends Milafen<TNumberMeta>>
    implements LanguageRules<TNumberMeta, TNumberToWords> {

    /**
     * The context data where all these number$ conversion depends on.
     */
    public final LanguageData contextData;

    /**
     * Number converter to number tagging.
     */
    public TNumberToWords numberConverter;

    /**
     * Month patters, from regex pattern to month name for future replacements.
     */
    public Map<Pattern, String> monthPatterns;

    /**
     * Currency names plus up to two aliases per entry, built by currencyWordSet; stopWords returns
     * this set.
     */
    public Set<String> currencyWords;

    /**
     * Key set of the context's currency dictionary, read in initCurrencies before currencyWordSet
     * runs.
     */
    public Set<String> currencyNames;
    /**
     * Cache of number pattern.
     */
    public final Pattern numberPattern;
    public final String numberPatternString;

    /**
     * Construct with the context-representing data and the number converter
     * objects.
     *
     * @param context         - LanguageData
     * @param numberConverter - number converter
     */
    public AbstractNumberMilafen(LanguageData context, TNumberToWords numberConverter) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(numberConverter);
        this.contextData = context;
        this.numberConverter = numberConverter;

        // Each month regex is paired with its name through monthName, which accepts only indexes 1
        // to 12 and throws otherwise; this runs before any subclass constructor body.
        this.monthPatterns = new HashMap<>();
        for (Map.Entry<Pattern, Integer> regIdx2Idx : context.monthReg2Idx().entrySet()) {
            this.monthPatterns.put(regIdx2Idx.getKey(), monthName(regIdx2Idx.getValue()));
        }
        // Order matters: initCurrencies reads context(), which needs contextData assigned above.
        initCurrencies();

        // floatingPointSymbolReg is built into the number regex here, so the decimal symbol chosen
        // by a subclass affects every number match; matchNumber reads group 1 as the integer part
        // and group 4 as the decimal digits.
        this.numberPatternString = StringHelper.newBuilder("(-?\\d+)((")
                .append(floatingPointSymbolReg())
                .append("(\\d+))?)")
                .toString();
        this.numberPattern = Pattern.compile(this.numberPatternString);

    }


    /**
     * Keeps track of the specified currencies.
     */
    private void initCurrencies() {
        currencyNames = context().currencyDict().keySet();
        currencyWords = currencyWordSet();
    }

    @Override
    public Set<String> stopWords() {
        return this.currencyWords;
    }

    @Override
    public String allCharactersReg() {
        // Concatenates the two ranges, e.g. "A-Z" and "a-z" give "A-Za-z", for use inside a
        // bracketed character class.
        return allUpperCaseCharactersReg() + allLowerCaseCharactersReg();
    }

    @Override
    public int parseMonth(String abbreviatedMonth) {
        // A pattern must both be found and cover the whole argument: a pattern matching "Jan"
        // returns its index for "Jan" but not for "Janx". If several patterns match, HashMap
        // iteration order decides which wins.
        for (Pattern regIdx : this.monthPatterns.keySet()) {
            Matcher matcher = regIdx.matcher(abbreviatedMonth);
            if (matcher.find()) {
                if (matcher.group().equals(abbreviatedMonth)) {
                    return this.contextData.monthReg2Idx()
                            .get(regIdx);
                }
            }
        }
        // Callers must handle this exception for unknown abbreviations; there is no fallback
        // index.
        throw new IllegalArgumentException("Month pattern is not found.");
    }

    @Override
    public LanguageData context() {
        return this.contextData;
    }

    /**
     * Build pattern: one or more digits (greedy, do not grab 2304 prefix of
     * 2304593).
     */
    @Override
    public Pattern digitPattern() {
        return this.numberPattern;
    }

    @Override
    public String verbalizeDigits(String letterSequence, int groupSize,
                                  TNumberMeta numberMeta) {
        StringBuilder sequenceInWordsBuilder = new StringBuilder();

        int nextG, lettLen = letterSequence.length();
        // Walks the string in chunks of groupSize, the last chunk possibly shorter; groupSize must
        // be at least 1, since with 0 the index never advances.
        for (int g = 0; g < lettLen; g = nextG) {
            nextG = g + groupSize;
            String nextGS;
            if (nextG < lettLen) {
                nextGS = letterSequence.substring(g, nextG);
            } else {
                nextGS = letterSequence.substring(g, lettLen);
            }

            // Chunks with a leading zero are re-read digit by digit so the zero is spoken: "12034"
            // with group size 2 gives "12", then "03" as zero and three, then "4", joined by
            // single spaces. Non-digit characters make Long.parseLong throw.
            if (groupSize > 1 & nextGS.startsWith("0")) {
                sequenceInWordsBuilder.append(verbalizeDigits(nextGS, 1, numberMeta));
            } else {
                sequenceInWordsBuilder.append(numberConverter.verbalize(Long.parseLong(nextGS), numberMeta));
            }

            if (nextG < lettLen) {
                sequenceInWordsBuilder.append(" ");
            }
        }
        return sequenceInWordsBuilder.toString();
    }

    @Override
    public String verbalizeWord(String wordItem, TNumberMeta numberMeta) {
        // Leading zeros, as in "007", and strings longer than 12 characters are spelled digit by
        // digit; anything else is read as one number, e.g. "42" as forty-two. The empty string
        // passes the first test and returns empty.
        if (wordItem.startsWith("0") | wordItem.length() > 12) {
            return verbalizeDigits(wordItem, 1, numberMeta);
        }
        if (wordItem.equals("")) {
            return "";
        }
        return numberConverter.verbalize(Long.parseLong(wordItem), numberMeta);
    }

    public String getNumberPatternString() {
        return this.numberPatternString;
    }

    @Override
    public String[] monthNames() {
        String[] monthNames = monthNames3();
        return monthNames;
    }

    public abstract String[] monthNames3();

    public ComposedNumber matchNumber(String word) {
        Matcher numberMatcher = this.numberPattern.matcher(word);
        String numberMatch;
        // Only the first number in the word is used; an empty decimal group becomes null, so
        // ComposedNumber receives null when there is no fraction. A word without digits yields
        // null.
        if (numberMatcher.find()) {
            String decimals = numberMatcher.group(4);
            numberMatch = !StringUtils.isEmpty(decimals) ? decimals : null;
            ComposedNumber matchingNumber = new ComposedNumber(numberMatcher.group(1), numberMatch);
            return matchingNumber;
        } else {
            return null;
        }
    }

    /**
     * String verbalization for this language.
     *
     * @return TNumberToWords - a converter of System#Long to String.
     */
    @Override
    public final TNumberToWords numberToWords() {
        return this.numberConverter;
    }

    @Override
    public String wordSeparator() {
        return "";
    }

    public String wordPattern() {
        return StringHelper.newBuilder("[").append(allCharactersReg()).append("]{1,}").toString();
    }

    @Override
    public String listSeparator() {
        return "";
    }

    @Override
    public abstract String floatingPointSymbolReg();

    @Override
    public abstract String floatingPointWord();

    /**
     * Returns a set of currency names and currency symbols.
     */
    public Set<String> currencyWordSet() {
        Set<String> set = new TreeSet<String>(MatcherUtils.longestFirstComparator());
        Map<String, List<String>> currencyDict = context().currencyDict();
        Map<String, List<String>> temp = new HashMap<String, List<String>>();
        for (String currencyName : currencyDict.keySet()) {
            set.add(currencyName);
            List<String> values = currencyDict.get(currencyName);
            // Only value lists with more than two entries contribute aliases: their first two
            // values join the set and are also written back into the context's dictionary as keys
            // for the same list. E.g. key K with values [a, b, c] adds K, a and b.
            if (values.size() > 2) {
                set.add(values.get(0));
                temp.put(values.get(0), values);
                set.add(values.get(1));
                temp.put(values.get(1), values);
            }
        }
        // We add temp after the for statement because otherwise we get a ConcurrentModificationException
        currencyDict.putAll(temp);

        return set;
    }

    /**
     * Verbalizes a character sequence by naming them
     * one by one, using the equivalen alphabet pronunciation specified in
     * {@link LanguageData#phonemesDict}.
     *
     * @param letterSequence - letter sequence.
     * @param language       - language for of letter sequence.
     * @return String word - the equivalent in words of
     * {@code letterSequence}.
     */
    public String spellPhonemes(String letterSequence, Locale language) {
        List<String> letterSequence0 = new ArrayList<>();
        // Upper-casing uses the given locale, and each resulting single character, spaces and
        // digits included, is looked up in the phoneme dictionary.
        for (char c : letterSequence.toUpperCase(language).toCharArray()) {
            letterSequence0.add(String.valueOf(c));
        }

        List<String> sequenceInWords = new ArrayList<>();
        for (String letter : letterSequence0) {
            sequenceInWords.add(context().phonemesDict().get(letter));
        }
        return StringUtils.join(" ", sequenceInWords);
    }

    /**
     * Computes the plural of the string argument. Counts of 1000 or more are
     * treated as 1000.
     *
     * @param word to pluralize
     * @param c    could be a long.
     * @return plural of {@code word}
     */
    @Override
    public String plural(String word, Long c) {
        String pluralMarker;
        // Only counts below 1000 are narrowed with intValue, so large long values never reach the
        // int overload truncated; a null count fails on unboxing.
        if (c < 1000) {
            pluralMarker = plural(word, c.intValue());
        } else {
            pluralMarker = plural(word, 1000);
        }
        return pluralMarker;
    }

    public String monthName(int idx) {
        // Indexes are 1-based: 1 selects monthNames()[0], 12 the last entry.
        if (idx < 1 || idx > 12) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Month idx %d does not exists.", idx));
        }
        return monthNames()[idx - 1];
    }

    //
    // Verbalisers
    //

    /**
     * @param year to verbalize.
     * @return the verbalization of year.
     */
    public String yearToWords(String year) {
        // Integer.parseInt throws NumberFormatException for non-numeric text such as "'98".
        return verbalizeYear(Integer.parseInt(year));
    }

    @Override
    public String spellUppercaseWordCharacterwise(String acronym) {
        // Locale.ENGLISH keeps upper-casing independent of the device locale, so "pm" always
        // becomes "PM" before the lookup.
        return spellPhonemes(acronym, Locale.ENGLISH);
    }

    @Override
    public String standardPatternEnd() {
        // Zero-width lookahead: the next character must not be a letter, '@', digit, '_' or '$',
        // or the input must end; it captures nothing, so callers' group numbers are unaffected.
        return String.format(Locale.ROOT, "(?=[^%s@\\d_$]|$)", allCharactersReg());
    }

    @Override
    public String standardPatternStart() {
        // Zero-width lookbehind: the preceding character must not be a letter, digit or '_', or
        // the match must start the input.
        return String.format(Locale.ROOT, "(?<=[^%s\\d_]|^)", allCharactersReg());
    }
}
