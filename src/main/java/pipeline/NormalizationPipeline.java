/*
 * Builds the ordered list of date rules for English number wording and runs them over a frame.
 * createRules gives every rule the same three inputs, all taken from the base class: the
 * milafen, currentShortYear and the calendar. applyRules hands the frame to each rule in the
 * inherited rules list in turn and returns that same frame. Whatever a rule changes in the frame
 * is therefore visible to every rule after it.
 */
package pipeline;

import app.datetime2.DateRangePattern;
import app.datetime2.DayMonthDashYearPattern;
import app.datetime2.DayMonthPattern;
import app.datetime2.DayMonthYearPattern;
import app.datetime2.DaySlashMonthYearPattern;
import app.datetime2.DecadeRule;
import app.datetime2.DashDateRule;
import app.datetime2.DotSpacedDateRule;
import app.datetime2.EraYearPattern;
import app.datetime2.GamesYearPattern;
import app.datetime2.IsoDateRule;
import app.datetime2.MixedSeparatorDateRule;
import app.datetime2.MonthDayPattern;
import app.datetime2.MonthDayRangePattern;
import app.datetime2.MonthDayYearPattern;
import app.datetime2.MonthYearPattern;
import app.datetime2.NameYearPattern;
import app.datetime2.NumericDashDatePattern;
import app.datetime2.NumericRangeRule;
import app.datetime2.NumericSlashDatePattern;
import app.datetime2.ParenthesizedYearRule;
import app.datetime2.SlashDateRule;
import app.datetime2.YearPhrasePattern;
import app.datetime2.YearRangePattern;

import java.util.ArrayList;
import java.util.List;

import dates.AbstractDateReplacer;
import lang.dates.BaseDateMilafen;
import audio.AudioFrame;
import numbers.spanish.EnglishNumberMilafen;

public class NormalizationPipeline extends
    AbstractDateReplacer<EnglishNumberMilafen> {

  public NormalizationPipeline(EnglishNumberMilafen milafen) {
    super(milafen);
  }

  @Override
  public List<BaseDateMilafen> createRules() {
    // Each entry's position is its priority. Range and full-date rules come ahead of the
    // month-year, day-month and year-only rules, and the plain numeric slash and dash rules come
    // last. Where two rules could both match the same text, moving an entry changes which one gets
    // to act on it first.
    List<BaseDateMilafen> rules = new ArrayList<>();
    rules.add(new MonthDayRangePattern(this.milafen, currentShortYear,
        this.calendar));
    rules.add(
        new DateRangePattern(this.milafen, currentShortYear, this.calendar));
    rules.add(new MixedSeparatorDateRule(this.milafen, currentShortYear,
        this.calendar));
    rules.add(
        new DotSpacedDateRule(this.milafen, currentShortYear, this.calendar));
    rules.add(new DashDateRule(this.milafen, currentShortYear, this.calendar));
    rules.add(new SlashDateRule(this.milafen, currentShortYear, this.calendar));
    rules.add(new IsoDateRule(this.milafen, currentShortYear, this.calendar));
    rules.add(
        new MonthDayYearPattern(this.milafen, currentShortYear, this.calendar));
    rules.add(new DayMonthDashYearPattern(this.milafen, currentShortYear,
        this.calendar));
    rules.add(
        new DayMonthYearPattern(this.milafen, currentShortYear, this.calendar));
    rules.add(
        new NumericRangeRule(this.milafen, currentShortYear, this.calendar));
    rules.add(
        new MonthYearPattern(this.milafen, currentShortYear, this.calendar));
    rules.add(new DayMonthPattern(this.milafen, currentShortYear, this.calendar));
    rules.add(new MonthDayPattern(this.milafen, currentShortYear, this.calendar));
    rules.add(new DecadeRule(this.milafen, currentShortYear, this.calendar));
    rules.add(
        new YearRangePattern(this.milafen, currentShortYear, this.calendar));
    rules.add(
        new YearPhrasePattern(this.milafen, currentShortYear, this.calendar));
    rules.add(new EraYearPattern(this.milafen, currentShortYear, this.calendar));
    rules.add(new NameYearPattern(this.milafen, currentShortYear, this.calendar));
    rules.add(new GamesYearPattern(this.milafen, currentShortYear, this.calendar));
    rules.add(
        new ParenthesizedYearRule(this.milafen, currentShortYear, this.calendar));
    rules.add(
        new DaySlashMonthYearPattern(this.milafen, currentShortYear, this.calendar));
    rules.add(
        new NumericSlashDatePattern(this.milafen, currentShortYear, this.calendar));
    rules.add(
        new NumericDashDatePattern(this.milafen, currentShortYear, this.calendar));
    // A new list is built on every call, and nothing in this method keeps a reference to it.
    return rules;
  }

  @Override
  public AudioFrame applyRules(AudioFrame frame) {
    // The rules run one after another on a single frame. Any value apply returns is dropped, so a
    // rule affects the result only through changes it makes to the frame object. With an empty
    // list the frame comes back untouched.
    for (BaseDateMilafen dr : rules) {
      dr.apply(frame);
    }
    // The caller gets back the very object it passed in, not a new frame.
    return frame;
  }
}
