package examples;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ./run embedding-vocabulary-version <language>: prints the vocabulary's version, dimension and size. */
@RunWith(RobolectricTestRunner.class)
public class EmbeddingVocabularyVersion {

  public static void main(String[] args) {
    Runner.run(EmbeddingVocabularyVersion.class, args);
  }

  @Test
  public void run() throws Exception {
    EmbeddingJob.run(analyzer -> analyzer.getVocabularyVersion());
  }
}
