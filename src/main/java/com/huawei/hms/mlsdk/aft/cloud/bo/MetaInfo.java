/*
 * The upload described by a block's meta text: HTTP method, url and the headers to send.
 */
package com.huawei.hms.mlsdk.aft.cloud.bo;

import java.util.Map;

public class MetaInfo {
    private String method;
    private String url;
    private Map<String, String> headers;

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
