/*
 * Replaces the base rule set with URL, email and IP address rules driven by a
 * FrenchMilafen, and runs them in that order over the frame.
 */
package text.rewrite;

import audio.AudioFrame;

import numbers.spanish.FrenchMilafen;

import text.pattern.typed.TypedPatternApplier;
import text.pattern2.EmailMilafen;
import text.pattern2.IpAddressMilafen;
import text.pattern2.UrlMilafen;

public class SecondaryRewriter extends BaseRewriter<FrenchMilafen> {

    public SecondaryRewriter(FrenchMilafen milafen) {
        super(milafen);
    }

    @Override
    public void initRules() {
        // Called from the BaseRewriter constructor in place of the base version, so rules holds
        // only these three.
        rules.add(new UrlMilafen(milafen));
        rules.add(new EmailMilafen(milafen));
        rules.add(new IpAddressMilafen(milafen));
    }

    @Override
    public AudioFrame apply(AudioFrame frame) {
        // The same in-order loop as BaseRewriter.apply, each rule changing the frame in place.
        for (TypedPatternApplier rule : rules) {
            rule.apply(frame);
        }
        return frame;
    }
}
