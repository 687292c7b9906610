/*
 * The result of a translation handed back to the host.
 */
package com.huawei.hms.ml.language.common.translate;

public class TranslateParcel {
    public String translateResult;

    public TranslateParcel(String translateResult) {
        this.translateResult = translateResult;
    }
}
