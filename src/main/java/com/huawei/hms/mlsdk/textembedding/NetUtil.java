/*
 * Tells whether the device has no connected network, asking the ConnectivityManager of the ML
 * application's context.
 */
package com.huawei.hms.mlsdk.textembedding;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.hms.mlsdk.common.MLApplication;

public class NetUtil {
    public static boolean isNetworkUnavailable() {
        ConnectivityManager manager = (ConnectivityManager) MLApplication.getInstance().getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }
}
