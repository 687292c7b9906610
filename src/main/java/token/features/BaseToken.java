/*
 * Holds a token's grammatical number, gender, case and definiteness in public mutable fields and
 * exposes them through the CompositeApi getters.
 */
package token.features;

import java.util.Arrays;
import app.grammar.Definiteness;
import app.grammar.cases.Case;
import app.grammar.gender.Gender;
import app.grammar.number.GrammaticalNumber;
import app.tts.util.StringUtils;
import text.api.CompositeApi;

public class BaseToken implements CompositeApi {

  public Gender gender;

  public GrammaticalNumber number;

  public Case grammaticalCase;

  public Definiteness article;

  public BaseToken(GrammaticalNumber number, Gender gender, Case grammaticalCase, Definiteness article) {
    this.gender = gender;
    this.number = number;
    this.grammaticalCase = grammaticalCase;
    this.article = article;
  }

  @Override
  public Gender getGender() {
    return gender;
  }

  @Override
  public Case getCase() {
    return grammaticalCase;
  }

  public Definiteness getArticle() {
    return article;
  }

  @Override
  public GrammaticalNumber getNumber() {
    return number;
  }

  @Override
  public String toString() {
    // Joins number, gender, case and article with "/" in that order, calling toString on each, so
    // any null field throws NullPointerException.
    return StringUtils.join("/", Arrays.asList(getNumber().toString(), getGender().toString(), getCase().toString(), getArticle().toString()));
  }

  public BaseToken(GrammaticalNumber number, Gender gender, Case grammaticalCase) {
    // The article defaults to DEFINITE.
    this(number, gender, grammaticalCase, Definiteness.DEFINITE);
  }

  /**
   * Reached implicitly by GrammaticalToken's flag-only constructors, which get their grammar
   * defaults from here.
   */
  public BaseToken() {
    this(GrammaticalNumber.SINGULAR, Gender.MASCULINE, Case.NOMINATIV, Definiteness.DEFINITE);
  }
}
