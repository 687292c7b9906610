/*
 * Recognises a dotted day.month with no year, where the month is written as two digits from 01 to
 * 12.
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

public class DotDayMonthPattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends AbstractDatePattern<TDateEntity, TGramMeta, TDateMeta> {

    public DotDayMonthPattern(GermanMilafen milafen,
                          DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                          DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                          DateNormalizer<TDateEntity> normalizer,
                          GrammarFactory<TGramMeta> grammarFactory) {
        // '24.12' gives day 24 and month 12, while '24.5' fails because the month needs two
        // digits. Nothing follows the month, so on its own the regex also matches the '24.12' at
        // the start of '24.12.2023'.
        super(StringHelper.appendStandardPatternEnd(milafen, new StringBuilder().append(milafen.standardPatternStart()).append(
                "((0?[1-9]|[1-2][0-9]|3[0-1])[.]\\s?" +
                "((0[1-9]|1[0-2]))" +
                ")")), dateMilafen, matchBuilder, normalizer, grammarFactory);
    }
}
