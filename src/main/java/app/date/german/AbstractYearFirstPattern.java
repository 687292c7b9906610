/*
 * Fixes the capture-group positions for year-first dates and passes them with the regex to
 * DateReplacement.
 */
package app.date.german;

import app.date.PartialDate;
import app.numbers.dates.DateMilafen;
import dates.DateReplacement;
import meta.BaseNumberMeta;
import builders.MetaBuilder;
import builders.EntityBuilder;
import grammar.GrammarResolver;
import text.grammar.meta.GramMetaForms;

public class AbstractYearFirstPattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends DateReplacement<TDateEntity, TGramMeta, TDateMeta> {

    public AbstractYearFirstPattern(String pattern,
                               DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                               MetaBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                               EntityBuilder<TDateEntity> normalizer,
                               GrammarResolver<TGramMeta> grammarFactory) {
        // The order is whole match 1, day 6, month 3 and year 2. The year opens the text as group
        // 2 and the optional day is nested last, so a missing day leaves group 6 unset.
        super(pattern, 1, 6, 3, 2,  dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

}
