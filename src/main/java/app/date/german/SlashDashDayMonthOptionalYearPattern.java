/*
 * Recognises day/month dates with slash or dash separators, where the month is 01 to 09 and the
 * year may be left off.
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

public class SlashDashDayMonthOptionalYearPattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends AbstractDateRangePattern<TDateEntity, TGramMeta, TDateMeta> {

    public SlashDashDayMonthOptionalYearPattern(GermanMilafen milafen,
                          DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                          DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                          DateNormalizer<TDateEntity> normalizer,
                          GrammarFactory<TGramMeta> grammarFactory) {
        // The year group is optional, so '5/03' matches with group 6 unset and '5/03/2021' sets it
        // to 2021. '5/3' and '5/11' fail because the month branch accepts only a zero followed by
        // 1-9.
        super(StringHelper.appendStandardPatternEnd(milafen, new StringBuilder().append(milafen.standardPatternStart()).append(
                "((0?[1-9]|[1-2][0-9]|3[0-1])[/-]\\s?"+
                "((0[1-9]))"+
                "([/-](\\d{2,4}))?)")), dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

}
