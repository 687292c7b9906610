/*
 * The Italian articles and articulated prepositions that introduce a date, and their elided forms
 * before a vowel: "il" before "otto maggio" becomes "l'", "dal" becomes "dall'".
 */
package lang.lexicon;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import grammar.gender.GrammarMeta;

public class WordLookup {
    public static final Set<String> words = new HashSet<>(Arrays.asList(
            "il", "del", "dal", "al", "nel", "sul", "l'", "dell'", "dall'", "all'", "nell'", "sull'"));

    public static boolean startsWithVowel(String text) {
        return text != null && !text.isEmpty()
                && "aeiouàèéìòùAEIOU".indexOf(text.charAt(0)) != -1;
    }

    public boolean isKnown(String word) {
        return words.contains(word.toLowerCase(Locale.ITALIAN));
    }

    /**
     * The article before the spoken date, elided when the date starts with a vowel ("il" + "otto"
     * gives "l'"); an article the table does not know is kept, followed by a space.
     */
    public String verbalizeWithGender(String article, String word, GrammarMeta meta, String preceding,
                                     String spoken) {
        String text = article == null ? "" : article.trim();
        if (text.isEmpty()) {
            return "";
        }
        String lower = text.toLowerCase(Locale.ITALIAN);
        if (startsWithVowel(spoken) && words.contains(lower) && lower.endsWith("l")) {
            return lower.equals("il") ? "l'" : text + "l'";
        }
        return text + " ";
    }
}
