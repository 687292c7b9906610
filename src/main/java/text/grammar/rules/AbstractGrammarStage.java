/*
 * Base for a grammar stage bound to a LanguageRules milafen: it builds its rule list once at
 * construction and leaves the AudioFrame transform to subclasses.
 */
package text.grammar.rules;

import audio.AudioFrame;
import numbers.spanish.LanguageRules;
import text.grammar.step.ProcessingStep;
import text.pattern.MilafenHolder;

import java.util.List;

public abstract class AbstractGrammarStage<TMilafen extends LanguageRules> extends MilafenHolder<TMilafen> {
    public List<ProcessingStep> rules;
    public final TMilafen source;

    public AbstractGrammarStage(TMilafen milafen) {
        super(milafen);
        this.source = milafen;
        // createRules runs inside the base constructor, before subclass field initializers, so an
        // override must not read subclass fields.
        rules = createRules();
    }

    public abstract List<ProcessingStep> createRules();

    public abstract AudioFrame transform(AudioFrame input);
}
