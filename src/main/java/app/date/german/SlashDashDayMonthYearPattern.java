/*
 * Recognises numeric day/month/year dates that use slash or dash separators and a required year of
 * two to four digits.
 */
package app.date.german;

import app.date.PartialDate;
import app.numbers.dates.DateMilafen;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import matching.DateMatchBuilder;
import matching.DateNormalizer;
import numbers.spanish.GermanMilafen;
import grammar.GrammarFactory;
import text.grammar.meta.GramMetaForms;
import meta.BaseNumberMeta;

public class SlashDashDayMonthYearPattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends AbstractDateRangePattern<TDateEntity, TGramMeta, TDateMeta> {

    public SlashDashDayMonthYearPattern(GermanMilafen milafen,
                          DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                          DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                          DateNormalizer<TDateEntity> normalizer,
                          GrammarFactory<TGramMeta> grammarFactory) {
        // Slash and dash may be mixed, and one optional space may follow the first separator. The
        // regex checks ranges only: '3/12-2021' gives day 3, month 12 and year 2021, and
        // '31/02/99' also matches. The group numbers assume that the text from
        // standardPatternStart() captures nothing.
        super(StringHelper.appendStandardPatternEnd(milafen, new StringBuilder().append(milafen.standardPatternStart()).append(
                        "((0?[1-9]|[1-2][0-9]|3[0-1])[/-]\\s?"+
                        "((0[1-9]|1[0-2]|[1-9]))"+
                        "([/-](\\d{2,4})))")), dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

}
