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
        rules.add(new SetAlarmRule(milafen));
        rules.add(new DurationRule(milafen));
        rules.add(new PairedTimeRule(milafen));
        rules.add(new HoursMinutesRule(milafen));
        rules.add(new MinutesSecondsRule(milafen));
        rules.add(new TimeRangeRule(milafen));
        rules.add(new HourRule(milafen));
        rules.add(new OptionalTimeRule(milafen));
        rules.add(new TimePeriodRule(milafen));
        rules.add(new HalfHourRule(milafen));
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
