package grammar.helper;

/** Inflects a word to agree with the given grammar metadata. */
public interface GrammarHelper<N, M> {
    String inflect(String word, M meta);
}
