/*
 * Command-line and JUnit entry point that asks the embedding analyzer for the vectors of several
 * words in a single batch request.
 */
package examples;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ./run embedding-word-vectors <language> <word...>: prints each word's vector (one batch request). */
@RunWith(RobolectricTestRunner.class)
public class EmbeddingWordVectors {

  public static void main(String[] args) {
    Runner.run(EmbeddingWordVectors.class, args);
  }

  @Test
  public void run() throws Exception {
    // The words after the language go into a LinkedHashSet. It drops repeats and keeps first-seen
    // order, so "en cat dog cat" asks for cat and dog once each.
    EmbeddingJob.run(analyzer -> analyzer.analyseWordVectorBatch(
        new LinkedHashSet<>(Arrays.asList(Runner.args()).subList(1, Runner.args().length))));
  }
}
