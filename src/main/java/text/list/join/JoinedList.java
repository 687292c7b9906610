/*
 * List joiner for ListItem values that uses a GenderedAnimacy milafen.
 */
package text.list.join;

import grammar.gender.GenderedAnimacy;

import lang.numwords.Milafen;

import text.list.ListJoiner;
import text.list.item.ListItem;

public class JoinedList extends ListJoiner<ListItem, GenderedAnimacy>{

	public JoinedList(Milafen<GenderedAnimacy> milafen) {
		// The separator has a space on both sides of the comma.
		super(milafen, " , ");
	}
}
