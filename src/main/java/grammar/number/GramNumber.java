package grammar.number;

/** Marker for a grammatical number type. */
public interface GramNumber {
}
