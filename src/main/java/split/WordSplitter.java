/*
 * Defines one operation: turning a text into a list of words.
 */
package split;

import java.util.List;

/**
 * Splits a text into a list of words.
 */
public interface WordSplitter {
	public List<String> split(String text);
}
