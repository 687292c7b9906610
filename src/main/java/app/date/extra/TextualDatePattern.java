/*
 * Date rule for a day in digits, an optional "er", a month name of the language and an optional
 * four-digit year, such as "1er mai" or "12 mai 2019". Group 1 is the date, group 2 the day,
 * group 3 the month and group 4 the year.
 */
package app.date.extra;

import app.date.PartialDate;
import app.numbers.dates.DateMilafen;
import matching.DateNormalizer;
import matching.DateMatchBuilder;
import dates.DateReplacement;
import grammar.GrammarFactory;
import meta.BaseNumberMeta;
import numbers.spanish.LanguageRules;
import text.grammar.meta.GramMetaForms;

public class TextualDatePattern<
        TDateEntity extends PartialDate,
        TGramMeta extends BaseNumberMeta,
        TDateMeta extends GramMetaForms<TGramMeta>>
    extends DateReplacement<TDateEntity, TGramMeta, TDateMeta> {

  public TextualDatePattern(
      LanguageRules languageRules,
      DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
      DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> metaBuilder,
      DateNormalizer<TDateEntity> entityBuilder,
      GrammarFactory<TGramMeta> grammarResolver) {
    super(
        languageRules.standardPatternStart()
            + "((0?[1-9]|[12]\\d|3[01])(?:er)?\\s+(" + String.join("|", languageRules.monthNames()) + ")"
            + "(?:\\s+(\\d{4}))?)"
            + languageRules.standardPatternEnd(),
        1,
        2,
        3,
        4,
        dateMilafen,
        metaBuilder,
        entityBuilder,
        grammarResolver);
  }
}
