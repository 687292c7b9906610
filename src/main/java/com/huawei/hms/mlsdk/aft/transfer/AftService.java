/*
 * REST interface of the transcription service (paths relative to the service base url).
 */
package com.huawei.hms.mlsdk.aft.transfer;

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

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Declares the service's POST calls for Retrofit. Each call takes the request headers as a map
 * plus a body, and returns an unexecuted Call that the caller runs. shortRecognize is a single
 * call for a short audio. The long calls depend on createTask, whose remote task id the later
 * requests carry.
 */
public interface AftService {
    @POST("v1/aft/short")
    Call<AftResponse<AftTextResult>> shortRecognize(@HeaderMap Map<String, String> headers,
            @Body ShortAftRequest request);

    /**
     * Its reply holds the remote task id and the encryption key, which UploadStep keeps in the
     * task and in its record.
     */
    @POST("v1/aft/long/create")
    Call<AftResponse<LongAftTaskResult>> createTask(@HeaderMap Map<String, String> headers,
            @Body LongAftTaskRequest request);

    @POST("v1/aft/long/block/meta")
    Call<LongAftBlockUploadMetaResponse> requestBlockUploadMeta(@HeaderMap Map<String, String> headers,
            @Body LongAftBlockRequest request);

    @POST("v1/aft/long/block/report")
    Call<LongAftBlockUploadResponse> reportBlockUploaded(@HeaderMap Map<String, String> headers,
            @Body LongAftBlockUploadRequest request);

    @POST("v1/aft/long/verify")
    Call<LongAftUploadResponse> queryUploadResult(@HeaderMap Map<String, String> headers,
            @Body LongAftUploadRequest request);

    /**
     * Takes the same request type as the verify call. RemoteAftTask fills it with the remote task
     * id from the stored record, so it needs a prior successful createTask.
     */
    @POST("v1/aft/long/result")
    Call<AftResponse<AftTextResult>> queryLongResult(@HeaderMap Map<String, String> headers,
            @Body LongAftUploadRequest request);
}
