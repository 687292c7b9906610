/*
 * Builds and sends speech service requests to the server addresses returned by GrsUtils. Each
 * request path is appended to a server address and passed through normalizeUrl, and each request
 * carries a header map that buildHeaders creates anew. requestSpeaker and requestOfflineSpeaker
 * send asynchronously to the first address only and hand the outcome to the caller's callback.
 * executeWithRetry sends synchronously, walks the address list, and records in a RequestResult why
 * it stopped. Callers get a client from createHttpClient, pass it to these methods, and can stop
 * its work with cancelAll.
 */
package com.huawei.hms.mlsdk.audio;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.huawei.hms.ml.common.utils.CountryCodeBean;
import com.huawei.hms.ml.grs.GrsUtils;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;
import com.huawei.hms.mlsdk.textembedding.StringBuilderUtils;
import com.huawei.hms.mlsdk.tts.download.data.ModelQueryRequest;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 向grs服务器发送HTTP请求的工具类
 */
public final class SpeechHttpClient {
    SpeechHttpClient() {

    }

    /**
     * Holds the single instance, which is created when getInstance first touches this class.
     */
    static class SingletonHolder {
        static final SpeechHttpClient instance = new SpeechHttpClient();
    }

    /**
     * 设置请求头的参数
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> params = new HashMap<>();
        // The setting already held by MLApplication is preferred; a setting is read from the app
        // resources only when that one is null.
        Context context = MLApplication.getInstance().getAppContext();
        //获取应用配置
        MLApplicationSetting appSetting = MLApplication.getInstance().getAppSetting() != null
                ? MLApplication.getInstance().getAppSetting() : MLApplicationSetting.fromResource(context);
        //生成一个随机ID
        UUID requestID = UUID.randomUUID();

        //如果请求来自HMS Core
        if (HmsCoreUtils.isHmsCore()) {
            SpeechLog.info("HttpUtils", "Request from HMS Core!");
            // The isHmsCore header is present only in this case; otherwise it is left out rather
            // than set to another value.
            params.put("isHmsCore", "1");
        }
        // A new random ID is made on every call. Because buildRequest calls this method once per
        // address, each retry attempt carries a different X-Request-ID, and this log line is the
        // only place that ties the ID to the attempt.
        SpeechLog.info("HttpUtils", "X-Request-ID:" + requestID);
        //请求json类型
        params.put("Content-Type", "application/json");
        //加入这个随机的id
        params.put("X-Request-ID", String.valueOf(requestID));
        //设置应用信息
        params.put("X-User-Agent", "X-User-Agent");
        params.put("appId", appSetting.getAppId());
        params.put("HMS-APPLICATION-ID", appSetting.getAppId());
        params.put("X-Package-Name", appSetting.getPackageName());
        //设置国家码
        params.put("X-Country-Code", new CountryCodeBean(context, false).getCountryCode());
        params.put("supplierId", "supplierId");
        params.put("accept", "application/json");
        params.put("certFingerprint", appSetting.getCertFingerprint());
        //设置鉴权信息
        params.put("Authorization", "Bearer " + MLApplication.getInstance().getAuthorizationToken());
        params.put("X-Mlkit-Version", "3.5.0.304");
        return params;
    }

    public static final SpeechHttpClient getInstance() {
        return SpeechHttpClient.SingletonHolder.instance;
    }

    /**
     * 在线情况下请求发音人
     */
    public void requestSpeaker(okhttp3.OkHttpClient client, String path, okhttp3.Callback callback) {
        // get the  list from grs server
        List<String> grsServerUrlList = GrsUtils.getUrls(MLApplication.getInstance().getAppContext(), false);
        //log打印
        SpeechLog.debug("HttpUtils", StringBuilderUtils.newBuilder("requestSpeaker GRS:[")
                .append(grsServerUrlList.size()).append("]").append(grsServerUrlList).toString(), true);
        //拼接第一个grs地址和路径，并规范化
        String domian = normalizeUrl(grsServerUrlList.get(0) + path);

        //创建请求建造者
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        //添加URL
        requestBuilder.url(domian);
        // Only index 0 of the address list is used, and there is no retry here. An empty list
        // makes get(0) throw before any request is built.
        SpeechLog.info("HttpUtils", "requestSpeaker domian: " + domian);
        //构建请求头
        okhttp3.Headers.Builder headersBuilder = new okhttp3.Headers.Builder();
        // buildHeaders runs once for this request, so the request gets its own header values and
        // request ID.
        for (Map.Entry<String, String> entry : buildHeaders().entrySet()) {
            headersBuilder.add(entry.getKey(), entry.getValue());
        }
        requestBuilder.headers(headersBuilder.build());
        // requestBuilder.d() is called here, and no body is attached. buildRequest, by contrast,
        // attaches a JSON body; that is the one step where the two request kinds differ.
        requestBuilder.get();
        //异步请求，结果通过回调返回
        client.newCall(requestBuilder.build()).enqueue(callback);
    }

    /**
     * 这个函数的作用是请求离线发音人
     */
    public void requestOfflineSpeaker(String modelName, okhttp3.OkHttpClient client,
                                      String domian, okhttp3.Callback callback) {
        //从grs获取服务器地址列表
        List<String> grsServerUrlList = GrsUtils.getUrls(MLApplication.getInstance().getAppContext(), false);
        //log打印
        SpeechLog.debug("HttpUtils", StringBuilderUtils.newBuilder("requestOfflineSpeaker GRS:[")
                .append(grsServerUrlList.size()).append("]").append(grsServerUrlList).toString(), true);
        //规范化地址
        String normalizedDomain = normalizeUrl(grsServerUrlList.get(0)+domian);
        //创建数据请求
        ModelQueryRequest modelQueryRequest = new ModelQueryRequest("", modelName, LocaleUtils.getLanguageTag(), 2, 1);
        //创建json解析使用的工具类
        Gson gson = new Gson();
        //转换成json
        String requestJson = gson.toJson(modelQueryRequest);

        //构建请求并异步发送
        okhttp3.Request request = buildRequest(normalizedDomain, requestJson);
        // The body is the Gson form of a ModelQueryRequest built from the model name and the
        // current language tag. Like requestSpeaker, this sends once, asynchronously, to the first
        // address only.
        client.newCall(request).enqueue(callback);
    }

    /**
     * 依次向各个grs地址发送在线TTS请求，直到成功或无需再试
     */
    public RequestResult executeWithRetry(okhttp3.OkHttpClient client, String domian, String requestJson) {
        //创建请求结果对象
        RequestResult requestResult = new RequestResult();
        //是否请求成功
        boolean isExecuted = false;
        // Holds the last non-null response. An attempt that throws leaves the previous attempt's
        // response here, and this value is what the returned result finally carries.
        okhttp3.Response response = null;
        //从grs获取服务器地址列表
        List<String> grsServerUrlList = GrsUtils.getUrls(MLApplication.getInstance().getAppContext(), false);
        // Every candidate address is logged before the first attempt.
        for (String url : grsServerUrlList) {
            SpeechLog.info("HttpUtils", "grsServerUrlList: " + normalizeUrl(url + domian));
        }
        // The loop moves to the next address on a value other than 200, on a missing response, or
        // on failures with status 1, 2 or 4. It stops on success, on an unavailable network, or on
        // a SocketException while the network is up. An empty list skips the loop entirely, which
        // leaves status 0 and a null response.
        Iterator<String> grs_it = grsServerUrlList.iterator();
        //遍历list开始获取地址
        while (grs_it.hasNext()) {
            //拼接地址并规范化
            String targetDomain = normalizeUrl(grs_it.next() + domian);
            // A new request, and with it new headers and a new ID, is built for every address.
            SpeechLog.info("HttpUtils", "Target domian: " + targetDomain);
            //前面是目标的域名，后面是要携带的参数
            okhttp3.Request re_quest = buildRequest(targetDomain, requestJson);
            try {
                //同步请求
                okhttp3.Response nextResponse = client.newCall(re_quest).execute();
                if (response != null) {
                    response.close();
                }
                response = nextResponse;
                if (response != null) {
                    SpeechLog.info("HttpUtils", "Response code: " + response.code());
                    // Only 200 counts as success. Any other value still leaves the response
                    // stored, so if every address fails, the caller can read the error body of the
                    // last one.
                    isExecuted = response.code() == 200;
                }
                //失败则尝试下一个地址
                if (!isExecuted) {
                    continue;
                }
            } catch (IllegalStateException e) {
                //log写入错误本地日志
                SpeechLog.error("HttpUtils", StringBuilderUtils.newBuilder("The call has already been executed:")
                        .append(e.getMessage()).toString());
                // Status 2 is recorded, and the next address is tried with a freshly built
                // request.
                requestResult.setStatusCode(2);
                requestResult.setErrorMessage("The call has already been executed!");
                continue;
            } catch (IOException e) {
                //log写入错误本地日志
                SpeechLog.error("HttpUtils",
                        StringBuilderUtils.newBuilder("Got response failed:").append(e.getClass().getSimpleName())
                                .append(";reasons:").append(e.getMessage())
                                .append(";cause:").append(e.getCause())
                                .toString());
                // The network state is checked only after a failure, to decide whether trying
                // other addresses is worth it. A null context counts as no network.
                Context context = MLApplication.getInstance().getAppContext();
                //默认网络不可用
                boolean networkAvailable = false;
                if (context != null) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.
                            getSystemService(Context.CONNECTIVITY_SERVICE);
                    //获取网络信息
                    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

                    networkAvailable = activeNetInfo != null && activeNetInfo.isAvailable() &&
                            activeNetInfo.isConnected();
                }
                //网络不可用时不再尝试其他地址
                if (!networkAvailable) {
                    // Status 3 means no connected network. The break below ends the loop instead
                    // of trying the remaining addresses.
                    requestResult.setStatusCode(3);
                } else if (!(e instanceof SocketException)) {
                    //网络连接超时，尝试下一个地址
                    if (e.getCause() != null && (e.getCause() instanceof SocketTimeoutException)) {
                        // A timeout is recognised only when it is the cause of the IOException,
                        // not the exception itself. Status 4 is set and the next address is tried.
                        requestResult.setStatusCode(4);
                        continue;
                    }
                    // Any other IOException while online sets status 1, with the exception class
                    // name as the message.
                    requestResult.setStatusCode(1);
                    requestResult.setErrorMessage("Got response failed:"
                            + e.getClass().getSimpleName());
                    continue;
                }
            }
            // Reached on success, on status 3, and on a SocketException while the network is up.
            // In the SocketException case the status keeps whatever an earlier attempt set, or 0
            // if there was none, and processSynthesis reports that as "network no response".
            break;
        }
        //写入请求到的内容结果
        return requestResult.setResponse(response);
    }

    /**
     * 创建一个HTTP client，用于在线获取合成数据
     */
    public okhttp3.OkHttpClient createHttpClient() {
        Context context = MLApplication.getInstance().getAppContext();

        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();

        // 设置证书校验
        try {
            // If the certificate setup throws any of the exceptions caught below, the error is
            // only logged and the client is still built without those settings.
            clientBuilder.sslSocketFactory(jc.b_2.b(context), new jc.e_2(context));
        } catch (IOException e) {
            SpeechLog.error("HttpUtils", e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            SpeechLog.error("HttpUtils", e.getMessage());
        } catch (CertificateException e) {
            SpeechLog.error("HttpUtils", e.getMessage());
        } catch (KeyStoreException e) {
            SpeechLog.error("HttpUtils", e.getMessage());
        } catch (IllegalAccessException e) {
            SpeechLog.error("HttpUtils", e.getMessage());
        } catch (KeyManagementException e) {
            SpeechLog.error("HttpUtils", e.getMessage());
        }
        // 设置域名校验
        clientBuilder.hostnameVerifier(jc.b_2.j);
        // 设置超时时间
        clientBuilder.connectTimeout(3600L, TimeUnit.SECONDS);
        // This call and the two around it set three timeouts, each to 3600 seconds.
        clientBuilder.callTimeout(3600L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(3600L, TimeUnit.SECONDS);
        // 设置连接池
        clientBuilder.connectionPool(new okhttp3.ConnectionPool(5, 1L, TimeUnit.SECONDS));

        // 创建网络请求client
        return clientBuilder.build();
    }

    /**
     * Builds a request for domain with a new header map from buildHeaders and requestJson as the
     * body, typed application/json; charset=utf-8. executeWithRetry calls it once per address.
     */
    private <T> okhttp3.Request buildRequest(final String domain, String requestJson) {
        //请求的参数
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        //添加域名
        requestBuilder.url(domain);
        //构建请求头
        okhttp3.Headers.Builder headersBuilder = new okhttp3.Headers.Builder();
        for (Map.Entry<String, String> entry : buildHeaders().entrySet()) {
            headersBuilder.add(entry.getKey(), entry.getValue());
        }
        //写入header
        requestBuilder.headers(headersBuilder.build());
        //写入json请求体
        requestBuilder.post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json; charset=utf-8"), requestJson));
        return requestBuilder.build();
    }

    /**
     * 取消请求队列的所有请求
     */
    public void cancelAll(okhttp3.OkHttpClient client) {
        // A null client is ignored, so an entry that was never created can be passed in without a
        // check.
        if (client != null) {
            client.dispatcher().cancelAll();
        }
    }

    private static String normalizeUrl(String url) {
        url = url.trim();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }
        // A scheme is always present by this point, so indexOf finds its "//" and never returns
        // -1.
        int firstDoubleSlashIndex = url.indexOf("//");
        String protocolWithScheme = url.substring(0, firstDoubleSlashIndex);
        String pathWithQuery = url.substring(firstDoubleSlashIndex + 2).replaceAll("/+", "/");
        return protocolWithScheme + "//" + pathWithQuery;
    }

    /**
     * True when the text parses as a JSON object.
     */
    public boolean isValidJson(String json) {
        try {
            new org.json.JSONObject(json);
            return true;
        } catch (org.json.JSONException e) {
            return false;
        }
    }
}
