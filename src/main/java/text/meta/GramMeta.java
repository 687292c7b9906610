package text.meta;

/** Metadata that carries a grammatical number. */
public interface GramMeta<N> {
    N getNumber();
}
