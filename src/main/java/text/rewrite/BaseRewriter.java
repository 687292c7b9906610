/*
 * Runs an ordered list of pattern rules over an AudioFrame, each rule changing the frame in place.
 * Subclasses choose the rules by overriding initRules.
 */
package text.rewrite;

import audio.AudioFrame;

import numbers.spanish.LanguageRules;

import text.pattern.MilafenHolder;
import text.pattern.typed.TypedPatternApplier;
import text.rules.NumberRegexProcessor;
import text.rules.ProtocolSeparatorRule;
import text.rules.WebAddressRule;

import java.util.ArrayList;
import java.util.List;

public class BaseRewriter<TMilafen extends LanguageRules> extends MilafenHolder<TMilafen> {
    public List<TypedPatternApplier> rules = new ArrayList<>();

    public BaseRewriter(TMilafen milafen) {
        super(milafen);
        // initRules runs inside this constructor, before any subclass constructor body, so
        // overrides may use only milafen and rules, not subclass fields.
        initRules();
    }

    public void initRules() {
        rules.add(new NumberRegexProcessor(milafen));
        rules.add(new ProtocolSeparatorRule(milafen));
        rules.add(new WebAddressRule(milafen));
    }

    public AudioFrame apply(AudioFrame frame) {
        // Each rule's return value is ignored. Order matters because later rules see the earlier
        // rewrites.
        for (TypedPatternApplier rule : rules) {
            rule.apply(frame);
        }
        return frame;
    }
}
