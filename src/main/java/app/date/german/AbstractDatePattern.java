/*
 * Base class for day-month patterns that carry no year. It only forwards a regex and the four
 * collaborators to DateReplacement, together with fixed capture-group positions.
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

public abstract class AbstractDatePattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends DateReplacement<TDateEntity, TGramMeta, TDateMeta> {

    public AbstractDatePattern(String pattern,
                               DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                               DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                               DateNormalizer<TDateEntity> normalizer,
                               GrammarFactory<TGramMeta> grammarFactory) {
        // Indices 1, 2, 3 and -1 line up with the subclasses' regexes as whole match, day, month
        // and no year. A subclass must keep its capture groups in that order.
        super(pattern, 1, 2, 3, -1,  dateMilafen, matchBuilder, normalizer, grammarFactory);
    }
}
