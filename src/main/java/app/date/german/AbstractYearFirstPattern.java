/*
 * Fixes the capture-group positions for year-first dates and passes them with the regex to
 * DateReplacement.
 */
package app.date.german;

import app.date.PartialDate;
import app.numbers.dates.DateMilafen;
import dates.DateReplacement;
import meta.BaseNumberMeta;
import matching.DateMatchBuilder;
import matching.DateNormalizer;
import grammar.GrammarFactory;
import text.grammar.meta.GramMetaForms;

public class AbstractYearFirstPattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends DateReplacement<TDateEntity, TGramMeta, TDateMeta> {

    public AbstractYearFirstPattern(String pattern,
                               DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                               DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                               DateNormalizer<TDateEntity> normalizer,
                               GrammarFactory<TGramMeta> grammarFactory) {
        // The order is whole match 1, day 6, month 3 and year 2. The year opens the text as group
        // 2 and the optional day is nested last, so a missing day leaves group 6 unset.
        super(pattern, 1, 6, 3, 2,  dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

}
