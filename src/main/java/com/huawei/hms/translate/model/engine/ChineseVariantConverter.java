/*
 * Converts text between Chinese script variants: a Hong Kong or Taiwan trie chosen by the source
 * language turns the text into simplified script, then one chosen by the target language turns it
 * into that variant. The two loaders are kept in fields and reused across calls, and each one's
 * hkLoaded and twLoaded flags decide whether its tries still need loading. The source side runs
 * first, and the target side works on its output, so both loaders can be consulted in one call. A
 * trie's convert runs only when its flag reports it loaded and the language is exactly "zh-HK" or
 * "zh-TW".
 */
package com.huawei.hms.translate.model.engine;

import android.content.Context;

import com.huawei.hms.ml.language.common.utils.LanguageCodeUtil;

/**
 * This class used to support conversion between simplified Chinese and traditional Chinese
 */
public class ChineseVariantConverter {

    public S2TTrieLoader targetConverter;

    public T2STrieLoader sourceConverter;

    public ChineseVariantConverter(){
        this.targetConverter = new S2TTrieLoader();
        this.sourceConverter = new T2STrieLoader();
    }

    /**
     * Load the tries needed and convert between simplified and traditional Chinese
     * @param context the AppContext
     * @param text the convert text
     * @param srcLanguage the language of the input text
     * @param dstLanguage the language of the output text
     * @return the converted text
     */
    public String convert(Context context, String text, String srcLanguage, String dstLanguage) {
        // Starts as the input, so any language pair that matches no branch below returns the text
        // unchanged.
        String out = text;
        if (LanguageCodeUtil.getZHSet().contains(srcLanguage)) {
            // load ch source converter
            if ("zh-HK".equals(srcLanguage)) {
                if (!sourceConverter.hkLoaded) {
                    sourceConverter.loadHongKong(context);
                }
            } else if ("zh-TW".equals(srcLanguage)) {
                if (!sourceConverter.twLoaded) {
                    sourceConverter.loadTaiwan(context);
                }
            } else {
                // Any other Chinese code, such as a plain "zh", loads both tries. The check below
                // then applies neither trie, so "zh" input is left to the target side.
                if (!sourceConverter.hkLoaded) {
                    sourceConverter.loadHongKong(context);
                }
                if (!sourceConverter.twLoaded) {
                    sourceConverter.loadTaiwan(context);
                }
            }
            // Conversion is gated on the loaded flag as well as the code, so if a load leaves the
            // flag false the text passes through untouched.
            if (sourceConverter.hkLoaded && "zh-HK".equals(srcLanguage)) {
                out = sourceConverter.hkTrie.convert(out);
            } else if (sourceConverter.twLoaded && "zh-TW".equals(srcLanguage)) {
                out = sourceConverter.twTrie.convert(out);
            }
        }
        if (LanguageCodeUtil.getZHSet().contains(dstLanguage)) {
            // load ch target converter
            if ("zh-HK".equals(dstLanguage)) {
                // Same lazy loading as the source branch, but on the target-side loader. It runs
                // after the source branch, on that branch's output.
                if (!targetConverter.hkLoaded) {
                    targetConverter.loadHongKong(context);
                }
            } else if ("zh-TW".equals(dstLanguage)) {
                if (!targetConverter.twLoaded) {
                    targetConverter.loadTaiwan(context);
                }
            } else {
                if (!targetConverter.hkLoaded) {
                    targetConverter.loadHongKong(context);
                }
                if (!targetConverter.twLoaded) {
                    targetConverter.loadTaiwan(context);
                }
            }
            if (targetConverter.hkLoaded && "zh-HK".equals(dstLanguage)) {
                out = targetConverter.hkTrie.convert(out);
            } else if (targetConverter.twLoaded && "zh-TW".equals(dstLanguage)) {
                out = targetConverter.twTrie.convert(out);
            }
        }
        return out;
    }
}
