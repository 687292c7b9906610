package text.pattern.typed;

import text.pattern.PatternApplier;
import numbers.spanish.LanguageRules;

/**
 * {@link PatternApplier} specialization that adds no behaviour of its own.
 *
 * @param <TMilafen> the milafen type used by subclasses
 */
public abstract class TypedPatternApplier<TMilafen extends LanguageRules> extends PatternApplier<TMilafen> {

    public TypedPatternApplier(TMilafen milafen) {
        super(milafen);
    }
}
