/*
 * Copies the grammatical features and flags of an existing token, but answers getText and isFlag
 * from a FlaggedText delegate.
 */
package token.features;

import flagged.FlaggedText;

/**
 * A token copying the grammatical properties of another token,
 * whose text and flag come from a delegate
 */
public class DelegatingToken extends GrammaticalToken implements FlaggedText {

  public FlaggedText delegate;

  public DelegatingToken(GrammaticalToken grammaticalToken, FlaggedText delegate) {
    // The implicit GrammaticalToken() call runs first and these assignments then overwrite its
    // values. proper and originalText are not copied and stay false and null.
    this.delegate = delegate;
    this.accented = grammaticalToken.isAccented();
    this.number = grammaticalToken.getNumber();
    this.gender = grammaticalToken.getGender();
    this.grammaticalCase = grammaticalToken.getCase();
    this.capitalized = grammaticalToken.isCapitalized();
    this.article = grammaticalToken.getArticle();
    this.text = grammaticalToken.getText2();
  }

  @Override
  public String getText() {
    return delegate.getText();
  }

  @Override
  public boolean isFlag() {
    return delegate.isFlag();
  }

}
