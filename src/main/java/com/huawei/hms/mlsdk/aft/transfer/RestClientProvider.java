/*
 * Creates the REST client of a service base url.
 */
package com.huawei.hms.mlsdk.aft.transfer;

public interface RestClientProvider {
    ApiClient createRestClient(String baseUrl);
}
