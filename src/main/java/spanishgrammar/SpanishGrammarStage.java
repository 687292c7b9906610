/*
 * The Spanish grammar stage. The tree holds no Spanish rule for this slot (times and ranges are
 * read by the number stage), so its list is empty and transform hands the frame on unchanged
 * after running it.
 */
package spanishgrammar;

import java.util.ArrayList;
import java.util.List;

import audio.AudioFrame;
import numbers.spanish.SpanishNumberWords;
import text.grammar.rules.AbstractGrammarStage;
import text.grammar.step.ProcessingStep;

public class SpanishGrammarStage extends AbstractGrammarStage<SpanishNumberWords> {

    public SpanishGrammarStage(SpanishNumberWords milafen) {
        super(milafen);
    }

    @Override
    public List<ProcessingStep> createRules() {
        return new ArrayList<>();
    }

    @Override
    public AudioFrame transform(AudioFrame input) {
        for (ProcessingStep rule : rules) {
            rule.apply(input);
        }
        return input;
    }
}
