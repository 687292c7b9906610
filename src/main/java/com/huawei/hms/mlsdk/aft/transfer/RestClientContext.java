/*
 * Builds the default headers for REST calls: JSON content type, a fresh request id, app identity
 * from the ML application setting, country code, bearer token and the SDK version read from
 * manifest metadata. The constructor picks the setting once: the application's own setting when
 * present, otherwise one loaded from resources. buildHeaders writes into the builder it is given
 * and returns that builder's map.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.ml.common.utils.CountryCodeBean;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;

import java.util.Map;
import java.util.UUID;

/**
 * 创建Header信息
 */
public final class RestClientContext {

    private final Context context;
    private final MLApplicationSetting appSetting;

    /**
     * 构造方法
     *
     * @param application 应用
     */
    public RestClientContext(final MLApplication application) {
        this.context = application.getAppContext();
        // Falling back to resources lets header building work even when no setting was set on the
        // application.
        if (application.getAppSetting() != null) {
            this.appSetting = application.getAppSetting();
        } else {
            this.appSetting = MLApplicationSetting.fromResource(context);
        }
    }

    public Map<String, String> buildHeaders(final RequestHeaders.HeadersBuilder headersBuilder) {

        // A new random UUID on every call, so each header set gets a distinct X-Request-ID.
        UUID appId = UUID.randomUUID();
        headersBuilder.addHeader("Content-Type", "application/json");
        headersBuilder.addHeader("X-Request-ID", String.valueOf(appId));
        headersBuilder.addHeader("X-User-Agent", "X-User-Agent");
        headersBuilder.addHeader("appId", appSetting.getAppId());
        headersBuilder.addHeader("HMS-APPLICATION-ID", appSetting.getAppId());
        headersBuilder.addHeader("X-Package-Name", appSetting.getPackageName());
        headersBuilder.addHeader("X-Country-Code",
                new CountryCodeBean(context, false).getCountryCode());
        //供应商id
        headersBuilder.addHeader("supplierId", "supplierId");
        headersBuilder.addHeader("accept", "application/json");
        headersBuilder.addHeader("certFingerprint", appSetting.getCertFingerprint());
        // The token is read each time headers are built, so a changed token applies to the next
        // request.
        headersBuilder.addHeader("Authorization", "Bearer "
                + MLApplication.getInstance().getAuthorizationToken());

        String mlKitVersion = readMetaData(context, "com.huawei.hms.client.service.name"
                + ":ml-computer-voice", "");
        // The second read differs only in its default: an absent key or missing metadata gives
        // UNKNOWN, while a key present with an empty value stays empty.
        if (TextUtils.isEmpty(mlKitVersion)) {
            mlKitVersion = readMetaData(context, "com.huawei.hms.client.service.name"
                    + ":ml-computer-voice", "UNKNOWN");
        }
        headersBuilder.addHeader("X-Mlkit-Version", mlKitVersion);
        // Wraps the builder's own map in RequestHeaders, so the caller gets the same map that the
        // addHeader calls filled.
        return headersBuilder.build().getHeaders();
    }

    public MLApplicationSetting getAppSetting() {
        return appSetting;
    }

    /**
     * A failed package lookup or a missing metadata bundle returns defValue.
     */
    private String readMetaData(final Context context, final String name, final String defValue) {

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            if (bundle != null) {
                return bundle.getString(name, defValue);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("RestClientContext", "getMetadata PackageManager.NameNotFoundExp");
        }

        return defValue;
    }
}
