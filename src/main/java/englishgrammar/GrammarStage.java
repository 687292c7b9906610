/*
 * The English time stage: rewrites clock times, time ranges and durations into words with the
 * rewriters of normalizer/time, ranges before single times and the longer forms before the
 * shorter ones they contain.
 */
package englishgrammar;

import java.util.Arrays;
import java.util.List;

import audio.AudioFrame;
import normalizer.time.DurationHmsRewriter;
import normalizer.time.TimeAmPmRewriter;
import normalizer.time.TimeColonSecondsRewriter;
import normalizer.time.TimeFractionRewriter;
import normalizer.time.TimeHourMinuteRangeRewriter;
import normalizer.time.TimeHourMinuteRewriter;
import normalizer.time.TimeRangeAmPmRewriter;
import numbers.spanish.EnglishNumberMilafen;
import text.grammar.step.ProcessingStep;
import text.grammar.rules.AbstractGrammarStage;

public class GrammarStage extends AbstractGrammarStage<EnglishNumberMilafen> {

    public GrammarStage(EnglishNumberMilafen milafen) {
        super(milafen);
    }

    @Override
    public List<ProcessingStep> createRules() {
        return Arrays.asList(
                new TimeRangeAmPmRewriter(milafen),
                new TimeHourMinuteRangeRewriter(milafen),
                new TimeFractionRewriter(milafen),
                new TimeColonSecondsRewriter(milafen),
                new DurationHmsRewriter(milafen),
                new TimeAmPmRewriter(milafen),
                new TimeHourMinuteRewriter(milafen)
        );
    }

    @Override
    public AudioFrame transform(AudioFrame frame) {
        for (ProcessingStep rule : rules) {
            rule.apply(frame);
        }
        return frame;
    }
}
