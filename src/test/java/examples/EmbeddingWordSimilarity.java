/*
 * Command-line and JUnit entry point that asks the embedding analyzer how similar two words of the
 * given language are.
 */
package examples;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ./run embedding-word-similarity <language> <word> <word>: prints the two words' similarity. */
@RunWith(RobolectricTestRunner.class)
public class EmbeddingWordSimilarity {

  public static void main(String[] args) {
    Runner.run(EmbeddingWordSimilarity.class, args);
  }

  @Test
  public void run() throws Exception {
    // Only arguments 1 and 2 are read; any further arguments are ignored.
    EmbeddingJob.run(analyzer -> analyzer.analyseWordsSimilarity(EmbeddingJob.arg(1), EmbeddingJob.arg(2)));
  }
}
