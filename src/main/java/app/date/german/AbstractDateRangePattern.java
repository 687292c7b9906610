/*
 * Base class for day-month-year patterns whose regex nests the year one group deeper than the
 * month, passing those group positions to DateReplacement.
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

public abstract class AbstractDateRangePattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends DateReplacement<TDateEntity, TGramMeta, TDateMeta> {

    public AbstractDateRangePattern(String pattern,
                                    DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                                    DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                                    DateNormalizer<TDateEntity> normalizer,
                                    GrammarFactory<TGramMeta> grammarFactory) {
        // Group 1 is the whole date, 2 the day, 3 the month and 6 the year. Groups 4 and 5 hold a
        // nested month alternative and the separator-plus-year group, so in '3/12-2021' group 6
        // holds 2021.
        super(pattern, 1, 2, 3, 6, dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

}
