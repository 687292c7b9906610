package text.pattern;

import java.util.Objects;

import numbers.spanish.LanguageRules;

/**
 * Base class for components that keep a reference to their milafen for the
 * duration of their lifetime.
 *
 * @param <TMilafen> the milafen type used by subclasses
 */
public abstract class MilafenHolder<TMilafen extends LanguageRules> {
    public TMilafen milafen;

    public MilafenHolder(TMilafen milafen) {
        Objects.requireNonNull(milafen);
        this.milafen = milafen;
    }
}
