/*
 * The Spanish number stage: runs the spanish/normalize rules in order, from the forms that need
 * context (contact and prefixed phone numbers, postal codes, MAC addresses, times, sums, bracket
 * ranges, fractions, codes, ordinals) through grouped, ranged and decimal numbers down to any
 * plain number, and last any digit run left, read digit by digit.
 */
package spanishnumbers;

import java.util.ArrayList;
import java.util.List;

import audio.AudioFrame;
import numbers.spanish.SpanishNumberWords;
import numeric.NumberNormalizer;
import spanish.normalize.AlphanumericCodeRule;
import spanish.normalize.ArithmeticRule;
import spanish.normalize.BracketRangeRule;
import spanish.normalize.ContactPhoneRule;
import spanish.normalize.DecimalCommaRule;
import spanish.normalize.DigitSequenceRule;
import spanish.normalize.MacAddressRule;
import spanish.normalize.NumberRangeRule;
import spanish.normalize.NumberSequenceRule;
import spanish.normalize.NumberSpanFactory;
import spanish.normalize.OrdinalRule;
import spanish.normalize.PhoneNumberRule;
import spanish.normalize.PostalCodeRule;
import spanish.normalize.SeparatorDigitsRule;
import spanish.normalize.SignedNumberRule;
import spanish.normalize.SpacedThousandsRule;
import spanish.normalize.ThousandsDotRule;
import spanish.normalize.TimeRule;
import text.list.join.JoinedList;
import text.pattern.Applier;

public class SpanishNumberNormalizer extends NumberNormalizer<SpanishNumberWords> {

    public final List<Applier> rules;

    public SpanishNumberNormalizer(SpanishNumberWords milafen, JoinedList sequenceMilafen) {
        super(milafen);
        rules = new ArrayList<>();
        rules.add(new ContactPhoneRule(milafen, sequenceMilafen));
        rules.add(new PhoneNumberRule(milafen, sequenceMilafen));
        rules.add(new PostalCodeRule(milafen, sequenceMilafen));
        rules.add(new MacAddressRule(milafen));
        rules.add(new TimeRule(milafen));
        rules.add(new ArithmeticRule(milafen));
        rules.add(new BracketRangeRule(milafen));
        rules.add(new NumberSpanFactory(milafen));
        rules.add(new AlphanumericCodeRule(milafen));
        rules.add(new OrdinalRule(milafen));
        rules.add(new ThousandsDotRule(milafen));
        rules.add(new SpacedThousandsRule(milafen));
        rules.add(new NumberRangeRule(milafen));
        rules.add(new DecimalCommaRule(milafen));
        rules.add(new NumberSequenceRule(milafen));
        rules.add(new SeparatorDigitsRule(milafen));
        rules.add(new SignedNumberRule(milafen));
        rules.add(new DigitSequenceRule(milafen, sequenceMilafen));
    }

    /**
     * The base patterns are not used here: Spanish reads numbers through its own rules, and it has
     * no ordinal-suffix regex (SpanishNumberWords.unsupportedOperation throws).
     */
    @Override
    public void compilePatterns() {
    }

    @Override
    public AudioFrame normalize(AudioFrame frame) {
        for (Applier rule : rules) {
            rule.apply(frame);
        }
        return frame;
    }
}
