/*
 * Normalizes abbreviations in a frame's text by running five pattern appliers over it one after
 * another, each rewriting the text the previous one left. The list is built once in the
 * constructor and reused for every frame.
 */
package abbreviation;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import audio.AudioFrame;
import text.pattern.PatternApplier;
import text.roman.DigitLookaheadMilafen;
import text.roman.PrefixedWordMilafen;
import abbreviations.AbbreviationRules;
import app.pattern.PrefixStrippingRule;
import app.pattern.SpelledUppercaseRule;
import numbers.spanish.PatternSource;

/**
 * Applies a fixed sequence of pattern appliers to the text of a frame.
 */
public class AbbreviationNormalizer extends AbbreviationRules<PatternSource> {
    public List<PatternApplier> appliers;

    public AbbreviationNormalizer(PatternSource milafen) {
        super(milafen);
        // Built only once per instance, after the super constructor has run; applyRules reuses
        // this same list for every frame.
        this.appliers = buildAppliers();
    }

    @Override
    public AudioFrame applyRules(AudioFrame frame) {
        Objects.requireNonNull(frame);
        // Order matters: each applier edits frame.text in place, so later rules see earlier
        // rewrites, and the same frame object is returned.
        for (PatternApplier applier : appliers) {
            applier.apply(frame);
        }
        return frame;
    }

    public List<PatternApplier> buildAppliers() {
        return Arrays.asList(
                new PrefixStrippingRule(milafen),
                new SpelledUppercaseRule(milafen),
                new DigitLookaheadMilafen(milafen, "", "pagina "),
                new DigitLookaheadMilafen(milafen, "", "numero "),
                new PrefixedWordMilafen(milafen, "", "Mac"));
    }
}
