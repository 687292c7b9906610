/*
 * Date rule for a day and month in digits without a year, after "le", "du" or "au" in any case,
 * such as "le 14/07". Group 2 is the date, group 3 the day and group 4 the month; the article in group 1
 * stays in the text.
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

public class NumericDatePattern<
        TDateEntity extends PartialDate,
        TGramMeta extends BaseNumberMeta,
        TDateMeta extends GramMetaForms<TGramMeta>>
    extends DateReplacement<TDateEntity, TGramMeta, TDateMeta> {

  public NumericDatePattern(
      LanguageRules languageRules,
      DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
      DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> metaBuilder,
      DateNormalizer<TDateEntity> entityBuilder,
      GrammarFactory<TGramMeta> grammarResolver) {
    super(
        languageRules.standardPatternStart()
            + "((?i:le|du|au)\\s+)"
            + "((0?[1-9]|[12]\\d|3[01])/(0?[1-9]|1[0-2]))"
            + languageRules.standardPatternEnd(),
        2,
        3,
        4,
        0,
        dateMilafen,
        metaBuilder,
        entityBuilder,
        grammarResolver);
  }
}
