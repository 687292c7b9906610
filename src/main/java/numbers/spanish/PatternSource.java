/*
 * The Italian language rules: number, date, time, range and fraction wording over the Italian
 * number words (ItalianMilafen), with the gender of a number guessed from the words around it
 * (ItalianGenderGuesser). The rule set holds the Italian phrase and word lists, the pattern builder
 * the symbol and superscript words. Every Italian stage of the normalizer shares one instance.
 */
package numbers.spanish;

import java.util.Locale;
import java.util.regex.Matcher;

import builder.PatternBuilder;
import gender.ItalianGenderGuesser;
import grammar.gender.Gender;
import grammar.gender.GrammarMeta;
import lang.lexicon.WordLookup;
import lang.numwords.ItalianMilafen;
import lang.rules.LanguageData;
import matching.MatchResult2;
import phrases.PhraseVerbalizer;
import ruleset.RuleSet;

public class PatternSource extends AbstractNumberMilafen<GrammarMeta, ItalianMilafen> {
    public static final String[] MONTH_NAMES = new String[]{"gennaio", "febbraio", "marzo", "aprile", "maggio",
            "giugno", "luglio", "agosto", "settembre", "ottobre", "novembre", "dicembre"};
    public static final String[] MONTH_ABBREVIATIONS = new String[]{"gen", "feb", "mar", "apr", "mag", "giu",
            "lug", "ago", "set", "ott", "nov", "dic"};
    public static final String UPPER_CASE = "A-ZÀÈÉÌÒÙ";
    public static final String LOWER_CASE = "a-zàèéìòù";

    public final ItalianGenderGuesser genderGuesser;
    public final RuleSet ruleSet;
    public final PatternBuilder patternBuilder;

    public PatternSource(LanguageData context, ItalianMilafen numberConverter, ItalianGenderGuesser genderGuesser,
                         RuleSet ruleSet, PatternBuilder patternBuilder) {
        super(context, numberConverter);
        this.genderGuesser = genderGuesser;
        this.ruleSet = ruleSet;
        this.patternBuilder = patternBuilder;
    }

    /** The Italian letters as the body of a character class. */
    public static String characterSet() {
        return UPPER_CASE + LOWER_CASE;
    }

    public PatternBuilder patternBuilder() {
        return patternBuilder;
    }

    public PhraseVerbalizer milafen() {
        return ruleSet.phraseVerbalizer;
    }

    public WordLookup wordLookup() {
        return ruleSet.wordLookup;
    }

    @Override
    public String allUpperCaseCharactersReg() {
        return UPPER_CASE;
    }

    @Override
    public String allLowerCaseCharactersReg() {
        return LOWER_CASE;
    }

    @Override
    public String[] monthNames3() {
        return MONTH_NAMES;
    }

    public String[] monthAbbreviations() {
        return MONTH_ABBREVIATIONS;
    }

    @Override
    public String perWord() {
        return "per";
    }

    @Override
    public String floatingPointSymbolReg() {
        return "\\,";
    }

    @Override
    public String floatingPointWord() {
        return "virgola";
    }

    @Override
    public String digitSeparatorReg() {
        return "\\.";
    }

    /** The ordinal endings after a number ("1º", "2ª"), as one group. */
    @Override
    public String unsupportedOperation() {
        return "(º|ª)";
    }

    public String suffixPattern() {
        return unsupportedOperation();
    }

    public String numberPatternString() {
        return getNumberPatternString();
    }

    /** A word before a date or time ("prefix"), as one group. */
    public String numberPattern() {
        return String.format(Locale.ROOT, "([%s]+\\s)", allCharactersReg());
    }

    /** An article or preposition before a date or time, as one group. */
    public String separatorPattern() {
        return String.format(Locale.ROOT, "(%s)", ruleSet.prepositionPattern());
    }

    /** The digits of an hour, as one group. */
    public String unitPattern() {
        return "(\\d{1,2})";
    }

    public String articlePattern() {
        return String.format(Locale.ROOT, "(%s)", ruleSet.prepositionPattern());
    }

    public String hourWord() {
        return "ore";
    }

    public String minuteWord() {
        return "minuti";
    }

    public String rangeStartWord() {
        return "da";
    }

    public String rangeJoinWord() {
        return "a";
    }

    /** Digits become an int; a month name or abbreviation becomes its number. */
    public Integer parseNumber(String text) {
        String trimmed = text.replaceAll("[^\\p{L}\\d]", "");
        if (trimmed.matches("\\d+")) {
            return Integer.parseInt(trimmed);
        }
        return parseMonth(trimmed.toLowerCase(Locale.ITALIAN));
    }

    @Override
    public GrammarMeta numberMetaOf(String word) {
        GrammarMeta meta = new GrammarMeta();
        meta.setGender(genderGuesser.genderOfWord(word));
        return meta;
    }

    /**
     * Digits are read as a number; a word is given the indefinite article for one of it ("un
     * chilometro", "una tonnellata"), so a quantity of one reads with its unit.
     */
    @Override
    public String verbalizeWord(String wordItem, GrammarMeta numberMeta) {
        if (!wordItem.isEmpty() && !wordItem.matches("-?\\d+")) {
            return articleFor(wordItem.substring(0, 1), wordItem, numberMeta);
        }
        if (wordItem.startsWith("-")) {
            return "meno " + super.verbalizeWord(wordItem.substring(1), numberMeta);
        }
        return super.verbalizeWord(wordItem, numberMeta);
    }

    /**
     * The indefinite article for one of the word: "una" ("un'" before a vowel) for a feminine
     * word, "uno" before s and a consonant, z, gn, ps, x or y, else "un". The gender is the meta's,
     * or the word's own when the meta has none.
     */
    public String articleFor(String initial, String word, GrammarMeta meta) {
        String first = word.trim().split(" ")[0].toLowerCase(Locale.ITALIAN);
        Gender gender = meta == null || meta.getGender() == Gender.NEUTER ? genderGuesser.genderOfWord(first) : meta.getGender();
        boolean vowel = "aeiouàèéìòù".contains(initial.toLowerCase(Locale.ITALIAN));
        if (gender == Gender.FEMININE) {
            return vowel ? "un'" : "una";
        }
        return first.matches("(s[^aeiouàèéìòù]|z|gn|ps|x|y).*") ? "uno" : "un";
    }

    public String verbalizeNumber(String number, GrammarMeta meta) {
        return verbalizeWord(number, meta == null ? new GrammarMeta() : meta);
    }

    @Override
    public String verbalizeDecimal(String integerPart, String decimalPart, GrammarMeta meta) {
        String integer = integerPart == null ? "" : integerPart;
        boolean negative = integer.startsWith("-");
        if (negative) {
            integer = integer.substring(1);
        }
        if (decimalPart == null || decimalPart.isEmpty()) {
            return (negative ? "meno " : "") + verbalizeWord(integer, meta == null ? new GrammarMeta() : meta);
        }
        return numberConverter.verbalizeDecimal(integer, decimalPart, ",", !negative);
    }

    public String verbalizeFraction(String number, String fraction, GrammarMeta meta) {
        return verbalizeDecimal(number, fraction, meta);
    }

    /** "3", "4" gives "tre quarti"; a half is "mezzo". */
    public String fractionToWords(String numerator, String denominator) {
        long num = Long.parseLong(numerator);
        long den = Long.parseLong(denominator);
        String second;
        if (den == 2) {
            second = num == 1 ? "mezzo" : "mezzi";
        } else {
            second = numberConverter.verbalize(den, new GrammarMeta(false, Gender.MASCULINE, num == 1 ? 1 : 2));
        }
        GrammarMeta numeratorMeta = new GrammarMeta();
        numeratorMeta.setText(second);
        return verbalizeWord(numerator, numeratorMeta) + " " + second;
    }

    @Override
    public String verbalizeYear(int year) {
        return numberConverter.verbalize(year, new GrammarMeta());
    }

    public String verbalizeDayMonth(int day, int month) {
        String dayWords = day == 1 ? "primo" : numberConverter.verbalize(day, new GrammarMeta());
        return dayWords + " " + monthName(month);
    }

    public String verbalizeMonthYear(int month, int year) {
        return monthName(month) + " " + verbalizeYear(year);
    }

    @Override
    public String verbalizeDate(int day, int month, int year) {
        return verbalizeDayMonth(day, month) + " " + verbalizeYear(year);
    }

    /** "maggio", "5", "del", "2020" gives "cinque maggio del duemilaventi"; empty parts are left out. */
    public String verbalizeTextDate(String monthName, String day, String article, String year) {
        StringBuilder text = new StringBuilder();
        if (!day.isEmpty()) {
            text.append(verbalizeWord(day.replaceAll("\\D", ""), new GrammarMeta())).append(" ");
        }
        text.append(monthName);
        if (!article.isEmpty()) {
            text.append(" ").append(article.trim());
        }
        if (!year.isEmpty()) {
            text.append(" ").append(verbalizeYear(Integer.parseInt(year.replaceAll("\\D", ""))));
        }
        return text.toString();
    }

    /** Every run of digits in the text is read as a number. */
    public String verbalizeText(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = java.util.regex.Pattern.compile("\\d+").matcher(text);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(buffer, verbalizeWord(matcher.group(), new GrammarMeta()));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /** A clock time: "le sette e trenta", seconds added when given. */
    @Override
    public String verbalizeTime(Integer hour, Integer minute, Integer second) {
        GrammarMeta meta = new GrammarMeta(true, Gender.FEMININE, 1);
        StringBuilder text = new StringBuilder("le ");
        text.append(numberConverter.verbalize(hour == null ? 0 : hour, meta));
        if (minute != null && minute != 0) {
            text.append(" e ").append(numberConverter.verbalize(minute, new GrammarMeta()));
        }
        if (second != null && second != 0) {
            text.append(" e ").append(verbalizeUnitCount(second, "secondo", "secondi"));
        }
        return text.toString();
    }

    /** A duration: "due ore trenta minuti"; missing parts are left out. */
    public String verbalizeHours(Integer hours, Integer minutes, Integer seconds) {
        StringBuilder text = new StringBuilder();
        if (hours != null) {
            text.append(hours == 1 ? "un'ora" : numberConverter.verbalize(hours, new GrammarMeta()) + " ore");
        }
        if (minutes != null) {
            text.append(text.length() > 0 ? " " : "").append(verbalizeUnitCount(minutes, "minuto", "minuti"));
        }
        if (seconds != null) {
            text.append(text.length() > 0 ? " " : "").append(verbalizeUnitCount(seconds, "secondo", "secondi"));
        }
        return text.toString();
    }

    private String verbalizeUnitCount(int count, String singular, String plural) {
        return count == 1 ? "un " + singular : numberConverter.verbalize(count, new GrammarMeta()) + " " + plural;
    }

    private String spoken(String part) {
        return part.matches("-?\\d+") ? verbalizeWord(part, new GrammarMeta()) : part;
    }

    /** "dal cinque al dieci"; parts in digits are read as numbers. */
    @Override
    public String verbalizeRange(String firstVerbalization, String lastVerbalization) {
        return "dal " + spoken(firstVerbalization) + " al " + spoken(lastVerbalization);
    }

    /** "da cinque a dieci"; parts in digits are read as numbers. */
    public String formatRange(String first, String last) {
        return "da " + spoken(first) + " a " + spoken(last);
    }

    /** "Dal cinque al dieci per cento": the prefix, the first part, "al", then the rest as given. */
    public String verbalizePrefixedRange(String prefix, String first, String beforeLast, String last, String after) {
        return (prefix + " " + first + " al " + beforeLast + last + after).trim();
    }

    /** "dal cinque a dieci chilometri". */
    public String formatPrefixedRange(String prefix, String first, String last) {
        return prefix + " " + first + " a " + last;
    }

    @Override
    public String plural(String word, int count) {
        if (count == 1 || word.isEmpty()) {
            return word;
        }
        String stem = word.substring(0, word.length() - 1);
        if (word.endsWith("o") || word.endsWith("e")) {
            return stem + "i";
        }
        if (word.endsWith("a")) {
            return stem + "e";
        }
        return word;
    }

    /** The text before the match, without the spaces next to it. */
    public String textBefore(Matcher matcher, String text) {
        return text.substring(0, Math.min(matcher.start(), text.length())).trim();
    }

    private GrammarMeta guessAround(String text, int start, int end) {
        String before = text.substring(0, Math.min(start, text.length()));
        String after = end < text.length() ? text.substring(end) : "";
        return genderGuesser.guess(before, after);
    }

    /** The gender and ordinal reading of the matched number, guessed from the words around it. */
    public GrammarMeta grammarMetaFor(Matcher matcher, String text) {
        return guessAround(text, matcher.start(), matcher.end());
    }

    public GrammarMeta grammarMetaForResult(MatchResult2 match, String text) {
        return guessAround(text, match.start(0), match.start(0) + match.group().length());
    }

    /** As grammarMetaFor, around one group of the match. */
    public GrammarMeta metaForGroup(MatchResult2 match, int group, String text) {
        String value = match.group(group);
        int start = value == null ? match.start(0) : match.start(group);
        return guessAround(text, start, start + (value == null ? 0 : value.length()));
    }

    /**
     * A number with an ordinal ending ("3º") is read as an ordinal agreeing with the ending; a
     * bare number takes the gender and ordinal reading guessed from the words around it.
     */
    public String handleNumberSuffix(Matcher matcher, String text) {
        String number = matcher.group(1);
        String suffix = matcher.group(2);
        GrammarMeta meta = grammarMetaFor(matcher, text);
        if (suffix != null) {
            meta.setAnimate(false);
            meta.setGender("ª".equals(suffix) ? Gender.FEMININE : Gender.MASCULINE);
        }
        if (!meta.getAnimate()) {
            meta.setCount(1);
            if (number.startsWith("-")) {
                return matcher.group();
            }
            return numberConverter.verbalize(Long.parseLong(number), meta);
        }
        return verbalizeWord(number, meta);
    }
}
