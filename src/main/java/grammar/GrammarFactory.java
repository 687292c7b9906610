package grammar;

import java.util.regex.Matcher;

import audio.AudioFrame;

/** Finds the grammar metadata a match takes from its context in the frame. */
public interface GrammarFactory<TGramMeta> {
    TGramMeta resolve(AudioFrame frame, Matcher matcher, int group);
}
