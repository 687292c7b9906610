/*
 * Thin static wrappers that build strings, builders and maps in one call, used by the synthesis
 * code for log messages and pattern text. None keep state, but the append helpers change the
 * caller's builder, so repeated calls on one builder keep adding text.
 */
package com.huawei.hms.mlkit.tts.synthesis;

import java.util.HashMap;
import java.util.regex.Matcher;

import grammar.cases.Case2;
import app.grammar.Definiteness;
import grammar.gender.Gender;
import grammar.number.GrammaticalNumber;
import token.features.GrammaticalToken;
import numbers.spanish.GermanMilafen;
import numbers.spanish.LanguageRules;

// Small string and builder helpers shared by the synthesis code.
public class StringHelper {
    /**
     * Integer.parseInt throws NumberFormatException when the group took no part in the match
     * (null) or holds non-digits: "12" gives 12, but "1a" throws.
     */
    public static Integer parseGroupInt(Matcher m, int group) {
        return Integer.parseInt(m.group(group));
    }

    public static Object getUnitsValue(LanguageRules rules, String key) {
        return rules.context().unitsDict().get(key);
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Returns the whole builder's text, not just a and b, and the builder keeps the appended text
     * for later calls.
     */
    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String appendStandardPatternEnd(GermanMilafen v, StringBuilder sb) {
        sb.append(v.standardPatternEnd());
        return sb.toString();
    }

    public static String buildPatternString(boolean g1, GrammaticalNumber g2, Gender g3, Case2 g4, Definiteness g5) {
        return new GrammaticalToken(g1, g2, g3, g4, g5).toString();
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    /**
     * Unlike the other append helpers, returns the builder itself so further appends can be
     * chained.
     */
    public static StringBuilder appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb;
    }

    /**
     * Each double is boxed to Double on put; on a duplicate key the later put wins, so k3's value
     * survives if all three keys are equal.
     */
    public static void putThreeValues(double v1, HashMap map, String k1, double v2, String k2, double v3, String k3) {
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
    }
}
