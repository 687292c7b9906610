/*
 * Levels of the known translation models by model name: the Noah models, which carry the Chinese
 * segmenter data (CBG_DATA), are level 3; the small Mttl models are level 1.
 */
package com.huawei.hms.ml.language.common.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ModelConstant {
    public static final Map<String, Integer> MODEL_LEVEL_MAP;

    static {
        Map<String, Integer> levels = new HashMap<>();
        levels.put("en-de", 3);
        levels.put("de-en", 3);
        levels.put("en-sr", 1);
        levels.put("sr-en", 1);
        MODEL_LEVEL_MAP = Collections.unmodifiableMap(levels);
    }
}
