/*
 * Settings of the translation pipeline by key. "norm_pun" maps a source language to the
 * replacements of its punctuation marks by the marks the models were built with.
 */
package com.huawei.hms.translate.model.engine;

import java.util.HashMap;
import java.util.Map;

public class ConfigStore {
    private static final Map<String, Object> CONFIG = new HashMap<>();

    static {
        Map<String, String> fa = new HashMap<>();
        fa.put("\u060c", ",");
        fa.put("\u061b", ";");
        fa.put("\u061f", "?");
        Map<String, Map<String, String>> normPun = new HashMap<>();
        normPun.put("fa", fa);
        CONFIG.put("norm_pun", normPun);
    }

    public static Object get(String key) {
        return CONFIG.get(key);
    }
}
