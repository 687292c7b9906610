/*
 * Fixes the capture-group positions for month-first dates that have a day and a year, and hands
 * them with the regex to DateReplacement.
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

public class AbstractNumericDatePattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends DateReplacement<TDateEntity, TGramMeta, TDateMeta> {

    public AbstractNumericDatePattern(String pattern,
                                      DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                                      DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                                      DateNormalizer<TDateEntity> normalizer,
                                      GrammarFactory<TGramMeta> grammarFactory) {
        // The order is whole match 1, day 4, month 2 and year 5. The month comes first in the text
        // and owns groups 2 and 3, which pushes the day to 4 and the year to 5.
        super(pattern, 1, 4, 2, 5,  dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

}
