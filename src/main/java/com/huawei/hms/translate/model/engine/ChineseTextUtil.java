/*
 * Holds static punctuation maps and character-class predicates for tidying Chinese text.
 * normalizePunctuation makes three passes that replace half-width marks with full-width ones,
 * checking the character before each mark. It then localises parentheses and square brackets, and
 * finally drops spaces after full-width marks. Every test of Chinese context goes through
 * isChinese, which also counts Chinese and some ASCII punctuation.
 */
package com.huawei.hms.translate.model.engine;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Used to dispose the Chinese text
 */
public class ChineseTextUtil {

    public static final Map<String, String> fullPunctuationMap = new HashMap<>();

    public static final Map<String, String> basicPunctuationMap = new HashMap<>();

    public static final Map<String, String> endPunctuationMap = new HashMap<>();

    /**
     * In current Java, splitting on the empty string gives no leading empty element, so the set is
     * just "(" and "[".
     */
    public static final Set<String> openingBrackets = new HashSet<>(Arrays.asList("([".split("")));

    public static final Set<String> fullwidthPunctuation = new HashSet<>(Arrays.asList("，。：？！；（【“".split("")));

    static {
        // The basic and end maps hold the same three marks; only the full map adds the
        // sentence-ending marks.
        basicPunctuationMap.put(",", "，");
        basicPunctuationMap.put(";", "；");
        basicPunctuationMap.put(":", "：");
        endPunctuationMap.put(",", "，");
        endPunctuationMap.put(";", "；");
        endPunctuationMap.put(":", "：");
        fullPunctuationMap.put(",", "，");
        fullPunctuationMap.put(";", "；");
        fullPunctuationMap.put(":", "：");
        fullPunctuationMap.put("．", "。");
        fullPunctuationMap.put(".", "。");
        fullPunctuationMap.put("!", "！");
        fullPunctuationMap.put("?", "？");
    }

    /**
     * Removes spaces that directly follow one of the given punctuation characters.
     *
     * @param text Text to format
     * @param punctuations Characters to match for space removal afterwards. Characters are in plain strings,
     * not regex.
     * @return Text with spaces removed.
     */
    public static String removeSpacesAfter(String text, Set<String> punctuations) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < text.length(); i++){
            // A character is dropped only when it is a space and the character before it in the
            // original text is in the set. For example, "，␣␣a" keeps one space, since the second
            // space follows a space.
            if(!" ".equals(String.valueOf(text.charAt(i))) ||
                    !(i > 0 && punctuations.contains(String.valueOf(text.charAt(i - 1))))){
                buffer.append(text.charAt(i));
            }
        }
        return buffer.toString();
    }

    /**
     * Normalize the punctuation of Chinese text: half-width punctuation after Chinese characters
     * is replaced by full-width punctuation.
     *
     * @param text Text to format
     * @return Text with normalized punctuation.
     */
    public static String normalizePunctuation(String text) {
        // Blank or whitespace-only text is returned as is; null would throw here.
        if (text.trim().length() == 0) {
            return text;
        }
        for (Map.Entry<String, String> mapItem : basicPunctuationMap.entrySet()) {
            String punctInEnglish = mapItem.getKey();
            String punctInChinese = mapItem.getValue();
            int offset = 0;
            int offsetIdx = offset;
            // Each replacement swaps one character for one, so indices stay valid and the search
            // always advances past the hit.
            while ((offsetIdx = text.indexOf(punctInEnglish, offset)) != -1) {
                // A mark at index 0 is never replaced. "你好,世界" becomes "你好，世界", while "hi,you" is
                // left alone.
                if (offsetIdx > 0 && isChinese(text.charAt(offsetIdx - 1))) {
                    text = text.substring(0, offsetIdx) + punctInChinese + text.substring(offsetIdx + 1);
                }
                offset = offsetIdx + 1;
            }
        }
        for (Map.Entry<String, String> mapItem : endPunctuationMap.entrySet()) {
            String punctInEnglish = mapItem.getKey();
            String punctInChinese = mapItem.getValue();
            int offset = 0;
            int offsetIdx = offset;
            while ((offsetIdx = text.indexOf(punctInEnglish, offset)) != -1) {
                // A mark in the final position is replaced whatever precedes it, so "hello,"
                // becomes "hello，".
                if (offsetIdx == text.length() - 1 || (offsetIdx > 0 && offsetIdx < text.length() - 1 && isChinese(text.charAt(offsetIdx - 1)))) {
                    text = text.substring(0, offsetIdx) + punctInChinese + text.substring(offsetIdx + 1);
                }
                offset = offsetIdx + 1;
            }
        }
        for (Map.Entry<String, String> mapItem : fullPunctuationMap.entrySet()) {
            String punctInEnglish = mapItem.getKey();
            String punctInChinese = mapItem.getValue();
            int offset = 0;
            int offsetIdx = offset;
            while ((offsetIdx = text.indexOf(punctInEnglish, offset)) != -1) {
                // This pass adds ".", "．", "!" and "?". A dot after Chinese, as in "好." becoming
                // "好。", is converted only here.
                if (offsetIdx > 0 && isChinese(text.charAt(offsetIdx - 1))) {
                    text = text.substring(0, offsetIdx) + punctInChinese + text.substring(offsetIdx + 1);
                }
                offset = offsetIdx + 1;
            }
        }
        // Parentheses are handled before square brackets, and spaces are removed only after both.
        String brackets = replaceBrackets(replaceBrackets(text, "(", "（", ")", "）"), "[", "【", "]", "】");
        return removeSpacesAfter(brackets, fullwidthPunctuation);
    }

    public static String replaceBrackets(String text, String openingBracket, String openingBracketLocalised,
                                          String closingBracket, String closingBracketLocalised) {
        // Matches an opening bracket, any run without the closing bracket, then the closing
        // bracket, so groups are never nested.
        for (String bracketMatch : ProcessorUtils.findMatches(
                "\\" + openingBracket + "[^\\" + closingBracket + "]*\\" + closingBracket,
                text)) {
            // Locates the first occurrence of the match in the current text. For identical groups,
            // that is the earliest one still unreplaced or, once one is skipped, that same kept
            // group.
            int start = text.indexOf(bracketMatch);
            int end = bracketMatch.length() + start;
            String content = text.substring(start, end);
            String trimmedContent = text.substring(start, end).trim();
            // A match always starts and ends with a bracket, so trimming changes nothing and
            // charAt(1) is the first inner character. "(中文)" is converted immediately.
            if (trimmedContent.length() <= 0 || !isChinese(trimmedContent.charAt(1))) {
                // keep the brackets unless the content holds a Chinese variant or Chinese punctuation
                boolean hasChinese = false;
                for (int i = 0; i < content.length(); i++) {
                    char letter = content.charAt(i);
                    // An inner variant ideograph or punctuation mark also triggers conversion. For
                    // example, "(a, b)" becomes "（a, b）", because the ASCII comma counts as
                    // Chinese punctuation.
                    if (isCjkVariant(letter) || isChinesePunctuation(letter)) {
                        hasChinese = true;
                        break;
                    }
                }
                if (!hasChinese) {
                    continue;
                }
            }
            // Inner whitespace is trimmed, so "(中文 )" becomes "（中文）".
            text = text.substring(0, start) + openingBracketLocalised + content.substring(1, content.length() - 1).trim()
                    + closingBracketLocalised + text.substring(end);
        }
        return text;
    }

    /**
     * Removes unified ideographs and variants but keeps Chinese punctuation.
     */
    public static String stripChinese(String text) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            if (!isCjkUnifiedIdeograph(text.charAt(i)) && !isCjkVariant(text.charAt(i))) {
                buffer.append((text.charAt(i)));
            }
        }
        return buffer.toString();
    }

    public static Boolean isCjkUnifiedIdeograph(char letter) {
        // Covers only U+4E00 to U+9FA5; the later ideographs in that block fall to isCjkVariant.
        return '\u4e00' <= letter && letter <= '\u9fa5';
    }

    public static Boolean isCjkVariant(char letter) {
        // The ranges include CJK Extension A, radicals, compatibility ideographs, strokes,
        // ideographic description characters, bopomofo, several private-use ranges and U+3007.
        return inRange(letter, '\u9fa6', '\u9fcb') || inRange(letter, '\u3400', '\u4db5') || inRange(letter, '\u2f00', '\u2fd5')
                || inRange(letter, '\u2e80', '\u2ef3') || inRange(letter, '\uf900', '\ufad9') || inRange(letter, '\ue815', '\ue86f')
                || inRange(letter, '\ue400', '\ue5e8') || inRange(letter, '\ue600', '\ue6cf') || inRange(letter, '\u31c0', '\u31ef')
                || inRange(letter, '\u2ff0', '\u2ffb') || inRange(letter, '\u3105', '\u3120') || inRange(letter, '\u31a0', '\u31ba')
                || letter == '\u3007';
    }

    public static Boolean isChinesePunctuation(char letter) {
        // Because ASCII '_', '?' and ',' are listed here, isChinese(',') is true, which affects
        // the predecessor checks in normalizePunctuation.
        List<Character> extraChars = Arrays.asList('_', '?', ',', '”');
        // The ranges cover vertical forms, parts of the full-width forms, CJK symbols from U+3000
        // and curly quotation marks.
        return inRange(letter, '︐', '︟') || inRange(letter, '！', '＂') || inRange(letter, '＇', '）') || letter == '，'
                || inRange(letter, '：', '；') || inRange(letter, '｡', '､') || inRange(letter, '　', '〿') || inRange(letter, '‘', '‟') || extraChars.contains(letter);
    }

    /**
     * Both ends are inclusive.
     */
    public static boolean inRange(char letter, char start, char end) {
        return start <= letter && letter <= end;
    }

    /**
     * Any mark counted as Chinese punctuation passes this test, so a comma after "，" also counts
     * as being in Chinese context.
     */
    public static Boolean isChinese(char letter) {
        return isCjkUnifiedIdeograph(letter) || isCjkVariant(letter) || isChinesePunctuation(letter);
    }
}
