/*
 * The Italian number stage: runs the app/normalize/italian rules over the frame (phone numbers,
 * scores, scientific notation, times, ranges, maths, grouped numbers, sequences and ordinal
 * endings, in that order).
 */
package italiannumbers;

import java.util.ArrayList;
import java.util.List;

import app.normalize.italian.BasePatternRule;
import app.normalize.italian.GroupedNumberRule;
import app.normalize.italian.MathExpressionRule;
import app.normalize.italian.NumberRangeRule2;
import app.normalize.italian.NumberSequenceRule;
import app.normalize.italian.NumberSuffixRule;
import app.normalize.italian.PhoneCallRule;
import app.normalize.italian.PhoneNumberRule;
import app.normalize.italian.ScientificNotationRule;
import app.normalize.italian.ScoreRangeRule;
import app.normalize.italian.TimeRule;
import audio.AudioFrame;
import numbers.spanish.PatternSource;
import numeric.NumberNormalizer;

public class ItalianNumberNormalizer extends NumberNormalizer<PatternSource> {
    /**
     * The list is public and mutable, so rules can be added or removed after construction;
     * normalize reads it afresh on every call.
     */
    public final List<BasePatternRule> rules = new ArrayList<>();

    public ItalianNumberNormalizer(PatternSource milafen) {
        super(milafen);
        // There are ten rules, each built over the same pattern source, and they run in the order
        // added. PhoneCallRule and PhoneNumberRule come first and NumberSuffixRule last, so the
        // suffix rule sees only the numbers that no earlier rule rewrote.
        rules.add(new PhoneCallRule(milafen));
        rules.add(new PhoneNumberRule(milafen));
        rules.add(new ScoreRangeRule(milafen));
        rules.add(new ScientificNotationRule(milafen));
        rules.add(new TimeRule(milafen));
        rules.add(new NumberRangeRule2(milafen));
        rules.add(new MathExpressionRule(milafen));
        rules.add(new GroupedNumberRule(milafen));
        rules.add(new NumberSequenceRule(milafen));
        rules.add(new NumberSuffixRule(milafen));
    }

    @Override
    public AudioFrame normalize(AudioFrame frame) {
        // The value of apply is ignored, so each rule must change the frame in place; every later
        // rule reads the text as the earlier ones left it.
        for (BasePatternRule rule : rules) {
            rule.apply(frame);
        }
        // The same frame object comes back, not a copy.
        return frame;
    }
}
