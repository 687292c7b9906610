/*
 * Recognises year-first numeric dates made of a four-digit year, a month and an optional day.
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

public class YearFirstNumericPattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends AbstractYearFirstPattern<TDateEntity, TGramMeta, TDateMeta> {

    public YearFirstNumericPattern(GermanMilafen milafen,
                          DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                          DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                          DateNormalizer<TDateEntity> normalizer,
                          GrammarFactory<TGramMeta> grammarFactory) {
        // For '2023-12-24', group 2 is 2023, group 3 the month 12 and group 6 the day 24. '2023/5'
        // also matches, with group 6 unset, and each separator may differ from the other.
        super(StringHelper.appendStandardPatternEnd(milafen, new StringBuilder().append(milafen.standardPatternStart()).append(
                "((\\d{4})[./-]((0?[1-9]|1[0-2]|[1-9]))" +
                "([./-](0?[1-9]|[1-2][0-9]|3[0-1]))?)")), dateMilafen, matchBuilder, normalizer, grammarFactory);
    }


}
