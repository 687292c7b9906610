/* Stand-in for the platform's analytics event record: the module, API and version of one call. */
package com.huawei.hms.mlkit.common.ha;

public class HianalyticsLog {
  String moduleName;
  String apiName;
  String apkVersion;
  long begin;

  public HianalyticsLog setModuleName(String moduleName) {
    this.moduleName = moduleName;
    return this;
  }

  public HianalyticsLog setApiName(String apiName) {
    this.apiName = apiName;
    return this;
  }

  public HianalyticsLog setApkVersion(String apkVersion) {
    this.apkVersion = apkVersion;
    return this;
  }
}
