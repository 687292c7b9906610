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
    private wk.b0_2 buildHttpClient() {
        Context context = MLApplication.getInstance().getAppContext();
        wk.b0_2.a_2 builder = new wk.b0_2.a_2();

        try {
            // A failure here is only logged, and the builder continues without this step.
            builder.R(jc.b_2.b(context), new jc.e_2(context));
        } catch (IOException | KeyManagementException | IllegalAccessException | KeyStoreException
                 | CertificateException | NoSuchAlgorithmException e) {
            Logger.error("AbstractRestClientProvider", e.getMessage());
        }

        builder.N(jc.b_2.j)
                .e(180L, TimeUnit.SECONDS)
                .d(180L, TimeUnit.SECONDS)
                .P(180L, TimeUnit.SECONDS)
                .f(new wk.k_2(5, 1L, TimeUnit.SECONDS));
        return builder.b();
    }

    @Override
    public ApiClient createRestClient(String baseUrl) {
        try {
            // Both null and empty strings select the default URL.
            if (baseUrl == null || "".equals(baseUrl)) {
                baseUrl = getDefaultBaseUrl2();
            }
            retrofit2.t_2 retrofit = new retrofit2.t_2.b_2()
                    .b(baseUrl)
                    .a(yn.k_2.b())
                    .f(buildHttpClient())
                    .d();
            return new ApiClient(retrofit);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            Logger.debug("AbstractRestClientProvider", "Failure to get rest client", e);
            return null;
        }
    }
}
