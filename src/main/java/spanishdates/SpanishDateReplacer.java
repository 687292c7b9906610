/*
 * The Spanish date stage. It runs the Spanish long-date parsers ("29 de febrero de 2012",
 * "febrero 29, 2012", "5 de marzo") and the shared range and month-name rules ("1990-1995",
 * "1995-98", "5-marzo-2020", "5/marzo/2020") in that order, then the built-in numeric layouts with
 * the day first, as Spanish writes them ("12/05/2020" is the 12th of May).
 */
package spanishdates;

import java.util.ArrayList;
import java.util.List;

import audio.AudioFrame;
import date2.DayMonthParser;
import date2.DayMonthYearDeParser;
import date2.DayMonthYearParser;
import dates.AbstractDateReplacer;
import lang.dates.BaseDateMilafen;
import lang.dates.DayMonthYearMilafen;
import lang.dates.DayMonthYearSlashMilafen;
import lang.dates.ShortYearRangeMilafen;
import lang.dates.YearRangeMilafen;
import numbers.spanish.SpanishNumberWords;

public class SpanishDateReplacer extends AbstractDateReplacer<SpanishNumberWords> {

    public SpanishDateReplacer(SpanishNumberWords milafen) {
        super(milafen);
    }

    @Override
    public List<BaseDateMilafen> createRules() {
        // The forms with a year come before the day-and-month form, which would otherwise take
        // their first part.
        List<BaseDateMilafen> rules = new ArrayList<>();
        rules.add(new DayMonthYearDeParser(milafen, currentShortYear, calendar));
        rules.add(new DayMonthYearParser(milafen, currentShortYear, calendar));
        rules.add(new DayMonthParser(milafen, currentShortYear, calendar));
        rules.add(new YearRangeMilafen(milafen, currentShortYear, calendar));
        rules.add(new ShortYearRangeMilafen(milafen, currentShortYear, calendar));
        rules.add(new DayMonthYearMilafen(milafen, currentShortYear, calendar, monthPattern));
        rules.add(new DayMonthYearSlashMilafen(milafen, currentShortYear, calendar, monthPattern));
        return rules;
    }

    @Override
    public AudioFrame applyRules(AudioFrame frame) {
        for (BaseDateMilafen rule : rules) {
            rule.apply(frame);
        }
        return replaceDates(frame, true);
    }
}
