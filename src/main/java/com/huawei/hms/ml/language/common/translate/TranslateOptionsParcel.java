/*
 * Options of a translation: the host's bundle and the source and target language codes.
 */
package com.huawei.hms.ml.language.common.translate;

import android.os.Bundle;

public class TranslateOptionsParcel {
    public Bundle bundle;

    public String sourceLanguage;

    public String targetLanguage;

    public TranslateOptionsParcel(Bundle bundle, String sourceLanguage, String targetLanguage) {
        this.bundle = bundle;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }
}
