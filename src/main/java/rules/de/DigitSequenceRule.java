/*
 * Configures a localized pattern whose formatter, built for each input, combines the German
 * milafen held by the superclass with a second, floating-point milafen for digit sequences.
 * The constructor passes every pattern setting through unchanged and only adds that second
 * milafen.
 */
package rules.de;

import german.GermanNumberSequence;
import java.util.Objects;
import nlu.patterns.LocalizedPattern;
import numbers.spanish.GermanMilafen;
import decimal.FloatingPointVerbalizer;
import token.features.GrammaticalToken;

public class DigitSequenceRule extends LocalizedPattern<GrammaticalToken> {
    
    public final FloatingPointVerbalizer numberSequenceMilafen;
    
    public DigitSequenceRule(
            String pattern,
            String pattern2,
            GrammaticalToken defaultOptions,
            GermanMilafen milafen,
            String template,
            String mode,
            boolean appendTrailingSpace,
            FloatingPointVerbalizer numberSequenceMilafen) {
        super(pattern, pattern2, defaultOptions, milafen, template, mode, appendTrailingSpace);
        // Fails at construction with a NullPointerException, so getFormatter never hands a null
        // second milafen to GermanNumberSequence.
        this.numberSequenceMilafen = Objects.requireNonNull(numberSequenceMilafen, "numberSequenceMilafen should not be null");
    }
    
    @Override
    public GermanNumberSequence getFormatter(String input) {
        // The cast relies on the inherited milafen field being the GermanMilafen passed to
        // the constructor; a new GermanNumberSequence is created on every call.
        return GermanNumberSequence.create(input, (GermanMilafen) milafen, numberSequenceMilafen);
    }
}
