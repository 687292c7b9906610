/*
 * Tests the text-embedding analyzer against a local stub server from TextEmbeddingHandler, which
 * also exposes the vectors, cosine and version the assertions compare against. startService sets
 * an authorization token and touches HttpManager's singleton service before it creates the English
 * analyzer. stopService clears the token and closes the server. Task results are awaited for up to
 * 10 s through result, which rethrows a task's exception, or through failure, which returns that
 * exception as an MLTextEmbeddingException. Other tests call HttpManager's word2Vector directly to
 * see how HTTP statuses and bodies become retCodes, and how ErrorCodeMapper turns retCodes into
 * exception codes.
 */
package com.huawei.hms.mlsdk.textembedding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import cloudstub.LocalCloudServer;
import cloudstub.TextEmbeddingHandler;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;
import com.huawei.hms.mlsdk.textembedding.http.entity.req.Word2VectorReq;
import com.huawei.hms.mlsdk.textembedding.http.entity.resp.Text2VectorResp;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MLTextEmbeddingAnalyzerTest {
  private LocalCloudServer server;
  private MLTextEmbeddingAnalyzer english;

  @Before
  public void startService() throws Exception {
    server = TextEmbeddingHandler.start();
    MLApplication.getInstance().setAuthorizationToken("test-token");
    // The manager builds its Retrofit service once, at first use, and only if a URL is set then.
    assertNotNull(HttpManager.InstanceHolder.INSTANCE.service);
    english = MLTextEmbeddingAnalyzer.create(new MLTextEmbeddingSetting.Factory().setLanguage("en").create());
  }

  @After
  public void stopService() {
    MLApplication.getInstance().setAuthorizationToken(null);
    server.close();
  }

  @Test
  public void wordVectorsSingleAndBatchAgree() throws Exception {
    Float[] cat = result(english.analyseWordVector("cat"));
    assertEquals(TextEmbeddingHandler.DIMENSION, cat.length);
    // One component is compared exactly (delta 0), because the analyzer returns the stub's floats
    // unchanged.
    assertEquals(TextEmbeddingHandler.wordVector("cat")[3], cat[3], 0f);

    // The LinkedHashSet keeps the three words distinct. The batch map is keyed by word, and each
    // entry must equal the single-word result for that word.
    Map<String, Float[]> batch =
        result(english.analyseWordVectorBatch(new LinkedHashSet<>(Arrays.asList("dog", "cat", "kitten"))));
    assertEquals(3, batch.size());
    assertArrayEquals(cat, batch.get("cat"));
    assertArrayEquals(result(english.analyseWordVector("kitten")), batch.get("kitten"));
  }

  @Test
  public void sentenceVector() throws Exception {
    Float[] vector = result(english.analyseSentenceVector("the cat is walking"));
    float[] expected = TextEmbeddingHandler.sentenceVector("the cat is walking");
    // Every component of the stub's sentence vector must match the analyzer's result exactly.
    for (int i = 0; i < expected.length; i++) {
      assertEquals(expected[i], vector[i], 0f);
    }
  }

  @Test
  public void similarities() throws Exception {
    // Word similarity must match the stub's cosine of the two word vectors within 1e-6, and
    // "cat"/"cats" must score above "cat"/"horse".
    float catCats = result(english.analyseWordsSimilarity("cat", "cats"));
    assertEquals(TextEmbeddingHandler.cosine(
        TextEmbeddingHandler.wordVector("cat"), TextEmbeddingHandler.wordVector("cats")), catCats, 1e-6f);
    assertTrue(catCats > result(english.analyseWordsSimilarity("cat", "horse")));
    // Sentences that differ only in case score 1 within 1e-5, so case does not change the result.
    assertEquals(1f, result(english.analyseSentencesSimilarity("a cat walks", "A cat walks")), 1e-5f);
  }

  @Test
  public void similarWords() throws Exception {
    List<String> words = result(english.analyseSimilarWords("cat", 2));
    // Asking for 2 words returns exactly two, in the stub's ranking order: "cats" before "cart".
    assertEquals(Arrays.asList("cats", "cart"), words);
  }

  @Test
  public void vocabularyVersion() throws Exception {
    // This setting has no language set. The vocabulary it reports has the stub's version number
    // and dimension and a size of 15.
    MLTextEmbeddingAnalyzer chinese =
        MLTextEmbeddingAnalyzer.create(new MLTextEmbeddingSetting.Factory().create());
    MLVocabularyVersion version = result(chinese.getVocabularyVersion());
    assertEquals(TextEmbeddingHandler.VERSION_NO, version.getVersionNo());
    assertEquals(TextEmbeddingHandler.DIMENSION, version.getDimension());
    assertEquals(15, version.getSize());
  }

  @Test
  public void errorCodesMapToExceptionCodes() {
    // retCode 30001 maps to network unavailable. 10001, and an unlisted code such as -999, map to
    // service unavailable. 20401 maps to auth failed and 20500 to the inner error.
    assertEquals(MLTextEmbeddingException.ERR_NET_UNAVAILABLE, ErrorCodeMapper.errCode("30001"));
    assertEquals(MLTextEmbeddingException.ERR_SERVICE_IS_UNAVAILABLE, ErrorCodeMapper.errCode("10001"));
    assertEquals(MLTextEmbeddingException.ERR_SERVICE_IS_UNAVAILABLE, ErrorCodeMapper.errCode("-999"));
    assertEquals(MLTextEmbeddingException.ERR_AUTH_FAILED, ErrorCodeMapper.errCode("20401"));
    assertEquals(MLTextEmbeddingException.ERR_INNER, ErrorCodeMapper.errCode("20500"));
  }

  @Test
  public void nonZeroRetCodeFailsTheTask() throws Exception {
    // The French request gets a non-zero retCode from the stub, and the task fails with ERR_INNER.
    MLTextEmbeddingAnalyzer french =
        MLTextEmbeddingAnalyzer.create(new MLTextEmbeddingSetting.Factory().setLanguage("fr").create());
    assertEquals(MLTextEmbeddingException.ERR_INNER, failure(french.analyseWordVector("chat")).getErrCode());
  }

  @Test
  public void httpErrorsBecomeRetCodes() {
    Word2VectorReq request = new Word2VectorReq();
    request.setLanguage("en");
    // 400 (no word): the code is made from the status.
    Text2VectorResp missingWord = HttpManager.InstanceHolder.INSTANCE.word2Vector(request);
    assertEquals("20400", missingWord.getRetCode());
    assertEquals("analyseWordVector failed.", missingWord.getRetMsg());
    // 401 with a JSON body: the service's own code and message are passed on.
    request.setWord("cat");
    // With the token cleared, the stub answers 401 with a JSON body. That body supplies the
    // retCode 1001 and the message below.
    MLApplication.getInstance().setAuthorizationToken(null);
    Text2VectorResp unauthorized = HttpManager.InstanceHolder.INSTANCE.word2Vector(request);
    assertEquals("1001", unauthorized.getRetCode());
    assertEquals("missing or invalid access token", unauthorized.getRetMsg());
  }

  @Test
  public void unauthorizedWithAnHtmlBodyGetsTheStatusCode() throws Exception {
    Word2VectorReq request = new Word2VectorReq();
    request.setLanguage("en");
    request.setWord("cat");
    // With an HTML 401 body there is no service code to pass on, so the status gives 20401 and the
    // generic failure message.
    try (LocalCloudServer gateway = LocalCloudServer.start().handle("/v1/nlp/word2Vector", exchange ->
        LocalCloudServer.reply(exchange, 401, "text/html", "<html>401 Unauthorized</html>"))) {
      Text2VectorResp unauthorized = HttpManager.InstanceHolder.INSTANCE.word2Vector(request);
      assertEquals("20401", unauthorized.getRetCode());
      assertEquals("analyseWordVector failed.", unauthorized.getRetMsg());
    }
  }

  @Test
  public void noUrlOrNoReplyMeansServiceUnavailable() throws Exception {
    // Once the server is closed, the analyzer task fails with service unavailable and word2Vector
    // reports 10001.
    String url = server.baseUrl();
    server.close();
    assertEquals(MLTextEmbeddingException.ERR_SERVICE_IS_UNAVAILABLE,
        failure(english.analyseWordVector("cat")).getErrCode());
    assertEquals("10001", HttpManager.InstanceHolder.INSTANCE.word2Vector(new Word2VectorReq()).getRetCode());

    // Pointing the service URL property at the closed server's address gives a request with no
    // reply. word2Vector reports that as -999, which still maps to service unavailable.
    System.setProperty(MLApplicationSetting.SERVICE_URL_SETTING, url);
    assertEquals(MLTextEmbeddingException.ERR_SERVICE_IS_UNAVAILABLE,
        failure(english.analyseWordVector("cat")).getErrCode());
    assertEquals("-999", HttpManager.InstanceHolder.INSTANCE.word2Vector(new Word2VectorReq()).getRetCode());
  }

  @Test
  public void noNetwork() throws Exception {
    Context context = MLApplication.getInstance().getAppContext();
    // The Robolectric connectivity shadow with no active network makes the vocabulary request fail
    // with ERR_NET_UNAVAILABLE.
    Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(null);
    assertEquals(MLTextEmbeddingException.ERR_NET_UNAVAILABLE,
        failure(english.getVocabularyVersion()).getErrCode());
  }

  /**
   * Fails the test if the task has not finished within 10 s. Otherwise a failed task rethrows its
   * exception, so it surfaces as the test error.
   */
  private static <T> T result(Task<T> task) throws Exception {
    assertTrue(task.await(10, TimeUnit.SECONDS));
    if (task.getException() != null) {
      throw task.getException();
    }
    return task.getResult();
  }

  /**
   * Returns null if the task succeeded. The cast throws ClassCastException if the task failed with
   * some other exception type.
   */
  private static MLTextEmbeddingException failure(Task<?> task) throws Exception {
    assertTrue(task.await(10, TimeUnit.SECONDS));
    return (MLTextEmbeddingException) task.getException();
  }
}
