/*
 * Command-line and JUnit entry point that asks the embedding analyzer for the vector of a single
 * word.
 */
package examples;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ./run embedding-word-vector <language> <word>: prints the word's vector. */
@RunWith(RobolectricTestRunner.class)
public class EmbeddingWordVector {

  public static void main(String[] args) {
    Runner.run(EmbeddingWordVector.class, args);
  }

  @Test
  public void run() throws Exception {
    // Only argument 1 is used, so any extra words are ignored.
    EmbeddingJob.run(analyzer -> analyzer.analyseWordVector(EmbeddingJob.arg(1)));
  }
}
