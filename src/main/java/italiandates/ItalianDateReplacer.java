/*
 * The Italian date stage: runs the app/dateparse replacers over the frame, full dates before
 * partial dates, year spans, ranges and text.
 */
package italiandates;

import java.util.ArrayList;
import java.util.List;

import app.dateparse.DayMonthReplacer;
import app.dateparse.MonthDateReplacer;
import app.dateparse.NumberRangeReplacer;
import app.dateparse.PlainTextReplacer;
import app.dateparse.PrefixedTextReplacer;
import app.dateparse.RelativeDayReplacer;
import app.dateparse.ReorderedDateReplacer;
import app.dateparse.SpelledDateReplacer;
import app.dateparse.TextDateReplacer;
import app.dateparse.YearRangeReplacer;
import app.dateparse.YearSpanReplacer;
import audio.AudioFrame;
import dates.AbstractDateReplacer;
import lang.dates.BaseDateMilafen;
import numbers.spanish.PatternSource;

/**
 * Passes the shared pattern source up to the generic date replacer; the Italian part is only the
 * list of replacers and the loop that runs them.
 */
public class ItalianDateReplacer extends AbstractDateReplacer<PatternSource> {

    public ItalianDateReplacer(PatternSource milafen) {
        super(milafen);
    }

    @Override
    public List<BaseDateMilafen> createRules() {
        // A new list is built on each call, and every replacer gets the same three inputs: the
        // pattern source plus currentShortYear and calendar, both taken from the superclass. The
        // eleven replacers run in list order, so year ranges are handled first, the ninth
        // (NumberRangeReplacer) sees only digits that no earlier date rule took, and the two text
        // replacers come last.
        List<BaseDateMilafen> rules = new ArrayList<>();
        rules.add(new YearRangeReplacer(this.milafen, currentShortYear, this.calendar));
        rules.add(new ReorderedDateReplacer(this.milafen, currentShortYear, this.calendar));
        rules.add(new RelativeDayReplacer(this.milafen, currentShortYear, this.calendar));
        rules.add(new SpelledDateReplacer(this.milafen, currentShortYear, this.calendar));
        rules.add(new MonthDateReplacer(this.milafen, currentShortYear, this.calendar));
        rules.add(new TextDateReplacer(this.milafen, currentShortYear, this.calendar));
        rules.add(new DayMonthReplacer(this.milafen, currentShortYear, this.calendar));
        rules.add(new YearSpanReplacer(this.milafen, currentShortYear, this.calendar));
        rules.add(new NumberRangeReplacer(this.milafen, currentShortYear, this.calendar));
        rules.add(new PrefixedTextReplacer(this.milafen, currentShortYear, this.calendar));
        rules.add(new PlainTextReplacer(this.milafen, currentShortYear, this.calendar));
        return rules;
    }

    @Override
    public AudioFrame applyRules(AudioFrame frame) {
        // The result of apply is not used, so each rule must change the frame itself; each rule
        // sees the text as the rules before it left it. The loop walks the inherited rules field
        // rather than calling createRules again.
        for (BaseDateMilafen rule : rules) {
            rule.apply(frame);
        }
        // The frame that was passed in is returned, changed in place.
        return frame;
    }
}
