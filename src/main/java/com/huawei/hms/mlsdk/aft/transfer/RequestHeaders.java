/*
 * Holds a header map produced by HeadersBuilder, whose instance initializer fills in the defaults
 * from RestClientContext before any addHeader call.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import com.huawei.hms.mlsdk.common.MLApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建Header
 */
public class RequestHeaders {

    private Map<String, String> headers = null;

    RequestHeaders(final HeadersBuilder builder) {
        headers = builder.headers;
    }

    /**
     * 创建Header
     */
    public static class HeadersBuilder {
        private Map<String, String> headers = new HashMap<>();
        private RestClientContext restContext = null;

        {
            // Runs after the field initializers, so the new map already exists; buildHeaders adds
            // into this builder's map and returns that same map.
            restContext = new RestClientContext(MLApplication.getInstance());
            headers = restContext.buildHeaders(this);
        }

        public HeadersBuilder addHeader(final String name, final String value) {

            // A later put replaces an earlier value with the same name, so callers can override a
            // default header.
            headers.put(name, value);
            return this;
        }

        public RequestHeaders build() {
            return new RequestHeaders(this);
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
