package text.pattern;

import audio.AudioFrame;

/**
 * Any component that is able to transform the text of an {@link AudioFrame}.
 */
public interface Applier {
	void apply(AudioFrame audioFrame);
}
