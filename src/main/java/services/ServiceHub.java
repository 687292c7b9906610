package services;

import app.date.PartialDate;
import app.numbers.dates.WordDateMilafen;
import formatting.FormatOptions;
import lang.rules.LanguageData;
import numbers.spanish.FrenchMilafen;
import text.grammar.meta.GramMetaTriple;

/**
 * Reads French dates: the day and the year as cardinal numbers in the forms the date metadata
 * gives (day 1 is "premier"), the month by its French name.
 */
public class ServiceHub extends WordDateMilafen<PartialDate, FormatOptions, GramMetaTriple<FormatOptions>> {

    public ServiceHub(LanguageData languageData, FrenchMilafen milafen) {
        super(languageData, milafen);
    }

    @Override
    public String monthToWords(int month) {
        return FrenchMilafen.MONTH_NAMES[month - 1];
    }
}
