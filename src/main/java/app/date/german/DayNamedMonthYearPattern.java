/*
 * Recognises dates made of a day, a named month and a four-digit year, allowing a dot after the
 * day and a comma before the year.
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
import app.tts.util.StringUtils;
import meta.BaseNumberMeta;

public class DayNamedMonthYearPattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends AbstractDateRangePattern<TDateEntity, TGramMeta, TDateMeta> {

    public DayNamedMonthYearPattern(GermanMilafen milafen,
                          DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                          DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                          DateNormalizer<TDateEntity> normalizer,
                          GrammarFactory<TGramMeta> grammarFactory) {
        // The day must be two digits from 01 to 31, so '05' passes and '5' fails. For '05. <name>,
        // 2020', the day is group 2, the month group 3 and the year group 6. The year is nested
        // inside group 5 so that AbstractDateRangePattern's index 6 applies.
        super(StringHelper.appendStandardPatternEnd(milafen, new StringBuilder().append(milafen.standardPatternStart()).append(
                "((0[1-9]|[1-2][0-9]|3[0-1])[.]?\\s*" +
                "((" + StringUtils.concat("|", GermanMilafen.MONTH_ABBREVIATIONS) + ")[.]?" +
                "|"+StringUtils.concat("|", milafen.monthNames()) +
                ")" +
                "\\s*,?\\s*" +
                "((\\d{4})))")), dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

}
