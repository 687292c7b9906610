/*
 * What a language frontend reads from its context: whether it runs in test mode, the acronyms
 * that are not written in capitals, and the month patterns with their month indices.
 */
package com.huawei.hms.texttospeech.frontend.services.context;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public interface FrontendContext {
    boolean testMode();

    List<String> acronymNotCapitalList();

    Map<Pattern, Integer> monthReg2Idx();
}
