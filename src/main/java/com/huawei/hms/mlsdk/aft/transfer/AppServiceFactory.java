/*
 * Concrete client provider that only passes the application on to AbstractRestClientProvider; its
 * package-private constructor limits creation to this package.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import com.huawei.hms.mlsdk.common.MLApplication;

/**
 * 服务工厂类
 */
public class AppServiceFactory extends AbstractRestClientProvider {
    AppServiceFactory(final MLApplication application) {
        super(application);
    }
}
