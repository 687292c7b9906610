/*
 * Splits on single spaces; repeated spaces give empty words and the list is fixed-size.
 */
package split;

import java.util.Arrays;
import java.util.List;

public class SpaceWordSplitter implements WordSplitter {

	@Override
	public List<String> split(String text) {
		return Arrays.asList(text.split(" "));
	}

}
