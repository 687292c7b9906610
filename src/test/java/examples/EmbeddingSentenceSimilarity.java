/*
 * Command-line and JUnit entry point that asks the embedding analyzer how similar two sentences
 * are, taking the language and both sentences from the job arguments.
 */
package examples;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ./run embedding-sentence-similarity <language> <sentence> <sentence>: prints the two sentences' similarity. */
@RunWith(RobolectricTestRunner.class)
public class EmbeddingSentenceSimilarity {

  public static void main(String[] args) {
    Runner.run(EmbeddingSentenceSimilarity.class, args);
  }

  @Test
  public void run() throws Exception {
    // Each sentence is one whole argument, so a sentence with spaces must be passed quoted.
    EmbeddingJob.run(analyzer -> analyzer.analyseSentencesSimilarity(EmbeddingJob.arg(1), EmbeddingJob.arg(2)));
  }
}
