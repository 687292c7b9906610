/*
 * The German grammar stage of the normalizer. The German configuration gives it no rules, so it
 * hands the frame on unchanged.
 */
package compound;

import java.util.ArrayList;
import java.util.List;

import audio.AudioFrame;
import numbers.spanish.GermanMilafen;
import text.grammar.rules.AbstractGrammarStage;
import text.grammar.step.ProcessingStep;
import textmatch.WordFetcher;

public class GermanCompoundSplitter extends AbstractGrammarStage<GermanMilafen> {
    public final WordFetcher wordFetcher;

    public GermanCompoundSplitter(GermanMilafen milafen, WordFetcher wordFetcher) {
        super(milafen);
        this.wordFetcher = wordFetcher;
    }

    @Override
    public List<ProcessingStep> createRules() {
        return new ArrayList<>();
    }

    @Override
    public AudioFrame transform(AudioFrame frame) {
        for (ProcessingStep rule : rules) {
            rule.apply(frame);
        }
        return frame;
    }
}
