/*
 * Date milafen contract that adds month-name parsing to DateBase. Its type parameters bind a
 * date entity to a meta bundle whose per-part forms are number meta.
 */
package app.numbers.dates;

import app.date.PartialDate;
import app.milafen.DateBase;
import meta.BaseNumberMeta;
import text.grammar.meta.GramMetaForms;

public interface DateMilafen<TDateEntity extends PartialDate,
        TGramMeta extends BaseNumberMeta,
        TDateMeta extends GramMetaForms<TGramMeta>>
        extends DateBase<TDateEntity, TDateMeta> {
    /**
     * Convert month from string to integer
     *
     * @param month A month specified in words
     * @return Calculated month in number
     */
    Integer parseMonth(String month);
}
