/*
 * Defines the text-to-symbol pipeline. VoiceSynthesizer calls it as verbalize, normalize,
 * postProcess, splitText, then toIds for each piece.
 */
package text;

import java.util.List;
import java.util.Map;

public interface TextProcessor {
    Map<String, Integer> symbolIds();
    String postProcess(String input);
    int[] toIds(String input);
    String verbalize(String input);
    List<String> splitText(String input, int maxCharacters);
    String normalize(String input);
}
