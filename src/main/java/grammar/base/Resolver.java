package grammar.base;

/** Gives a value for a word, or null when it has none. */
public interface Resolver<T> {
    T resolve(String word);
}
