/*
 * Italian article and preposition agreement before a spoken hour: "le" before "una" becomes "l'",
 * "alle" becomes "all'", and so on; the words after which no article is added are exceptions.
 */
package phrases;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import grammar.gender.GrammarMeta;

public class PhraseVerbalizer {
    public static final Set<String> exceptions = new HashSet<>(Arrays.asList(
            "le", "alle", "dalle", "delle", "nelle", "sulle", "verso", "entro", "ore"));

    /**
     * The article (with what stands between it and the number) agreeing with the number words:
     * before "una" a feminine plural article is elided ("alle" + "una" gives "all'").
     */
    public String inflect(String article, String between, GrammarMeta meta, String after, String numberWords) {
        String word = article == null ? "" : article.trim();
        if (word.isEmpty()) {
            return between == null || between.trim().isEmpty() ? "" : between.trim() + " ";
        }
        if (numberWords.startsWith("una") && word.toLowerCase(Locale.ITALIAN).endsWith("le")
                && (between == null || between.trim().isEmpty()) && (after == null || after.trim().isEmpty())) {
            return word.substring(0, word.length() - 1) + "'";
        }
        String middle = between == null || between.trim().isEmpty() ? "" : " " + between.trim();
        return word + middle + " " + (after == null ? "" : after);
    }

    /** True when the last word before a time already introduces it. */
    public boolean isException(String lastWord, String wordBefore) {
        return exceptions.contains(lastWord) || exceptions.contains(wordBefore);
    }
}
