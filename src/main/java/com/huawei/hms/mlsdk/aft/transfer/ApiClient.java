/*
 * Thin wrapper over a Retrofit instance that builds typed service proxies from the interface
 * classes passed to createService.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import retrofit2.Retrofit;

/**
 * retrofit客户端
 */
public class ApiClient {
    private Retrofit retrofit;

    public ApiClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T createService(final Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
