package phrase;

/** Builds a phrase's result from an input and its metadata. */
public interface PhraseBuilder<I, M, R> {
    R build(I input, M meta);
}
