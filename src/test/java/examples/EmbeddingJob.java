/*
 * Runs one text-embedding analyzer call against a locally started embedding service and prints
 * what came back. run opens the server, sets an authorization token, builds an analyzer for the
 * language in the first job argument, and applies the caller's function to it. The server stays
 * open only inside that try block, so every request the function makes must happen there. arg and
 * rest read the further job arguments for those functions, and format turns the task's result into
 * text.
 */
package examples;

import cloudstub.LocalCloudServer;
import cloudstub.TextEmbeddingHandler;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.textembedding.MLTextEmbeddingAnalyzer;
import com.huawei.hms.mlsdk.textembedding.MLTextEmbeddingException;
import com.huawei.hms.mlsdk.textembedding.MLTextEmbeddingSetting;
import com.huawei.hms.mlsdk.textembedding.MLVocabularyVersion;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * The caller's part of the text-embedding jobs: starts the local embedding service, gives the app
 * an access token, creates an analyzer for the language (first argument), runs one operation and
 * prints what the task delivered (or the error code and message it failed with).
 */
final class EmbeddingJob {
  private EmbeddingJob() {}

  /**
   * The task must complete within 30 seconds or the job fails. On success the formatted result is
   * printed. An MLTextEmbeddingException prints its error code and message, and any other failure
   * is rethrown so the test fails.
   */
  static void run(Function<MLTextEmbeddingAnalyzer, Task<?>> operation) throws Exception {
    try (LocalCloudServer server = TextEmbeddingHandler.start()) {
      MLApplication.getInstance().setAuthorizationToken("local-token");
      MLTextEmbeddingSetting setting =
          new MLTextEmbeddingSetting.Factory().setLanguage(Runner.args()[0]).create();
      Task<?> task = operation.apply(MLTextEmbeddingAnalyzer.create(setting));
      if (!task.await(30, TimeUnit.SECONDS)) {
        throw new IllegalStateException("no answer within 30 s");
      }
      if (task.isSuccessful()) {
        System.out.println(format(task.getResult()));
      } else if (task.getException() instanceof MLTextEmbeddingException) {
        MLTextEmbeddingException e = (MLTextEmbeddingException) task.getException();
        System.out.println("error " + e.getErrCode() + ": " + e.getMessage());
      } else {
        throw task.getException();
      }
    }
  }

  static String arg(int index) {
    return Runner.args()[index];
  }

  /**
   * Joins the arguments from index from up to the end with single spaces, so a sentence given as
   * separate words becomes one string. When from equals the argument count, the result is an empty
   * string.
   */
  static String rest(int from) {
    return String.join(" ", Arrays.copyOfRange(Runner.args(), from, Runner.args().length));
  }

  /**
   * A vocabulary version prints its three numbers. A map prints one "key: value" line per entry,
   * with each value formatted recursively. Object arrays print their elements through
   * Arrays.toString, and anything else goes through String.valueOf, which prints null as "null".
   */
  private static String format(Object result) {
    if (result instanceof MLVocabularyVersion) {
      MLVocabularyVersion version = (MLVocabularyVersion) result;
      return "version " + version.getVersionNo() + ", dimension " + version.getDimension()
          + ", size " + version.getSize();
    }
    if (result instanceof Map) {
      StringBuilder text = new StringBuilder();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) result).entrySet()) {
        text.append(text.length() > 0 ? "\n" : "").append(entry.getKey()).append(": ").append(format(entry.getValue()));
      }
      return text.toString();
    }
    // Only object arrays are caught here; a primitive array is not an Object[] and falls through
    // to String.valueOf.
    return result instanceof Object[] ? Arrays.toString((Object[]) result) : String.valueOf(result);
  }
}
