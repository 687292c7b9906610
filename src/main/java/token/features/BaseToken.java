/*
 * Holds a token's grammatical number, gender, case and definiteness in public mutable fields and
 * exposes them through the CompositeApi getters.
 */
package token.features;

import java.util.Arrays;
import app.grammar.Definiteness;
import grammar.cases.Case2;
import grammar.gender.Gender;
import grammar.number.GrammaticalNumber;
import app.tts.util.StringUtils;
import text.api.CompositeApi;

public class BaseToken implements CompositeApi {

  public Gender gender;

  public GrammaticalNumber number;

  public Case2 grammaticalCase;

  public Definiteness article;

  public BaseToken(GrammaticalNumber number, Gender gender, Case2 grammaticalCase, Definiteness article) {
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
  public Case2 getCase() {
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

  public BaseToken(GrammaticalNumber number, Gender gender, Case2 grammaticalCase) {
    // The article defaults to DEFINITE.
    this(number, gender, grammaticalCase, Definiteness.DEFINITE);
  }

  /**
   * Reached implicitly by GrammaticalToken's flag-only constructors, which get their grammar
   * defaults from here.
   */
  public BaseToken() {
    this(GrammaticalNumber.SINGULAR, Gender.MASCULINE, Case2.NOMINATIV, Definiteness.DEFINITE);
  }
}
