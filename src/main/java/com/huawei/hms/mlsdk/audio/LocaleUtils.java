/*
 * The language tag of the device's current locale, e.g. "en-US".
 */
package com.huawei.hms.mlsdk.audio;

import java.util.Locale;

public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static String getLanguageTag() {
        return Locale.getDefault().toLanguageTag();
    }
}
