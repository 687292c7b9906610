/*
 * Builds a grammar delegate holding three singular masculine token variants that take their case
 * and article from the given options.
 */
package nounphrase;

import app.date.PartialDate;
import matching.DateMatchBuilder;
import flagged.FlaggedTextImpl;
import grammar.GrammarDelegate;
import grammar.gender.Gender;
import grammar.number.GrammaticalNumber;
import text.grammar.meta.ExtendedGramMetaForms;
import text.grammar.meta.GramMetaTriple;
import token.features.DelegatingToken;
import token.features.GrammaticalToken;

/**
 * Noun phrase builder implementation
 */
public class NounPhraseBuilder implements DateMatchBuilder<PartialDate, DelegatingToken, ExtendedGramMetaForms<DelegatingToken>> {
  /**
   * Default options (flag is false)
   */
  public static final GrammaticalToken defaultOptions = new GrammaticalToken(false);

  /**
   * Alternate options (flag is true)
   */
  public static final GrammaticalToken alternateOptions = new GrammaticalToken(true);

  /**
   * Empty suffix for a word
   */
  public static final FlaggedTextImpl emptySuffix = new FlaggedTextImpl(true, "");

  /**
   * Default combined annotation
   */
  public static final DelegatingToken defaultAnnotation = new DelegatingToken(defaultOptions, emptySuffix);

  /**
   * Alternative annotation, built from the alternate options
   */
  public static final DelegatingToken alternateAnnotation = new DelegatingToken(alternateOptions, emptySuffix);

  /**
   * Only the options are read, and each variant copies their case and article. The three variants
   * differ only in their flag, the extra text and the suffix they carry.
   */
  @Override
  public ExtendedGramMetaForms<DelegatingToken> build(PartialDate input,
      DelegatingToken options) {
    GrammaticalToken singularOptions = new GrammaticalToken(false, GrammaticalNumber.SINGULAR, Gender.MASCULINE,
        options.getCase(), options.getArticle());
    // This variant additionally carries getText2 from the options.
    GrammaticalToken alternateSingularOptions = new GrammaticalToken(false, GrammaticalNumber.SINGULAR, Gender.MASCULINE,
        options.getCase(), options.getArticle(), options.getText2());
    GrammaticalToken onDashOptions = new GrammaticalToken(true, GrammaticalNumber.SINGULAR, Gender.MASCULINE,
        options.getCase(), options.getArticle());
    // The first variant keeps the options' flag and text as its suffix; the other two use the
    // shared empty suffix.
    final DelegatingToken singularAnnotation = new DelegatingToken(alternateSingularOptions,
        new FlaggedTextImpl(options.isFlag(), options.getText()));
    final DelegatingToken singularAnnotation2 = new DelegatingToken(singularOptions, emptySuffix);
    // Named plural, but built from the singular, flag-true onDashOptions.
    final DelegatingToken pluralAnnotation = new DelegatingToken(onDashOptions, emptySuffix);
    GramMetaTriple<DelegatingToken> meta = new GramMetaTriple<>(singularAnnotation, singularAnnotation2, pluralAnnotation);
    // The delegate repeats the first variant's flag and text next to the triple.
    GrammarDelegate<DelegatingToken> gram =
        new GrammarDelegate<>(meta, singularAnnotation.isFlag(), singularAnnotation.getText());
    return gram;
  }
}
