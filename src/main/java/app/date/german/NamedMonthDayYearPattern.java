/*
 * Recognises dates written with a month name or abbreviation first, then a two-digit day and a
 * four-digit year.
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

public class NamedMonthDayYearPattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends AbstractNumericDatePattern<TDateEntity, TGramMeta, TDateMeta> {

    public NamedMonthDayYearPattern(GermanMilafen milafen,
                          DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                          DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                          DateNormalizer<TDateEntity> normalizer,
                          GrammarFactory<TGramMeta> grammarFactory) {
        // Group 2 is the month (with the abbreviation branch in group 3), group 4 the day and
        // group 5 the year. The day must have two digits, so '05' passes and '5' fails. An
        // abbreviation's optional dot is separate from the required separator, so a dot and then a
        // dash may both follow it.
        super(StringHelper.appendStandardPatternEnd(milafen, new StringBuilder().append(milafen.standardPatternStart()).append(
                "(((" + StringUtils.concat("|", GermanMilafen.MONTH_ABBREVIATIONS) + ")[.]?" +
                "|"+StringUtils.concat("|", milafen.monthNames()) +
                ")[./-]" +
                "(0[1-9]|[1-2][0-9]|3[0-1])" +
                "[./-](\\d{4}))")), dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

}
