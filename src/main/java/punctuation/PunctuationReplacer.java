package punctuation;

import java.util.ArrayList;
import java.util.List;

import audio.AudioFrame;
import numbers.spanish.LanguageRules;
import text.pattern.Applier;
import text.pattern.MilafenHolder;

/**
 * A normalizer stage made of a list of appliers that a subclass fills; apply runs them in order on
 * the frame.
 */
public abstract class PunctuationReplacer<TMilafen extends LanguageRules> extends MilafenHolder<TMilafen> {
    public List<Applier> appliers = new ArrayList<>();

    public PunctuationReplacer(TMilafen milafen) {
        super(milafen);
    }

    public AudioFrame apply(AudioFrame frame) {
        for (Applier applier : appliers) {
            applier.apply(frame);
        }
        return frame;
    }
}
