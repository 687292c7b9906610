/*
 * Command-line and JUnit entry point that asks the embedding analyzer for the vector of one
 * sentence in the given language.
 */
package examples;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ./run embedding-sentence-vector <language> <sentence...>: prints the sentence's vector. */
@RunWith(RobolectricTestRunner.class)
public class EmbeddingSentenceVector {

  public static void main(String[] args) {
    Runner.run(EmbeddingSentenceVector.class, args);
  }

  @Test
  public void run() throws Exception {
    // Everything after the language is joined with spaces, so the sentence can be typed as
    // separate words without quotes.
    EmbeddingJob.run(analyzer -> analyzer.analyseSentenceVector(EmbeddingJob.rest(1)));
  }
}
