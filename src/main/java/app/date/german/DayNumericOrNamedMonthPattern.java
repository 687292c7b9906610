/*
 * Recognises a numeric day followed by a month given as an abbreviation or a full name, with an
 * optional year of two to four digits.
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

public class DayNumericOrNamedMonthPattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends AbstractDateRangePattern<TDateEntity, TGramMeta, TDateMeta> {

    public DayNumericOrNamedMonthPattern(GermanMilafen milafen,
                          DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                          DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                          DateNormalizer<TDateEntity> normalizer,
                          GrammarFactory<TGramMeta> grammarFactory) {
        // A dot, slash or dash must follow the day, then any amount of whitespace, and an
        // abbreviation may carry its own dot. Whatever text StringUtils.concat returns for
        // MONTH_ABBREVIATIONS and monthNames() becomes regex syntax, and the abbreviations are
        // tried before the full names.
        super(StringHelper.appendStandardPatternEnd(milafen, new StringBuilder().append(milafen.standardPatternStart()).append(
                "((0?[1-9]|[1-2][0-9]|3[0-1])[./-]\\s*" +
                "((" + StringUtils.concat("|", GermanMilafen.MONTH_ABBREVIATIONS) + ")[.]?" +
                "|"+StringUtils.concat("|", milafen.monthNames()) +
                ")\\s*" +
                "([./-](\\d{2,4}))?)")), dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

}
