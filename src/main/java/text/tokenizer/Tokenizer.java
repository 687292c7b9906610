package text.tokenizer;

/** Splits a text into tokens. */
public interface Tokenizer {
    String[] tokenize(String text);
}
