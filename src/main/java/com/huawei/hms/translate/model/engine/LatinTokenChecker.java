/*
 * Tells whether a token is written in Latin script: only Latin or script-neutral characters, with
 * at least one Latin letter or digit. "Hallo", "2024" and "New▂York" are; "。" and "世界" are not.
 */
package com.huawei.hms.translate.model.engine;

public class LatinTokenChecker {
    public boolean isLatinToken(String token) {
        boolean hasWordChar = false;
        for (int i = 0; i < token.length(); ) {
            int cp = token.codePointAt(i);
            Character.UnicodeScript script = Character.UnicodeScript.of(cp);
            if (script == Character.UnicodeScript.LATIN || Character.isDigit(cp)) {
                hasWordChar = true;
            } else if (script != Character.UnicodeScript.COMMON && script != Character.UnicodeScript.INHERITED) {
                return false;
            }
            i += Character.charCount(cp);
        }
        return hasWordChar;
    }
}
