/*
 * Holds the marker and the text in public mutable fields set by the constructor; both getters
 * return them unchanged, null included.
 */
package flagged;

public class FlaggedTextImpl implements FlaggedText {

  public boolean flag;
  public String text;

  public FlaggedTextImpl(boolean flag, String text) {
    this.flag =flag;
    this.text = text;
  }

  @Override
  public String getText() {
    return text;
  }

  @Override
  public boolean isFlag() {
    return flag;
  }
}
