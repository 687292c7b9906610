/*
 * Pairs a text with a marker telling whether it is a flag; callers read isFlag to know what
 * getText returns.
 */
package flagged;

public interface FlaggedText {

  /**
   * Whether this holds a flag rather than the original text.
   * @return true if it is a flag, false if it contains the original text.
   */
  boolean isFlag();


  /**
   * Returns the original text if {@link #isFlag()} is false, or the flag otherwise.
   */
  String getText();

}
