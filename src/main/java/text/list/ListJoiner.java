package text.list;

import java.util.ArrayList;
import java.util.List;

import lang.numwords.Milafen;
import meta.BaseNumberMeta;
import text.list.item.ListItem;

/**
 * Reads a digit run group by group with the language's number words and joins the groups with the
 * separator; a group that starts with 0 is read digit by digit, so "07" is "zero seven".
 */
public class ListJoiner<I extends ListItem, M extends BaseNumberMeta> {
    public final Milafen<M> milafen;
    public final String separator;

    public ListJoiner(Milafen<M> milafen, String separator) {
        this.milafen = milafen;
        this.separator = separator;
    }

    public String verbalize(I item, M meta) {
        List<String> words = new ArrayList<>();
        for (String group : item.groups()) {
            if (group.length() > 1 && group.startsWith("0")) {
                List<String> digits = new ArrayList<>();
                for (char digit : group.toCharArray()) {
                    digits.add(milafen.verbalize(Character.getNumericValue(digit), meta));
                }
                words.add(String.join(" ", digits));
            } else {
                words.add(milafen.verbalize(Long.parseLong(group), meta));
            }
        }
        return String.join(separator, words);
    }
}
