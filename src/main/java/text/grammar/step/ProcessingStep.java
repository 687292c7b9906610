package text.grammar.step;

import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;

/**
 * One rewrite step of a grammar stage: a pattern whose matches replaceMatch rewrites, with the
 * language rules at hand as milafen (also called source).
 */
public abstract class ProcessingStep<TMilafen extends LanguageRules> extends PatternApplier<TMilafen> {
    public final TMilafen source;

    public ProcessingStep(TMilafen milafen) {
        super(milafen);
        this.source = milafen;
    }
}
