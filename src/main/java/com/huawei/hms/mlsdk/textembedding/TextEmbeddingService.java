/*
 * Declares the remote text-embedding operations as a Retrofit interface; HttpManager gets the
 * implementation through retrofit.create and calls one method per operation. Every method has the
 * same shape. The first parameter receives the complete endpoint, which HttpManager builds as a
 * base URL plus a path such as "v1/nlp/word2Vector". The second receives the header map from
 * buildHeaders, and the third the request object. Each method returns a Call that HttpManager
 * executes synchronously. The Call's type parameter is the type GsonConverterFactory is asked to
 * read from the reply.
 */
package com.huawei.hms.mlsdk.textembedding;

import com.huawei.hms.mlsdk.textembedding.http.entity.RequstBody;
import com.huawei.hms.mlsdk.textembedding.http.entity.req.Sentence2VectorReq;
import com.huawei.hms.mlsdk.textembedding.http.entity.req.SentenceCosineSimilarityReq;
import com.huawei.hms.mlsdk.textembedding.http.entity.req.Word2VectorBatchReq;
import com.huawei.hms.mlsdk.textembedding.http.entity.req.Word2VectorReq;
import com.huawei.hms.mlsdk.textembedding.http.entity.req.WordCosineSimilarityReq;
import com.huawei.hms.mlsdk.textembedding.http.entity.req.WordTopKSimilarityReq;
import com.huawei.hms.mlsdk.textembedding.http.entity.resp.DictionaryVersionInformationResp;
import com.huawei.hms.mlsdk.textembedding.http.entity.resp.Text2VectorResp;
import com.huawei.hms.mlsdk.textembedding.http.entity.resp.TextCosineSimilarityResp;
import com.huawei.hms.mlsdk.textembedding.http.entity.resp.Word2VectorBatchResp;
import com.huawei.hms.mlsdk.textembedding.http.entity.resp.WordTopKSimilarityResp;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TextEmbeddingService {

    /**
     * Used by word2Vector; postSentence2Vector returns the same reply type.
     */
    @POST
    Call<Text2VectorResp> postWord2Vector(@Url String baseUrl,
                                          @HeaderMap Map<String, String> header,
                                          @Body Word2VectorReq word2VectorReq);

    /**
     * Used by word2VectorBatch, which is the only operation answering with Word2VectorBatchResp.
     */
    @POST
    Call<Word2VectorBatchResp> postWord2VectorBatch(@Url String baseUrl,
                                            @HeaderMap Map<String, String> header,
                                            @Body Word2VectorBatchReq word2VectorBatchReq);

    @POST
    Call<Text2VectorResp> postSentence2Vector(@Url String baseUrl,
                                              @HeaderMap Map<String, String> header,
                                              @Body Sentence2VectorReq sentence2VectorReq);

    /**
     * Word and sentence similarity both answer with TextCosineSimilarityResp.
     */
    @POST
    Call<TextCosineSimilarityResp> postWordCosineSimilarity(@Url String baseUrl,
                                                            @HeaderMap Map<String, String> header,
                                                            @Body WordCosineSimilarityReq wordCosineSimilarityReq);

    @POST
    Call<TextCosineSimilarityResp> postSentenceCosineSimilarity(@Url String baseUrl,
                                                                @HeaderMap Map<String, String> header,
                                                                @Body SentenceCosineSimilarityReq sentenceCosineSimilarityReq);

    @POST
    Call<WordTopKSimilarityResp> postWordTopKSimilarity(@Url String baseUrl,
                                                        @HeaderMap Map<String, String> header,
                                                        @Body WordTopKSimilarityReq wordTopKSimilarityReq);

    /**
     * The only method whose body parameter is the base RequstBody rather than an
     * operation-specific request class.
     */
    @POST
    Call<DictionaryVersionInformationResp> postDictionaryVersionInformation(@Url String baseUrl,
                                                                            @HeaderMap Map<String, String> header,
                                                                            @Body RequstBody requstBody);
}
