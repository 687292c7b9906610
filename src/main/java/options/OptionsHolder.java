package options;

import audio.AudioFrame;
import grammar.GrammarFactory;
import java.util.regex.Matcher;

/** Gives every match the same grammar metadata, the one it holds, whatever the context. */
public class OptionsHolder<TGramMeta> implements GrammarFactory<TGramMeta> {
    public final TGramMeta options;

    public OptionsHolder(TGramMeta options) {
        this.options = options;
    }

    @Override
    public TGramMeta resolve(AudioFrame frame, Matcher matcher, int group) {
        return options;
    }
}
