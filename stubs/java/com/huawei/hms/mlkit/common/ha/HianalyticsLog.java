/*
 * Stand-in for the ML platform's analytics record: holds the API, module and version names a call
 * is reported under. Nothing is sent anywhere.
 */
package com.huawei.hms.mlkit.common.ha;

public class HianalyticsLog {
    public String apiName;
    public String moduleName;
    public String apkVersion;

    public HianalyticsLog setApiName(String apiName) {
        this.apiName = apiName;
        return this;
    }

    public HianalyticsLog setModuleName(String moduleName) {
        this.moduleName = moduleName;
        return this;
    }

    public HianalyticsLog setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
        return this;
    }
}
