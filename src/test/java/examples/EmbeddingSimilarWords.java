/*
 * Command-line and JUnit entry point that asks the embedding analyzer for a given number of words
 * most similar to one word.
 */
package examples;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ./run embedding-similar-words <language> <word> <count>: prints the most similar words. */
@RunWith(RobolectricTestRunner.class)
public class EmbeddingSimilarWords {

  public static void main(String[] args) {
    Runner.run(EmbeddingSimilarWords.class, args);
  }

  @Test
  public void run() throws Exception {
    // The count goes through Integer.parseInt, so a missing or non-numeric count throws before the
    // analyzer is asked anything.
    EmbeddingJob.run(analyzer -> analyzer.analyseSimilarWords(EmbeddingJob.arg(1), Integer.parseInt(EmbeddingJob.arg(2))));
  }
}
