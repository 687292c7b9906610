/*
 * Adds accent, capital and proper-noun flags plus two optional strings to the grammatical features
 * held by BaseToken. The many constructors chain toward fuller ones, each filling in defaults for
 * what it omits, and the flag-only ones skip the grammar arguments entirely. withFlags and
 * withFlagsAndText build a fresh token from an existing one: they keep its grammar and proper
 * flag, replace the flags and strings, and leave the source untouched.
 */
package token.features;

import app.grammar.Definiteness;
import grammar.cases.Case2;
import grammar.gender.Gender;
import grammar.number.GrammaticalNumber;
import meta.BaseNumberMeta;

/**
 * Represents the grammatical properties of a token in text:
 * - Is the word accented? (has diacritics)
 * - Is it capitalized? (Begins with an uppercase)
 * - Has several flags
 */
public class GrammaticalToken extends BaseToken implements BaseNumberMeta {
  /**
   * This boxed field is read by isAccented through unboxing. Every constructor assigns it, but
   * because it is public, a later null assignment makes the getter throw NullPointerException.
   */
  public Boolean accented;

  public boolean proper;

  public Boolean capitalized;

  public String text = null;

  public String originalText = null;

  /**
   * Returns the text field. DelegatingToken copies it through this getter because its own getText
   * answers from a delegate.
   */
  public String getText2() {
    return this.text;
  }

  public boolean isAccented() {
    return accented;
  }

  public boolean isProper() {
    return proper;
  }

  public boolean isCapitalized() {
    return capitalized;
  }

  public String getOriginalText() {
    return originalText;
  }

  @Override
  public String toString() {
    // The flags and strings are not part of the output, only BaseToken's slash-joined grammar.
    return super.toString();
  }

  public GrammaticalToken(boolean accented, GrammaticalNumber number, Gender gender, Case2 grammaticalCase, Definiteness article, boolean capitalized, boolean isProper) {
    super(number, gender, grammaticalCase, article);
    this.accented = accented;
    this.capitalized = capitalized;
    this.proper = isProper;
  }

  public static GrammaticalToken withFlagsAndText(GrammaticalToken grammaticalToken, boolean accented, boolean capitalized, String text, String originalText) {
    return new GrammaticalToken(accented, grammaticalToken.getNumber(), grammaticalToken.getGender(), grammaticalToken.getCase(), grammaticalToken.getArticle(), capitalized, grammaticalToken.isProper(), text, originalText);
  }

  /**
   * Keeps the source text, but originalText is not copied and stays null.
   */
  public static GrammaticalToken withFlags(GrammaticalToken grammaticalToken, boolean accented, boolean capitalized) {
    return new GrammaticalToken(accented, grammaticalToken.getNumber(), grammaticalToken.getGender(), grammaticalToken.getCase(), grammaticalToken.getArticle(), capitalized, grammaticalToken.isProper(), grammaticalToken.text);
  }

  public GrammaticalToken(boolean accented, GrammaticalNumber number, Gender gender, Case2 grammaticalCase, Definiteness article, boolean capitalized, boolean isProper, String text) {
    super(number, gender, grammaticalCase, article);
    this.accented = accented;
    this.capitalized = capitalized;
    this.proper = isProper;
    this.text = text;
  }

  /**
   * Each string is assigned only when it is not null, so a null argument leaves its field null.
   */
  public GrammaticalToken(boolean accented, GrammaticalNumber number, Gender gender, Case2 grammaticalCase, Definiteness article, boolean capitalized, boolean isProper, String originalText, String text) {
    super(number, gender, grammaticalCase, article);
    this.accented = accented;
    this.capitalized = capitalized;
    this.proper = isProper;
    if(originalText != null)
      this.text = originalText;
    if(text != null)
      this.originalText = text;
  }

  /**
   * Leaves proper false and both strings null.
   */
  public GrammaticalToken(boolean accented, GrammaticalNumber number, Gender gender, Case2 grammaticalCase, Definiteness article, boolean capitalized) {
    super(number, gender, grammaticalCase, article);
    this.accented = accented;
    this.capitalized = capitalized;
  }

  public GrammaticalToken(boolean accented, GrammaticalNumber number, Gender gender, Case2 grammaticalCase, Definiteness article) {
    // Defaults capitalized to true.
    this(accented, number, gender, grammaticalCase, article, true);
  }

  public GrammaticalToken(boolean accented, GrammaticalNumber number, Gender gender, Case2 grammaticalCase, Definiteness article, String text) {
    this(accented, number, gender, grammaticalCase, article);
    this.text = text;
  }

  public GrammaticalToken(boolean accented, GrammaticalNumber number, Gender gender, Case2 grammaticalCase) {
    // Defaults the article to DEFINITE, so through the chain above capitalized is also true.
    this(accented, number, gender, grammaticalCase, Definiteness.DEFINITE);
  }

  public GrammaticalToken(boolean accented, GrammaticalNumber number, Gender gender, Case2 grammaticalCase, String text) {
    this(accented, number, gender, grammaticalCase);
    this.text=text;
  }

  public GrammaticalToken(boolean accented, GrammaticalNumber number, Gender gender, Case2 grammaticalCase, boolean capitalized) {
    this(accented, number, gender, grammaticalCase, Definiteness.DEFINITE, capitalized);
  }

  /**
   * Number, gender, case and article come from the implicit BaseToken() call, and proper stays
   * false.
   */
  public GrammaticalToken(boolean accented, boolean capitalized) {
    this.accented = accented;
    this.capitalized = capitalized;
  }

  public GrammaticalToken(boolean accented) {
    this.accented = accented;
    this.capitalized = true;
  }

  /**
   * Default constructor
   */
  public GrammaticalToken() {
    this(true); //default value is accented
  }

  /**
   * Gives an unaccented token with capitalized true and BaseToken's default grammar.
   */
  public static GrammaticalToken empty() {
    return new GrammaticalToken(false);
  }
}
