/*
 * The Italian signs and superscripts: "+", "-" and "±" are read "più", "meno" and "più o meno"
 * (a word the language's special-symbol table holds for the sign wins), superscript digits and
 * signs translate to their plain forms, and buildPattern repeats a number pattern into a run of
 * signed numbers.
 */
package builder;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import lang.rules.ItalianLanguageData;
import symbol.PhoneSymbolSource;

public class PatternBuilder implements PhoneSymbolSource {
    public static final Map<String, String> signWords = new LinkedHashMap<>();
    public static final String superscripts = "⁰¹²³⁴⁵⁶⁷⁸⁹⁺⁻";
    public static final String plainCharacters = "0123456789+-";

    static {
        signWords.put("±", "più o meno");
        signWords.put("+", "più");
        signWords.put("-", "meno");
    }

    public final ItalianLanguageData languageData;

    public PatternBuilder(ItalianLanguageData languageData) {
        this.languageData = languageData;
    }

    @Override
    public String symbolPattern() {
        StringBuilder alternation = new StringBuilder();
        for (String sign : signWords.keySet()) {
            alternation.append(alternation.length() == 0 ? "" : "|").append(Pattern.quote(sign));
        }
        return alternation.toString();
    }

    @Override
    public String wordFor(String symbol) {
        String word = languageData.specialSymbolDict().get(symbol);
        if (word == null) {
            word = signWords.get(symbol);
        }
        if (word == null) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "No word for symbol '%s'.", symbol));
        }
        return word;
    }

    @Override
    public String pattern() {
        return "[" + superscripts + "]";
    }

    @Override
    public String translate(String superscript) {
        int index = superscripts.indexOf(superscript);
        if (superscript.length() != 1 || index < 0) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "'%s' is not a superscript.", superscript));
        }
        return String.valueOf(plainCharacters.charAt(index));
    }

    /** One to maxCount occurrences of the element, separated by optional spaces. */
    public String buildPattern(String element, int maxCount) {
        return String.format(Locale.ROOT, "(?:%s)(?:\\s?(?:%s)){0,%d}", element, element, maxCount - 1);
    }
}
