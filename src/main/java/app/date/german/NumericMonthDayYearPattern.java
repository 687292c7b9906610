/*
 * Recognises month-first numeric dates with a four-digit year, where each separator may be a dot,
 * slash or dash.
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

public class NumericMonthDayYearPattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends AbstractNumericDatePattern<TDateEntity, TGramMeta, TDateMeta> {

    public NumericMonthDayYearPattern(GermanMilafen milafen,
                          DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                          DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                          DateNormalizer<TDateEntity> normalizer,
                          GrammarFactory<TGramMeta> grammarFactory) {
        // For '12/24/2023', the month lands in group 2 (group 3 is its inner copy), the day in 4
        // and the year in 5, as AbstractNumericDatePattern expects. The same shape also fits
        // day-first text: read here, '05.06.2023' is month 5, day 6.
        super(StringHelper.appendStandardPatternEnd(milafen, new StringBuilder().append(milafen.standardPatternStart()).append(
                "(((0?[1-9]|1[0-2]|[1-9]))[./-]" +
                "(0?[1-9]|[1-2][0-9]|3[0-1])" +
                "[./-](\\d{4}))")), dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

}
