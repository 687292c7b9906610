/*
 * The language tables of on-device translation: the Chinese codes handled by script conversion,
 * and the (lower-case) codes served by the Noah engine and by the Mttl engine.
 */
package com.huawei.hms.ml.language.common.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LanguageCodeUtil {
    private static final Set<String> ZH_SET = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("zh", "zh-HK", "zh-TW")));

    private static final Set<String> NOAH_SET = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("de", "fr", "es", "it", "pt", "ru", "ja", "ko", "ar", "tr", "th")));

    private static final Set<String> MTTL_SET = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("sr", "fa", "pl", "hu", "ro", "el", "cs")));

    public static Set<String> getZHSet() {
        return ZH_SET;
    }

    public static Set<String> getNoahSet() {
        return NOAH_SET;
    }

    public static Set<String> getMttlSet() {
        return MTTL_SET;
    }
}
