/*
 * Small string helpers: concatenation, a builder seeded with a message, and offset arithmetic on
 * match ends and character positions.
 */
package com.huawei.hms.translate.model.engine;

import java.util.regex.Matcher;

public class TextUtil {
    public static String concat(String string, String str) {
        return string + str;
    }

    public static String endIndex(Matcher matcher, int cn) {
        return String.valueOf(matcher.end() - cn);
    }

    public static StringBuilder newBuilder(String message) {
        return new StringBuilder().append(message);
    }

    /**
     * c - cn must lie inside data, or charAt throws.
     */
    public static boolean isWhitespaceAt(int c, int cn, String data) {
        return Character.isWhitespace(data.charAt(c - cn));
    }

}
