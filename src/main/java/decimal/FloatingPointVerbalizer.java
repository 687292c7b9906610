/*
 * The German digit-group reader: a ListJoiner over the German number words whose groups are joined
 * with spaces. With standaloneDigits set, every group is said as a cardinal standing alone, so a
 * phone number reads "null drei null eins" and not "ein". Only the digits are read: a decimal part
 * handed over with its comma (",5") reads as "fünf".
 */
package decimal;

import lang.numwords.GermanMilafen;
import text.list.ListJoiner;
import text.list.item.ListItem;
import token.features.GrammaticalToken;

public class FloatingPointVerbalizer extends ListJoiner<ListItem, GrammaticalToken> {
    public final boolean standaloneDigits;

    public FloatingPointVerbalizer(GermanMilafen numberWords, boolean standaloneDigits) {
        super(numberWords, " ");
        this.standaloneDigits = standaloneDigits;
    }

    @Override
    public String verbalize(ListItem item, GrammaticalToken meta) {
        ListItem digits = new ListItem(item.text.replaceAll("\\D", ""), item.size, item.position, item.lastGroupLimit);
        return super.verbalize(digits, standaloneDigits ? GrammaticalToken.withFlags(meta, true, false) : meta);
    }
}
