package symbol;

/**
 * Symbols and the words they are read as.
 */
public interface SymbolSource {
    /** An alternation matching one symbol. */
    String symbolPattern();

    String wordFor(String symbol);
}
