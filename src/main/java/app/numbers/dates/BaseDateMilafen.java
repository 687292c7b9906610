/*
 * Base for date rules. It resolves month names through a MonthMap built from the language's
 * month patterns. verbalize calls the day, month and year hooks only for the parts the date has,
 * passing null for the rest to join, so subclasses decide the layout.
 */
package app.numbers.dates;

import app.date.PartialDate;
import grammar.base.MonthMap;
import lang.rules.LanguageData;
import meta.BaseNumberMeta;
import text.grammar.meta.GramMetaForms;

public abstract class BaseDateMilafen<TDateEntity extends PartialDate,
        TGramMeta extends BaseNumberMeta,
        TDateMeta extends GramMetaForms<TGramMeta>>
        implements DateMilafen<TDateEntity, TGramMeta, TDateMeta> {
    public MonthMap<Integer> monthIndex;

    public BaseDateMilafen(LanguageData langRules) {
        // Built once per instance from langRules.monthReg2Idx(); parseMonth reads only this map.
        monthIndex = new MonthMap<>(langRules.monthReg2Idx());
    }

    /**
     * Parse month from string
     */
    @Override
    public Integer parseMonth(String month) {
        return monthIndex.resolve(month);
    }

    /**
     * Verbalize day, month and year from the specified date.
     *
     * @param date       Date to be verbalized
     * @param gramMeta   Grammatical options for numbers gets converted into words
     */
    @Override
    public String verbalize(TDateEntity date, TDateMeta gramMeta) {
        // The parts are evaluated in day, month, year order, and join receives null rather than an
        // empty string for any missing part.
        return join(
                date.getDay() != null ? verbalizeDay(date, gramMeta) : null,
                date.getMonth() != null ? verbalizeMonth(date, gramMeta) : null,
                date.getYear() != null ? verbalizeYear(date, gramMeta) : null,
                gramMeta
        );
    }

    public abstract String verbalizeDay(TDateEntity date, TDateMeta gramMeta);

    public abstract String verbalizeMonth(TDateEntity date, TDateMeta gramMeta);

    public abstract String monthToWords(int month);

    public abstract String verbalizeYear(TDateEntity date, TDateMeta gramMeta);

    public abstract String join(String day, String month, String year, TDateMeta dateMeta);

}
