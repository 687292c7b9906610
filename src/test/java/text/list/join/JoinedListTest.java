/*
 * Checks that JoinedList splits a digit string into groups and reads each group with the Spanish
 * number words, spelling zero-led groups digit by digit.
 */
package text.list.join;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import grammar.gender.Gender;
import grammar.gender.GenderedAnimacy;
import lang.numwords.SpanishMilafen;
import text.list.item.ListItem;
import text.list.item.Position;

/** Digit runs read group by group; groups led by a zero are read digit by digit. */
public class JoinedListTest {

    @Test
    public void groupsAreCountedFromTheChosenEndAndZeroLedGroupsSpelled() {
        JoinedList list = new JoinedList(new SpanishMilafen());
        GenderedAnimacy masculine = new GenderedAnimacy(true, Gender.MASCULINE);
        // 60721 grouped by two from the end gives 6, 07 and 21: 07 is spelled "cero siete" and
        // masculine 21 becomes "veintiún".
        assertEquals("seis , cero siete , veintiún",
                list.verbalize(ListItem.of("60721", 2, Position.END), masculine));
        // Counted from the beginning, 061234567 is expected to split into 06, 12, 34 and 567.
        assertEquals("cero seis , doce , treinta y cuatro , quinientos sesenta y siete",
                list.verbalize(ListItem.of("061234567", 2, Position.BEGINNING, 3), masculine));
    }
}
