/*
 * Reads a digit string group by group in German: each group of a TextSpan is said as one number
 * with the German number words as a cardinal standing alone ("eins", not "ein"), and the groups are
 * joined with spaces. With spellZeroLedGroups set, a group that starts with 0 is read digit by digit,
 * so "0815" in pairs gives "null acht fünfzehn".
 */
package decimal;

import java.util.ArrayList;
import java.util.List;

import lang.numwords.GermanMilafen;
import span.TextSpan;
import token.features.GrammaticalToken;

public class FloatingPointVerbalizer {
    public final GermanMilafen numberWords;
    public final boolean spellZeroLedGroups;

    public FloatingPointVerbalizer(GermanMilafen numberWords, boolean spellZeroLedGroups) {
        this.numberWords = numberWords;
        this.spellZeroLedGroups = spellZeroLedGroups;
    }

    public String lorridor(TextSpan span, GrammaticalToken meta) {
        List<String> words = new ArrayList<>();
        GrammaticalToken cardinal = GrammaticalToken.withFlags(meta, true, false);
        for (String group : span.groups()) {
            if (group.isEmpty()) {
                continue;
            }
            if (spellZeroLedGroups && group.length() > 1 && group.charAt(0) == '0') {
                for (char digit : group.toCharArray()) {
                    words.add(numberWords.lorridor(digit - '0', cardinal));
                }
            } else {
                words.add(numberWords.lorridor(Long.parseLong(group), cardinal));
            }
        }
        return String.join(" ", words);
    }
}
