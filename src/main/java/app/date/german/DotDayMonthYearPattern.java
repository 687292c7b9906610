/*
 * Recognises dotted day.month.year dates with a required year of two to four digits.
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

public class DotDayMonthYearPattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends AbstractDateRangePattern<TDateEntity, TGramMeta, TDateMeta> {

    public DotDayMonthYearPattern(GermanMilafen milafen,
                          DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                          DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                          DateNormalizer<TDateEntity> normalizer,
                          GrammarFactory<TGramMeta> grammarFactory) {
        // For '24.12.2023', the day alternation first tries 0?[1-9] on '2', fails at the missing
        // dot, and backtracks to [1-2][0-9] to get 24. Month 12 and year 2023 then land in groups
        // 3 and 6. An optional space is allowed only after the first dot, as in '1. 5.99'.
        super(StringHelper.appendStandardPatternEnd(milafen, new StringBuilder().append(milafen.standardPatternStart()).append(
                "((0?[1-9]|[1-2][0-9]|3[0-1])[.]\\s?" +
                "((0[1-9]|1[0-2]"+
                "|"+
                "[1-9]"+
                "))"+// month: two digits or a single digit
                "([.](\\d{2,4})))")), dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

}
