/*
 * Immutable holder of the language that every embedding request sends. Instances are built through
 * Factory, which defaults to LANGUAGE_ZH and accepts any string without checking it. equals and
 * hashCode depend only on language, so two settings with the same language are interchangeable as
 * map keys.
 */
package com.huawei.hms.mlsdk.textembedding;

import android.text.TextUtils;

import com.huawei.hms.ml.common.utils.KeepOriginal;

import java.util.Arrays;

public final class MLTextEmbeddingSetting {
    public final String language;

    @KeepOriginal
    public static final String LANGUAGE_ZH = "zh";
    @KeepOriginal
    public static final String LANGUAGE_EN = "en";

    @Override
    @KeepOriginal
    public boolean equals(Object obj) {
        if (!(obj instanceof MLTextEmbeddingSetting)) {
            return false;
        }

        MLTextEmbeddingSetting that = (MLTextEmbeddingSetting) obj;
        // TextUtils.equals treats two nulls as equal, so settings whose language is null compare
        // equal.
        return TextUtils.equals(that.language, this.language);
    }

    @KeepOriginal
    public final String getLanguage() {
        return this.language;
    }

    @Override
    @KeepOriginal
    public int hashCode() {
        // Hashes a one-element array. A null language gives 31 * 1 + 0 = 31, which matches equals
        // treating nulls as equal.
        return Arrays.hashCode(new Object[] {this.language });
    }

    /**
     * The token argument is ignored, and Factory always passes null.
     */
    public MLTextEmbeddingSetting(String language, SettingToken settingToken) {
        this.language = language;
    }

    public static final class Factory {
        /**
         * Used unless setLanguage is called; a null passed to setLanguage is stored as is.
         */
        public String language = MLTextEmbeddingSetting.LANGUAGE_ZH;

        public @KeepOriginal Factory setLanguage(String language) {
            this.language = language;
            return this;
        }

        public @KeepOriginal MLTextEmbeddingSetting create() {
            return new MLTextEmbeddingSetting(this.language, null);
        }
    }
}
