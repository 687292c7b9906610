/*
 * Builds the ApiClient used for REST calls. createRestClient takes a base URL and falls back to
 * the first service URL in the application settings when none is given. It then wraps that URL in
 * a retrofit2 instance built over a newly configured client. The settings context is created once
 * in the constructor and is read on every call that needs the default URL.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import android.content.Context;

import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class AbstractRestClientProvider implements RestClientProvider {

    protected RestClientContext settings;

    public AbstractRestClientProvider(MLApplication mlApplication) {
        settings = new RestClientContext(mlApplication);
    }

    private String getDefaultBaseUrl2() {
        // "Unkonwn" is returned when the settings are absent or list no URLs, and only the first
        // entry is ever used.
        String defaultBaseUrl = "Unkonwn";
        MLApplicationSetting appSettings = settings.getAppSetting();
        if (appSettings != null) {
            List<String> logUrls = appSettings.getMLServiceUrls();
            if (logUrls != null && !logUrls.isEmpty()) {
                defaultBaseUrl = logUrls.get(0);
            }
        }
        Logger.info("AbstractRestClientProvider", "getDefaultBaseUrl() url is: " + defaultBaseUrl);
        return defaultBaseUrl;
    }

    /**
     * A new client is built on each call, using the context held by MLApplication rather than the
     * settings field.
     */
    private okhttp3.OkHttpClient buildHttpClient() {
        Context context = MLApplication.getInstance().getAppContext();
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();

        try {
            // A failure here is only logged, and the builder continues without this step.
            builder.sslSocketFactory(jc.b_2.b(context), new jc.e_2(context));
        } catch (IOException | KeyManagementException | IllegalAccessException | KeyStoreException
                 | CertificateException | NoSuchAlgorithmException e) {
            Logger.error("AbstractRestClientProvider", e.getMessage());
        }

        builder.hostnameVerifier(jc.b_2.j)
                .connectTimeout(180L, TimeUnit.SECONDS)
                .callTimeout(180L, TimeUnit.SECONDS)
                .readTimeout(180L, TimeUnit.SECONDS)
                .connectionPool(new okhttp3.ConnectionPool(5, 1L, TimeUnit.SECONDS));
        return builder.build();
    }

    @Override
    public ApiClient createRestClient(String baseUrl) {
        try {
            // Both null and empty strings select the default URL.
            if (baseUrl == null || "".equals(baseUrl)) {
                baseUrl = getDefaultBaseUrl2();
            }
            retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .client(buildHttpClient())
                    .build();
            return new ApiClient(retrofit);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            Logger.debug("AbstractRestClientProvider", "Failure to get rest client", e);
            return null;
        }
    }
}
