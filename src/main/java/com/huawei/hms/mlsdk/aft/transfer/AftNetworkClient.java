/*
 * Calls of the transcription service, made synchronously on the caller's thread through the
 * ApiClient of ServiceManager with the headers of RequestHeaders. A reply with an HTTP error
 * status comes back with that status as its retCode; a failed or unreadable exchange gives null.
 * Block uploads go to the url the service named, with the SDK's HTTP client.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import android.text.TextUtils;

import com.huawei.hms.mlsdk.aft.cloud.bo.AftResponse;
import com.huawei.hms.mlsdk.aft.cloud.bo.AftTextResult;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftBlockRequest;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftBlockUploadMetaResponse;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftBlockUploadRequest;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftBlockUploadResponse;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftTaskRequest;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftTaskResult;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftUploadRequest;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftUploadResponse;
import com.huawei.hms.mlsdk.aft.cloud.bo.ShortAftRequest;
import com.huawei.hms.mlsdk.audio.SpeechHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Call;

public final class AftNetworkClient {
    private static final String TAG = "AftNetworkClient";

    private static final AftNetworkClient INSTANCE = new AftNetworkClient();

    /**
     * Built on the first uploadFile call and reused by every later upload.
     */
    private OkHttpClient uploadClient;

    private AftNetworkClient() {
    }

    public static AftNetworkClient getInstance() {
        return INSTANCE;
    }

    /**
     * The listener code for a reply: 0 when it succeeded; 11108 for none; 11106 for retCode -1;
     * for a three-character (HTTP) code 11119 on 401, else 11108; for a four-character service
     * code 11122 (3022, 4005), 11123 (4006), 11124 (4007), else 11113.
     */
    public static int errorCode(AftResponse<?> response) {
        // A null reply means the service was not registered or the exchange failed or could not be
        // read.
        if (response == null) {
            return 11108;
        }
        String retCode = response.getRetCode();
        // Checked before the length tests, so "-1" maps to 11106 even though it has two
        // characters.
        if ("-1".equals(retCode)) {
            return 11106;
        }
        // execute stores a failed HTTP status here, so 401 gives 11119 and 404 or 500 gives 11108.
        if (retCode != null && retCode.length() == 3) {
            return "401".equals(retCode) ? 11119 : 11108;
        }
        // Four-character codes come from the service, so "4006" gives 11123 and "5000" falls
        // through to 11113.
        if (retCode != null && retCode.length() == 4) {
            if (TextUtils.equals("3022", retCode) || TextUtils.equals("4005", retCode)) {
                return 11122;
            }
            if (TextUtils.equals("4006", retCode)) {
                return 11123;
            }
            return TextUtils.equals("4007", retCode) ? 11124 : 11113;
        }
        // Every other retCode counts as success, including null and codes of other lengths such as
        // "0".
        return 0;
    }

    private AftService service() {
        // With no ApiClient registered under this name, every call method returns null, which
        // errorCode turns into 11108.
        ApiClient client = ServiceManager.getInstance().getService(AftService.class.getName());
        return client == null ? null : client.createService(AftService.class);
    }

    private Map<String, String> headers() {
        // A fresh set of headers is built for each call.
        return new RequestHeaders.HeadersBuilder().build().getHeaders();
    }

    /**
     * failed is an empty reply of the caller's type; on a non-2xx status it gets the status and
     * message, so errorCode reads a three-character code.
     */
    private <T extends AftResponse<?>> T execute(Call<T> call, T failed) {
        try {
            // Blocks the calling thread until the exchange ends.
            retrofit2.Response<T> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
            failed.setRetCode(String.valueOf(response.code()));
            failed.setRetMsg(response.message());
            return failed;
        } catch (IOException | RuntimeException e) {
            Logger.error(TAG, "request failed: " + e.getMessage());
            // Transport and conversion errors are logged and reported as null rather than thrown.
            return null;
        }
    }

    public AftResponse<AftTextResult> shortRecognize(ShortAftRequest request) {
        AftService service = service();
        // Each call passes a new empty reply of its own type for execute to fill when the request
        // fails.
        return service == null ? null : execute(service.shortRecognize(headers(), request),
                new AftResponse<AftTextResult>());
    }

    public AftResponse<LongAftTaskResult> createTask(LongAftTaskRequest request) {
        AftService service = service();
        return service == null ? null : execute(service.createTask(headers(), request),
                new AftResponse<LongAftTaskResult>());
    }

    public LongAftBlockUploadMetaResponse requestBlockUploadMeta(LongAftBlockRequest request) {
        AftService service = service();
        return service == null ? null : execute(service.requestBlockUploadMeta(headers(), request),
                new LongAftBlockUploadMetaResponse());
    }

    public LongAftBlockUploadResponse reportBlockUploaded(LongAftBlockUploadRequest request) {
        AftService service = service();
        return service == null ? null : execute(service.reportBlockUploaded(headers(), request),
                new LongAftBlockUploadResponse());
    }

    public LongAftUploadResponse queryUploadResult(LongAftUploadRequest request) {
        AftService service = service();
        return service == null ? null : execute(service.queryUploadResult(headers(), request),
                new LongAftUploadResponse());
    }

    public AftResponse<AftTextResult> queryLongResult(LongAftUploadRequest request) {
        AftService service = service();
        return service == null ? null : execute(service.queryLongResult(headers(), request),
                new AftResponse<AftTextResult>());
    }

    /**
     * Sends the file at path to url with PUT (isPut) or POST and the given headers; returns the
     * HTTP status, or -1 when the exchange failed.
     */
    public int uploadFile(boolean isPut, String url, Map<String, String> headers, String path) {
        // The lock makes concurrent first uploads build a single client, and the upload itself
        // runs outside the lock.
        synchronized (this) {
            if (uploadClient == null) {
                uploadClient = SpeechHttpClient.getInstance().createHttpClient();
            }
        }
        // The file is read while the request is sent, so a missing or unreadable file shows up as
        // an IOException in execute and yields -1.
        RequestBody body = RequestBody.create(new File(path), MediaType.get("application/octet-stream"));
        try {
            // A malformed url or an invalid header name or value throws IllegalArgumentException,
            // which is caught and yields -1.
            Request request = new Request.Builder()
                    .url(url)
                    .headers(headers == null ? Headers.of() : Headers.of(headers))
                    .method(isPut ? "PUT" : "POST", body)
                    .build();
            Response response = uploadClient.newCall(request).execute();
            // Only the status is used, so the body is never read and closing the response frees
            // the connection.
            response.close();
            // Any status the server sends is returned, error statuses included; only a failed
            // exchange returns -1.
            return response.code();
        } catch (IOException | IllegalArgumentException e) {
            Logger.error(TAG, "upload failed: " + e.getMessage());
            return -1;
        }
    }
}
