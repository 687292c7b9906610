/*
 * Sends text-embedding requests to a list of service endpoints and turns every outcome into a
 * typed response object instead of throwing. Each public request method first calls
 * checkNetworkAndUrls, which either returns a ready error response or fills the shared baseUrls
 * field. The method then posts to each URL in order, with fresh headers from buildHeaders, and
 * returns the body of the first HTTP 200 reply. When no URL gives 200, the last reply received (or
 * none) goes to a per-operation handler such as getWord2VectorResp. That handler prefers the
 * server's own error code on 401 and otherwise builds one with formatErrorCode. The single
 * instance, created lazily through InstanceHolder, builds the HTTP client and the Retrofit service
 * once.
 */
package com.huawei.hms.mlsdk.textembedding;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.hms.ml.common.utils.CountryCodeBean;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.grs.GrsUtils;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;
import com.huawei.hms.mlsdk.textembedding.http.entity.RequstBody;
import com.huawei.hms.mlsdk.textembedding.http.entity.Response;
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

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Retrofit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class HttpManager {

    private static final String TAG = "MLTE_SDK_HttpManager";

    /**
     * Built in the constructor with the base URL from getBaseUrl; when no URL was available at
     * that moment, it is built by the first checkNetworkAndUrls call that finds URLs.
     */
    public Retrofit retrofit;

    /**
     * Retrofit implementation of TextEmbeddingService used by every request method; it is null
     * whenever retrofit is null.
     */
    public TextEmbeddingService service;

    public OkHttpClient httpClient;

    /**
     * Endpoints to try, in order, after addHttpsHeaders. Every checkNetworkAndUrls call overwrites
     * this field, and the request loop reads it right after that call returns, so the loop uses
     * the list from the most recent check.
     */
    public List<String> baseUrls;

    /**
     * Private so that the only instance is the one InstanceHolder creates. The httpClient null
     * test is always true here because the field starts out null.
     */
    private HttpManager() {
        Context context = MLApplication.getInstance().getAppContext();
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // If this setup call throws any of the listed exceptions, the exception is only logged
            // and construction goes on with the same builder.
            try {
                builder.sslSocketFactory(jc.b_2.b(context), new jc.e_2(context));
            } catch (NoSuchAlgorithmException e) {
                Log.e(TAG, "NoSuchAlgorithmException");
            } catch (IOException e) {
                Log.e(TAG, "IOException");
            } catch (CertificateException e) {
                Log.e(TAG, "CertificateException");
            } catch (KeyStoreException e) {
                Log.e(TAG, "KeyStoreException");
            } catch (IllegalAccessException e) {
                Log.e(TAG, "IllegalAccessException");
            } catch (KeyManagementException e) {
                Log.e(TAG, "KeyManagementException");
            }
            builder.hostnameVerifier(jc.b_2.j);
            // The same 20-second value is passed to three separate builder settings.
            httpClient = builder
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .connectionSpecs(okhttp3.internal.Util.immutableListOf(new okhttp3.ConnectionSpec[]{okhttp3.ConnectionSpec.MODERN_TLS, okhttp3.ConnectionSpec.CLEARTEXT}))
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        // getBaseUrl queries GrsUtils on every call, so the list is fetched twice here. When it
        // returns null, the constructor returns early and retrofit and service stay null.
        if (getBaseUrl() == null) {
            SmartLog.e(TAG, "url is null");
            return;
        }
        // GsonConverterFactory supplies JSON conversion for request and response bodies.
        retrofit = new Retrofit.Builder().client(httpClient).addConverterFactory(GsonConverterFactory.create())
                .baseUrl(getBaseUrl()).build();
        service = retrofit.create(TextEmbeddingService.class);
    }

    /**
     * Holder idiom: the JVM runs the INSTANCE initializer only when InstanceHolder is first used,
     * once and under class-initialization locking, so construction is lazy and happens a single
     * time.
     */
    static final class InstanceHolder {
        public static final HttpManager INSTANCE = new HttpManager();
    }

    /**
     * Returns element 0 of the list after addHttpsHeaders when at least one entry is non-empty. An
     * empty list skips the loop and gives null, and so does a list whose entries are all empty.
     */
    public final String getBaseUrl() {
        List<String> listUrl = GrsUtils.getUrls(MLApplication.getInstance().getAppContext(), false);
        boolean isEmpty = true;
        for (String url : listUrl) {
            if (!url.isEmpty()) {
                isEmpty = false;
                break;
            }
        }
        if (!isEmpty) {
            listUrl = GrsUtils.addHttpsHeaders(listUrl);
            return listUrl.get(0);
        }
        return null;
    }

    public Text2VectorResp word2Vector(Word2VectorReq word2VectorReq) {
        // A non-null result means there is no network or no usable URL; it already carries the
        // error code and is returned as it is. Null means baseUrls has just been refreshed.
        Response checkResponse = checkNetworkAndUrls(Text2VectorResp.class);
        if (checkResponse != null) {
            return (Text2VectorResp) checkResponse;
        }
        // Kept across iterations and holds the last response any URL produced. An IOException
        // skips the assignment, which leaves the previous value in place.
        retrofit2.Response<Text2VectorResp> execute = null;
        // URLs are tried in list order, and the first 200 response ends the method. Example: with
        // two URLs, where the first answers 500 and the second throws IOException, execute still
        // holds the 500 and the handler returns code "20500".
        for (String baseUrl : baseUrls) {
            try {
                SmartLog.i(TAG, "request start, url = " + baseUrl, false);
                // The full endpoint is baseUrl plus the operation path. buildHeaders runs on every
                // attempt, so each try gets its own X-Request-ID.
                Call<Text2VectorResp> word2VectorCall = service.postWord2Vector(baseUrl +
                        "v1/nlp/word2Vector", buildHeaders(), word2VectorReq);
                execute = word2VectorCall.execute();
                // Any other status falls through to the next URL instead of returning.
                if (execute != null && execute.code() == 200) {
                    return execute.body();
                }
            } catch (IOException e) {
                // A transport failure is only logged, and the loop moves on to the next URL.
                SmartLog.e(TAG, "analyseWordVector IOException");
            }
        }
        // Reached only when no URL answered 200; a null execute here means every attempt threw.
        return getWord2VectorResp(execute);
    }

    /**
     * Same try-each-URL flow as word2Vector, for a batch request. Failures go to
     * getText2VectorBatchResp, whose messages use the label analyseWordsVector.
     */
    public Word2VectorBatchResp word2VectorBatch(Word2VectorBatchReq word2VectorBatchReq) {
        Response checkResponse = checkNetworkAndUrls(Word2VectorBatchResp.class);
        if (checkResponse != null) {
            return (Word2VectorBatchResp) checkResponse;
        }
        retrofit2.Response<Word2VectorBatchResp> execute = null;
        for (String baseUrl : baseUrls) {
            try {
                SmartLog.i(TAG, "request start, url = " + baseUrl, false);
                Call<Word2VectorBatchResp> word2VectorBatchCall = service.postWord2VectorBatch(baseUrl +
                        "v1/nlp/word2VectorBatch", buildHeaders(), word2VectorBatchReq);
                execute = word2VectorBatchCall.execute();
                if (execute != null && execute.code() == 200) {
                    return execute.body();
                }
            } catch (IOException e) {
                SmartLog.e(TAG, "analyseWordsVector IOException");
            }
        }
        return getText2VectorBatchResp(execute);
    }

    /**
     * Same flow as word2Vector and the same Text2VectorResp type. Only the path and the failure
     * handler, getText2VectorResp, differ.
     */
    public Text2VectorResp sentence2Vector(Sentence2VectorReq sentence2VectorReq) {
        Response checkResponse = checkNetworkAndUrls(Text2VectorResp.class);
        if (checkResponse != null) {
            return (Text2VectorResp) checkResponse;
        }
        retrofit2.Response<Text2VectorResp> execute = null;
        for (String baseUrl : baseUrls) {
            try {
                SmartLog.i(TAG, "request start, url = " + baseUrl, false);
                Call<Text2VectorResp> sentence2VectorCall = service.postSentence2Vector(baseUrl +
                        "v1/nlp/sentence2Vector", buildHeaders(), sentence2VectorReq);
                execute = sentence2VectorCall.execute();
                if (execute != null && execute.code() == 200) {
                    return execute.body();
                }
            } catch (IOException e) {
                SmartLog.e(TAG, "analyseSentenceVector IOException");
            }
        }
        return getText2VectorResp(execute);
    }

    /**
     * Same flow, posting to the wordCosineSimilarity path. Word and sentence similarity share
     * TextCosineSimilarityResp but use separate failure handlers, so their error messages differ.
     */
    public TextCosineSimilarityResp wordCosineSimilarity(WordCosineSimilarityReq wordCosineSimilarityReq) {
        Response checkResponse = checkNetworkAndUrls(TextCosineSimilarityResp.class);
        if (checkResponse != null) {
            return (TextCosineSimilarityResp) checkResponse;
        }
        retrofit2.Response<TextCosineSimilarityResp> execute = null;
        for (String baseUrl : baseUrls) {
            try {
                SmartLog.i(TAG, "request start, url = " + baseUrl, false);
                Call<TextCosineSimilarityResp> wordCosineSimilarityCall
                        = service.postWordCosineSimilarity(baseUrl + "v1/nlp/wordCosineSimilarity",
                        buildHeaders(), wordCosineSimilarityReq);
                execute = wordCosineSimilarityCall.execute();
                if (execute != null && execute.code() == 200) {
                    return execute.body();
                }
            } catch (IOException e) {
                SmartLog.e(TAG, "analyseWordsSimilarity IOException");
            }
        }
        return getTextCosineSimilarityResp(execute);
    }

    /**
     * Sentence counterpart of wordCosineSimilarity; failures go to
     * getSentenceCosineSimilarityResp.
     */
    public TextCosineSimilarityResp sentenceCosineSimilarity(SentenceCosineSimilarityReq sentenceCosineSimilarityReq) {
        Response checkResponse = checkNetworkAndUrls(TextCosineSimilarityResp.class);
        if (checkResponse != null) {
            return (TextCosineSimilarityResp) checkResponse;
        }
        retrofit2.Response<TextCosineSimilarityResp> execute = null;
        for (String baseUrl : baseUrls) {
            try {
                SmartLog.i(TAG, "request start, url = " + baseUrl, false);
                Call<TextCosineSimilarityResp> sentenceCosineSimilarityCall = service
                        .postSentenceCosineSimilarity(baseUrl + "v1/nlp/sentenceCosineSimilarity",
                                buildHeaders(), sentenceCosineSimilarityReq);
                execute = sentenceCosineSimilarityCall.execute();
                if (execute != null && execute.code() == 200) {
                    return execute.body();
                }
            } catch (IOException e) {
                SmartLog.e(TAG, "analyseSentencesSimilarity IOException");
            }
        }
        return getSentenceCosineSimilarityResp(execute);
    }

    /**
     * Same flow, posting to the wordTopKSimilarity path; failures go to getWordTopKSimilarityResp.
     */
    public WordTopKSimilarityResp wordTopKSimilarity(WordTopKSimilarityReq wordTopKSimilarityReq) {
        Response checkResponse = checkNetworkAndUrls(WordTopKSimilarityResp.class);
        if (checkResponse != null) {
            return (WordTopKSimilarityResp) checkResponse;
        }
        retrofit2.Response<WordTopKSimilarityResp> execute = null;
        for (String baseUrl : baseUrls) {
            try {
                SmartLog.i(TAG, "request start, url = " + baseUrl, false);
                Call<WordTopKSimilarityResp> wordTopKSimilarityCall = service.postWordTopKSimilarity(baseUrl +
                                "v1/nlp/wordTopKSimilarity", buildHeaders(), wordTopKSimilarityReq);
                execute = wordTopKSimilarityCall.execute();
                if (execute != null && execute.code() == 200) {
                    return execute.body();
                }
            } catch (IOException e) {
                SmartLog.e(TAG, "analyseSimilarWords IOException");
            }
        }
        return getWordTopKSimilarityResp(execute);
    }

    /**
     * Takes the base RequstBody rather than an operation-specific request class; otherwise it
     * follows the same flow.
     */
    public DictionaryVersionInformationResp dictionaryVersionInformation(RequstBody requstBody) {
        Response checkResponse = checkNetworkAndUrls(DictionaryVersionInformationResp.class);
        if (checkResponse != null) {
            return (DictionaryVersionInformationResp) checkResponse;
        }
        retrofit2.Response<DictionaryVersionInformationResp> execute = null;
        for (String baseUrl : baseUrls) {
            try {
                SmartLog.i(TAG, "request start, url = " + baseUrl, false);
                Call<DictionaryVersionInformationResp> dictionaryVersionInformationCall = service
                        .postDictionaryVersionInformation(baseUrl + "v1/nlp/dictionaryVersionInformation",
                                buildHeaders(), requstBody);
                execute = dictionaryVersionInformationCall.execute();
                if (execute != null && execute.code() == 200) {
                    return execute.body();
                }
            } catch (IOException e) {
                SmartLog.e(TAG, "analyseDictionaryVersionInformation IOException");
            }
        }
        return getDictionaryVersionInformationResp(execute);
    }

    /**
     * Builds a new header map for a single attempt. The application setting comes from
     * MLApplication when one has been set; otherwise it is read from the app's resources through
     * fromResource.
     */
    public final Map<String, String> buildHeaders() {
        MLApplicationSetting appSetting = null;
        if (MLApplication.getInstance().getAppSetting() != null) {
            appSetting = MLApplication.getInstance().getAppSetting();
        } else {
            appSetting = MLApplicationSetting.fromResource(MLApplication.getInstance().getAppContext());
        }
        // A new UUID on each call gives every attempt, including retries on later URLs, a distinct
        // X-Request-ID.
        UUID uuid = UUID.randomUUID();
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        headers.put("HMS-APPLICATION-ID", appSetting.getAppId());
        headers.put("X-Mlkit-Version", appSetting.getMLSdkVersion());
        headers.put("X-Package-Name", appSetting.getPackageName());
        headers.put("CertFingerprint", appSetting.getCertFingerprint());
        headers.put("Authorization", "Bearer " + MLApplication.getInstance().getAuthorizationToken());
        headers.put("X-Country-Code", new CountryCodeBean(MLApplication.getInstance().getAppContext(), false).getCountryCode());
        headers.put("X-Request-ID", String.valueOf(uuid));

        return headers;
    }

    /**
     * Returns an error response when the network or the service URLs are unavailable;
     * otherwise stores the URLs to try and returns null.
     */
    public final <T extends Response> T checkNetworkAndUrls(Class<T> tClass) {
        Context context = null;
        try {
            // Created by reflection before any check, so tClass needs an accessible no-arg
            // constructor; a failure to create it is caught at the end of the method.
            T netError = tClass.newInstance();
            // The network check comes first, so with no network the code is "30001" even if the
            // URL list is also empty.
            if (NetUtil.isNetworkUnavailable()) {
                SmartLog.e(TAG, "The network is unavailable.");
                netError.setRetCode("30001");
                return netError;
            }
            context = MLApplication.getInstance().getAppContext();
            // Called on every request instead of reusing the constructor's lookup.
            List<String> urls = GrsUtils.getUrls(context, false);
            boolean isEmpty = true;
            for (String url : urls) {
                if (!url.isEmpty()) {
                    isEmpty = false;
                    break;
                }
            }
            // A list made only of empty strings counts as empty, just like a list with no entries,
            // and gives "10001".
            if (isEmpty) {
                SmartLog.e(TAG, "UrlList is empty, return. Error:" + 10001);
                netError.setRetCode("10001");
                return netError;
            }
            // Stored in the shared field that the calling method's loop reads as soon as this
            // method returns.
            baseUrls = GrsUtils.addHttpsHeaders(urls);
            if (service == null) {
                retrofit = new Retrofit.Builder().client(httpClient).addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(baseUrls.get(0)).build();
                service = retrofit.create(TextEmbeddingService.class);
            }
        } catch (IllegalAccessException e) {
            SmartLog.e(TAG, "IllegalAccessException");
        } catch (InstantiationException e) {
            SmartLog.e(TAG, "InstantiationException");
        }
        return null;
    }

    /**
     * Turns a failed word-vector exchange into a Text2VectorResp. A 401 with an error body tries
     * the server's own retCode and retMsg through buildErrorResponse. Any other status gives
     * "analyseWordVector failed." with formatErrorCode, for example 404 becomes "20404".
     */
    private Text2VectorResp getWord2VectorResp(retrofit2.Response<Text2VectorResp> response) {
        if (response != null) {
            SmartLog.e(TAG, "analyseWordVector failed. Error:" + formatErrorCode(response.code()));
            // Only 401 is checked for a structured server error; every other status gets the
            // generated code.
            if (response.code() == 401 && response.errorBody() != null) {
                Text2VectorResp netErrorResponse = buildErrorResponse(Text2VectorResp.class, response.errorBody());
                if (netErrorResponse != null) {
                    return netErrorResponse;
                }
            }
            // Reached for a non-401 status, for a 401 without an error body, or when
            // buildErrorResponse returned null.
            return new Text2VectorResp("analyseWordVector failed.", formatErrorCode(response.code()));
        }
        // A null response means no URL produced any response, because every attempt threw; the
        // code is then the text "-999".
        SmartLog.e(TAG, "analyseWordVector failed. Error:" + -999);
        return new Text2VectorResp("analyseWordVector failed.", "" + -999);
    }

    /**
     * Same mapping as getWord2VectorResp, labelled analyseSentenceVector; sentence2Vector uses it.
     */
    private Text2VectorResp getText2VectorResp(retrofit2.Response<Text2VectorResp> response) {
        if (response != null) {
            SmartLog.e(TAG, "analyseSentenceVector failed. Error:" + formatErrorCode(response.code()));
            if (response.code() == 401 && response.errorBody() != null) {
                Text2VectorResp netErrorResponse = buildErrorResponse(Text2VectorResp.class, response.errorBody());
                if (netErrorResponse != null) {
                    return netErrorResponse;
                }
            }
            return new Text2VectorResp("analyseSentenceVector failed.", formatErrorCode(response.code()));
        }
        SmartLog.e(TAG, "analyseSentenceVector failed. Error:" + -999);
        return new Text2VectorResp("analyseSentenceVector failed.", "" + -999);
    }

    /**
     * Failure mapping for word2VectorBatch, labelled analyseWordsVector, with the same 401,
     * generated-code and "-999" branches.
     */
    private Word2VectorBatchResp getText2VectorBatchResp(retrofit2.Response<Word2VectorBatchResp> response) {
        if (response != null) {
            SmartLog.e(TAG, "analyseWordsVector failed. Error:" + formatErrorCode(response.code()));
            if (response.code() == 401 && response.errorBody() != null) {
                Word2VectorBatchResp netErrorResponse = buildErrorResponse(Word2VectorBatchResp.class, response.errorBody());
                if (netErrorResponse != null) {
                    return netErrorResponse;
                }
            }
            return new Word2VectorBatchResp("analyseWordsVector failed.", formatErrorCode(response.code()));
        }
        SmartLog.e(TAG, "analyseWordsVector failed. Error:" + -999);
        return new Word2VectorBatchResp("analyseWordsVector failed.", "" + -999);
    }

    /**
     * Failure mapping for wordCosineSimilarity, labelled analyseWordsSimilarity.
     */
    private TextCosineSimilarityResp getTextCosineSimilarityResp(retrofit2.Response<TextCosineSimilarityResp> response) {
        if (response != null) {
            SmartLog.e(TAG, "analyseWordsSimilarity failed. Error:" + formatErrorCode(response.code()));
            if (response.code() == 401 && response.errorBody() != null) {
                TextCosineSimilarityResp netErrorResponse = buildErrorResponse(TextCosineSimilarityResp.class, response.errorBody());
                if (netErrorResponse != null) {
                    return netErrorResponse;
                }
            }
            return new TextCosineSimilarityResp("analyseWordsSimilarity failed.", formatErrorCode(response.code()));
        }
        SmartLog.e(TAG, "analyseWordsSimilarity failed. Error:" + -999);
        return new TextCosineSimilarityResp("analyseWordsSimilarity failed.", "" + -999);
    }

    /**
     * Failure mapping for sentenceCosineSimilarity, labelled analyseSentencesSimilarity.
     */
    private TextCosineSimilarityResp getSentenceCosineSimilarityResp(
            retrofit2.Response<TextCosineSimilarityResp> response) {
        if (response != null) {
            SmartLog.e(TAG, "analyseSentencesSimilarity failed. Error:" + formatErrorCode(response.code()));
            if (response.code() == 401 && response.errorBody() != null) {
                TextCosineSimilarityResp netErrorResponse = buildErrorResponse(TextCosineSimilarityResp.class, response.errorBody());
                if (netErrorResponse != null) {
                    return netErrorResponse;
                }
            }
            return new TextCosineSimilarityResp("analyseSentencesSimilarity failed.", formatErrorCode(response.code()));
        }
        SmartLog.e(TAG, "analyseSentencesSimilarity failed. Error:" + -999);
        return new TextCosineSimilarityResp("analyseSentencesSimilarity failed.", "" + -999);
    }

    /**
     * Failure mapping for wordTopKSimilarity, labelled analyseSimilarWords.
     */
    private WordTopKSimilarityResp getWordTopKSimilarityResp(retrofit2.Response<WordTopKSimilarityResp> response) {
        if (response != null) {
            SmartLog.e(TAG, "analyseSimilarWords failed. Error:" + formatErrorCode(response.code()));
            if (response.code() == 401 && response.errorBody() != null) {
                WordTopKSimilarityResp netErrorResponse = buildErrorResponse(WordTopKSimilarityResp.class, response.errorBody());
                if (netErrorResponse != null) {
                    return netErrorResponse;
                }
            }
            return new WordTopKSimilarityResp("analyseSimilarWords failed.", formatErrorCode(response.code()));
        }
        SmartLog.e(TAG, "analyseSimilarWords failed. Error:" + -999);
        return new WordTopKSimilarityResp("analyseSimilarWords failed.", "" + -999);
    }

    /**
     * Failure mapping for dictionaryVersionInformation, labelled
     * analyseDictionaryVersionInformation.
     */
    private DictionaryVersionInformationResp getDictionaryVersionInformationResp(
            retrofit2.Response<DictionaryVersionInformationResp> response) {
        if (response != null) {
            SmartLog.e(TAG, "analyseDictionaryVersionInformation failed. Error:" +
                    formatErrorCode(response.code()));
            if (response.code() == 401 && response.errorBody() != null) {
                DictionaryVersionInformationResp netErrorResponse = buildErrorResponse(
                        DictionaryVersionInformationResp.class, response.errorBody());
                if (netErrorResponse != null) {
                    return netErrorResponse;
                }
            }
            return new DictionaryVersionInformationResp("analyseDictionaryVersionInformation failed.",
                    formatErrorCode(response.code()));
        }
        SmartLog.e(TAG, "analyseDictionaryVersionInformation failed. Error:" + -999);
        return new DictionaryVersionInformationResp("analyseDictionaryVersionInformation failed.",
                "" + -999);
    }

    /**
     * Builds a response of the given type carrying the code and message of the server's error body.
     */
    public final <T extends Response> T buildErrorResponse(Class<T> tClass, ResponseBody responseBody) {
        // Returns null when either chained call on the error body yields null, which makes the
        // caller fall back to a generated code.
        if (responseBody.source() == null || responseBody.source().getBuffer() == null) {
            return null;
        }
        // The text is taken from the clone() of that value and decoded as UTF-8.
        String jsonString = responseBody.source().getBuffer().clone().readString(StandardCharsets.UTF_8);
        Gson gson = new Gson();
        // Parsed as the base Response type, which is enough to read retCode and retMsg whatever
        // the concrete subtype is.
        Response netErrorResponse;
        try {
            netErrorResponse = gson.fromJson(jsonString, Response.class);
        } catch (JsonParseException e) {
            SmartLog.e(TAG, "JsonParseException");
            return null;
        }
        // A null parse result also gives null, so the caller uses its generated code.
        if (netErrorResponse == null) {
            return null;
        }
        try {
            // A new instance of the requested subtype receives both fields, so the caller gets
            // back its own return type.
            T result = tClass.newInstance();
            result.setRetCode(netErrorResponse.getRetCode());
            result.setRetMsg(netErrorResponse.getRetMsg());
            return result;
        } catch (IllegalAccessException e) {
            SmartLog.e(TAG, "IllegalAccessException");
        } catch (InstantiationException e) {
            SmartLog.e(TAG, "InstantiationException");
        }
        return null;
    }

    /**
     * Maps an HTTP status code to the SDK's error code.
     */
    public static String formatErrorCode(int errorCode) {
        // Puts "20" in front of the decimal status: for example, 401 becomes "20401" and 503
        // becomes "20503".
        return "20" + errorCode;
    }
}
