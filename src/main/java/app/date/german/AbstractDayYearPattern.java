/*
 * Base class for month-and-year patterns with no day, fixing the capture-group positions
 * DateReplacement reads.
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

public abstract class AbstractDayYearPattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends DateReplacement<TDateEntity, TGramMeta, TDateMeta> {

    public AbstractDayYearPattern(String pattern,
                                    DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                                    DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                                    DateNormalizer<TDateEntity> normalizer,
                                    GrammarFactory<TGramMeta> grammarFactory) {
        // Group 1 is the whole match, -1 marks no day, 2 is the month and 5 the year. In
        // NamedMonthYearPattern, groups 3 and 4 are the abbreviation branch and the
        // whitespace-plus-year group, which pushes the year to 5.
        super(pattern, 1, -1, 2, 5, dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

}
