/*
 * Rewrites German text for speech with five processors run in a fixed order: symbols, units, whole
 * numbers, ordinals, then decimals. Overriding initRules swaps the base rule set for these, and
 * apply runs them in list order over the frame.
 */
package text.rewrite;

import audio.AudioFrame;

import numbers.spanish.GermanMilafen;

import text.pattern.typed.TypedPatternApplier;
import text.rules.german.GermanDecimalProcessor;
import text.rules.german.GermanNumberProcessor;
import text.rules.german.GermanOrdinalProcessor;
import text.rules.german.GermanSymbolProcessor;
import text.rules.german.GermanUnitProcessor;

public class SymbolRewriter extends BaseRewriter<GermanMilafen> {

    public SymbolRewriter(GermanMilafen milafen) {
        super(milafen);
    }

    @Override
    public void initRules() {
        // apply walks this list in order, so each processor sees the text as the previous one left
        // it.
        rules.add(new GermanSymbolProcessor(milafen));
        rules.add(new GermanUnitProcessor(milafen));
        rules.add(new GermanNumberProcessor(milafen));
        rules.add(new GermanOrdinalProcessor(milafen));
        rules.add(new GermanDecimalProcessor(milafen));
    }

    @Override
    public AudioFrame apply(AudioFrame frame) {
        for (TypedPatternApplier rule : rules) {
            rule.apply(frame);
        }
        return frame;
    }
}
