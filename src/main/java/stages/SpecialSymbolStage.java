package stages;

import audio.AudioFrame;
import numbers.spanish.LanguageRules;
import text.pattern.MilafenHolder;

/**
 * The applier using the {@link LanguageRules#context()}
 * to normalize special symbols in the text.
 *
 * @param <TMilafen> the language rule set type
 */
public class SpecialSymbolStage<TMilafen extends LanguageRules>
    extends MilafenHolder<TMilafen>
{

    public SpecialSymbolApplier applier;

    public SpecialSymbolStage(TMilafen milafen)
    {
        super(milafen);
        applier = new SpecialSymbolApplier(milafen);
    }

    public AudioFrame apply(AudioFrame textSpan)
    {
        applier.apply(textSpan);
        return textSpan;
    }

}
