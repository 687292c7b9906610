/*
 * Builds a fixed, ordered set of time and alarm rules over a PatternSource and runs them against
 * an AudioFrame. createRules constructs each rule from the inherited source. transform passes one
 * frame through every entry of the inherited rules collection in iteration order and returns that
 * same frame.
 */
package app.pipeline;

import audio.AudioFrame;
import java.util.ArrayList;
import java.util.List;
import nlu.rules.DurationRule;
import nlu.rules.HalfHourRule;
import nlu.rules.HourRule;
import nlu.rules.HoursMinutesRule;
import nlu.rules.MinutesSecondsRule;
import nlu.rules.OptionalTimeRule;
import nlu.rules.PairedTimeRule;
import nlu.rules.SetAlarmRule;
import nlu.rules.TimePeriodRule;
import nlu.rules.TimeRangeRule;
import numbers.spanish.PatternSource;
import text.grammar.rules.AbstractGrammarStage;
import text.grammar.step.ProcessingStep;

public class ProcessingPipeline extends AbstractGrammarStage<PatternSource> {

    public ProcessingPipeline(PatternSource audioFrame) {
        super(audioFrame);
    }

    @Override
    public List<ProcessingStep> createRules() {
        // Insertion order fixes the order of the returned list, and every rule is handed the same
        // source object, so all ten read from one PatternSource.
        List<ProcessingStep> rules = new ArrayList<>();
        rules.add(new SetAlarmRule(source));
        rules.add(new DurationRule(source));
        rules.add(new PairedTimeRule(source));
        rules.add(new HoursMinutesRule(source));
        rules.add(new MinutesSecondsRule(source));
        rules.add(new TimeRangeRule(source));
        rules.add(new HourRule(source));
        rules.add(new OptionalTimeRule(source));
        rules.add(new TimePeriodRule(source));
        rules.add(new HalfHourRule(source));
        return rules;
    }

    @Override
    public AudioFrame transform(AudioFrame audioFrame) {
        // The result of apply is ignored, so a rule can only affect the output by changing the
        // frame or its own state; the caller gets back the very instance it passed in.
        for (ProcessingStep rule : rules) {
            rule.apply(audioFrame);
        }
        return audioFrame;
    }
}
