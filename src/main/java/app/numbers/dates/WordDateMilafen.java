/*
 * Speaks dates word by word. Day and year become cardinal numbers through the LanguageRules number
 * converter, each using its own slot of the date meta. The month is spelled by monthToWords, and
 * join glues the pieces with single spaces.
 */
package app.numbers.dates;

import app.date.PartialDate;
import lang.rules.LanguageData;
import meta.BaseNumberMeta;
import numbers.spanish.LanguageRules;
import text.grammar.meta.GramMetaForms;

import java.util.Objects;

public abstract class WordDateMilafen<TDateEntity extends PartialDate,
        TGramMeta extends BaseNumberMeta,
        TDateMeta extends GramMetaForms<TGramMeta>>
        extends BaseDateMilafen<TDateEntity, TGramMeta, TDateMeta> {
    public LanguageRules numbers;

    public WordDateMilafen(LanguageData langRules, LanguageRules numbers) {
        super(langRules);
        // Fails at construction, so cardinalWords never meets a null converter.
        Objects.requireNonNull(numbers);
        this.numbers = numbers;
    }

    @Override
    public String join(String day, String month, String year, TDateMeta dateMeta) {
        // For example, day "cinque", month "marzo" and no year give " cinque marzo ". The result
        // always starts with a space, because the space after the day slot is added even without a
        // day. With every part missing the result is " ".
        StringBuilder sb = new StringBuilder();
        if (day != null) {
            sb.append(" ");
            sb.append(day);
        }
        sb.append(" ");
        if (month != null) {
            sb.append(month);
            sb.append(" ");
        }

        if (year != null) {
            sb.append(year);
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * Verbalize day in the specified date.
     */
    @Override
    public String verbalizeDay(TDateEntity date, TDateMeta gramMeta) {
        // The day uses the first meta form and the year the third; the month never consults
        // gramMeta.
        return cardinalWords(date.getDay(), gramMeta.getFirst());
    }

    /**
     * Verbalize month in the specified date.
     */
    @Override
    public String verbalizeMonth(TDateEntity date, TDateMeta gramMeta) {
        Integer month = date.getMonth();
        // verbalize already skips a null month, so this guard matters only for direct calls.
        if (month == null)
            return "";
        return monthToWords(month);
    }

    /**
     * Verbalize year in the specified date.
     */
    @Override
    public String verbalizeYear(TDateEntity date, TDateMeta gramMeta) {
        return cardinalWords(date.getYear(), gramMeta.getThird());
    }

    /**
     * verbalizes these as cardinal numbers
     *
     * @param number     Number to be transformed
     * @param numberMeta Grammatical meta helps to form cardinals from numbers correctly
     * @return Spoken form of the specified number
     */
    public String cardinalWords(Integer number, TGramMeta numberMeta) {
        // A null number is spoken as an empty string rather than failing.
        if (number == null)
            return "";
        return numbers.numberToWords().verbalize(number, numberMeta);
    }

}
