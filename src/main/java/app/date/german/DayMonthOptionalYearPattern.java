/*
 * Recognises day/month dates with slash or dash separators, where the day is 01 to 09 and the year
 * is optional.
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

public class DayMonthOptionalYearPattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends AbstractDateRangePattern<TDateEntity, TGramMeta, TDateMeta> {

    public DayMonthOptionalYearPattern(GermanMilafen milafen,
                          DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                          DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                          DateNormalizer<TDateEntity> normalizer,
                          GrammarFactory<TGramMeta> grammarFactory) {
        // Only zero-padded single-digit days match, so '07/3/21' gives day 07, month 3 and year
        // 21, while '7/3' and '12/3' fail. The year, two to four digits, lands in group 6 when
        // present.
        super(StringHelper.appendStandardPatternEnd(milafen, new StringBuilder().append(milafen.standardPatternStart()).append(
                "((0[1-9])[/-]\\s?"+
                "((0?[1-9]|1[0-2]|[1-9]))"+
                "([/-](\\d{2,4}))?)")), dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

}
