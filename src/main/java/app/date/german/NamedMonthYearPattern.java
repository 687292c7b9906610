/*
 * Recognises a month name or abbreviation followed by a four-digit year, with no day.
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

public class NamedMonthYearPattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends AbstractDayYearPattern<TDateEntity, TGramMeta, TDateMeta> {

    public NamedMonthYearPattern(GermanMilafen milafen,
                          DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                          DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                          DateNormalizer<TDateEntity> normalizer,
                          GrammarFactory<TGramMeta> grammarFactory) {
        // For '<name> 2020', group 2 holds the month, group 4 the whitespace and year, and group 5
        // the year 2020, which is why AbstractDayYearPattern reads 2 and 5. The \s* also allows no
        // space at all, so the year may touch the month.
        super(StringHelper.appendStandardPatternEnd(milafen, new StringBuilder().append(milafen.standardPatternStart()).append(
                "((" +
                "(" + StringUtils.concat("|", GermanMilafen.MONTH_ABBREVIATIONS) + ")[.]?" +
                "|"+StringUtils.concat("|", milafen.monthNames()) +
                ")" +
                "(\\s*(\\d{4})))")), dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

}
