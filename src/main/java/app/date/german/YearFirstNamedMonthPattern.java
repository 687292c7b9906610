/*
 * Recognises a four-digit year followed by a month name or abbreviation and an optional numeric
 * day.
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

public class YearFirstNamedMonthPattern<TDateEntity extends PartialDate, TGramMeta extends BaseNumberMeta, TDateMeta extends GramMetaForms<TGramMeta>> extends AbstractYearFirstPattern<TDateEntity, TGramMeta, TDateMeta> {

    public YearFirstNamedMonthPattern(GermanMilafen milafen,
                          DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
                          DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> matchBuilder,
                          DateNormalizer<TDateEntity> normalizer,
                          GrammarFactory<TGramMeta> grammarFactory) {
        // Group 2 is the year and group 3 the whole month alternative, with group 4 its
        // abbreviation branch. Group 5 is the optional separator-and-day and group 6 the day, so
        // '2023-<name>-05' fills groups 2, 3 and 6. An abbreviation's dot comes before the
        // separator.
        super(StringHelper.appendStandardPatternEnd(milafen,
                new StringBuilder().append(milafen.standardPatternStart()).append(
                "((\\d{4})[./-]((" + StringUtils.concat("|", GermanMilafen.MONTH_ABBREVIATIONS) + ")[.]?" +
                "|"+StringUtils.concat("|", milafen.monthNames()) +
                ")" +
                "([./-](0?[1-9]|[1-2][0-9]|3[0-1]))?)")), dateMilafen, matchBuilder, normalizer, grammarFactory);
    }

}
