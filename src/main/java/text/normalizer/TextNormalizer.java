/*
 * A contract with one method that maps input text to its normalized form.
 */
package text.normalizer;

public interface TextNormalizer {

    String normalize(String text);
}
