/*
 * Base class for patterns that match a bare year, so the day and month indices are always -1 and
 * only the match and year groups vary. The first constructor puts both at group 1; the second lets
 * the subclass choose them.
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

public abstract class AbstractDefaultDatePattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends DateReplacement<TDateEntity, TGramMeta, TDateMeta> {

    public AbstractDefaultDatePattern(String pattern,
                               DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                               DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                               DateNormalizer<TDateEntity> normalizer,
                               GrammarFactory<TGramMeta> grammarFactory) {
        // Match and year share group 1, as in ParenthesizedYearPattern, where group 1 is just the
        // four digits inside the parentheses.
        super(pattern, 1, -1, -1, 1, dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

    public AbstractDefaultDatePattern(String pattern,
                               DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                               DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                               DateNormalizer<TDateEntity> normalizer,
                               GrammarFactory<TGramMeta> grammarFactory, int yearGroup, int matchGroup) {
        // The parameters arrive as yearGroup then matchGroup, but the superclass receives
        // matchGroup first and yearGroup last. Keep this swap in mind when passing two different
        // numbers.
        super(pattern, matchGroup, -1, -1, yearGroup, dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

}
