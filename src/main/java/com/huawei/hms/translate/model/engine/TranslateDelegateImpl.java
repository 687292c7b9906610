/*
 * Acts as the remote translation delegate, a single instance reached through a holder class.
 * initial unwraps the context, starts analytics and builds the engines once into the shared
 * TranslateState. translate then routes each request by language: Chinese script conversion first,
 * then the Noah engine, then the Mttl engine, else an echo of the input. destroy releases the
 * engines and clears the flag, so later translate calls return null until initial runs again.
 * translate relies on the context stored by initial.
 */
package com.huawei.hms.translate.model.engine;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.language.common.translate.IRemoteTranslateDelegate;
import com.huawei.hms.ml.language.common.translate.TranslateFrameParcel;
import com.huawei.hms.ml.language.common.translate.TranslateOptionsParcel;
import com.huawei.hms.ml.language.common.translate.TranslateParcel;
import com.huawei.hms.ml.language.common.utils.LanguageCodeUtil;
import com.huawei.hms.ml.language.common.utils.ModelConstant;
import com.huawei.hms.mlkit.common.ha.HianalyticsLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;

import java.util.Locale;
import java.util.Map;

/**
 * Remote translate delegate that initializes the translation engines
 * and performs translation.
 */
public class TranslateDelegateImpl extends IRemoteTranslateDelegate.Stub {
    public Context context = null;

    public HianalyticsLogProvider logProvider = null;

    public HianalyticsLog haLog = null;

    private TranslateDelegateImpl(){
    }

    /**
     * The nested holder class defers creating the instance until the first call.
     */
    public static TranslateDelegateImpl getInstance(){
        return TranslateDelegateHolder.instance;
    }

    @Override
    public int destroy()
    {
        SmartLog.d("MLTranslate", "TranslateDelegateImpl destroy");
        // Reports and cancels the analytics timer even when nothing was initialized.
        HianalyticsLogProvider.getInstance().reportAndCancelTimer("MLKitTranslate");
        TranslateState s = TranslateState.TranslateStateHolder.instance;
        if (s.initialized) {
            // Cleared before the engines are released, so any later translate call logs a warning
            // instead of using them.
            s.initialized = false;
            TranslateEngine e = s.nmtTranslator;
            // The Noah engine is released only when it has segmenter flags recorded; the flags are
            // cleared first.
            if (e.segmenterFlags.size() > 0) {
                e.segmenterFlags.clear();
                e.release();
            }
            s.mttlTranslator.release();
        }
        return 0;
    }

    @Override
    public int getModelLevel(String modelName) {
        Map<String, Integer> levelMap = ModelConstant.MODEL_LEVEL_MAP;
        // Falls back to level 2 when the model name is not in the map, so an unknown name reports
        // 2.
        int modellevel = 2;
        if(levelMap.containsKey(modelName)){
            modellevel = levelMap.get(modelName);
        }
        SmartLog.i("MLTranslate", "getModelLevel" + " modellevel=" + modellevel);
        return modellevel;
    }

    /**
     * init assets load
     * @param context appContext
     * @param translateOptionsParcel option
     * @return success / failed
     */
    @Override
    public int initial(IObjectWrapper context, TranslateOptionsParcel translateOptionsParcel) {
        // Stored for later translate calls and for the Chinese converter's trie loading.
        this.context = (Context) ObjectWrapper.unwrap(context);
        Bundle options = translateOptionsParcel.bundle;
        // Analytics begins here only when the bundle exists.
        if (options != null){
            beginHaLog(this.context,options);
        }
        // ml reporter timer.
        HianalyticsLogProvider.getInstance().initTimer("MLKitTranslate");
        TranslateState s = TranslateState.TranslateStateHolder.instance;
        // Stays false when already initialized, so a repeat initial returns -1. For example, the
        // first call with a successful Noah init returns 0, and a second call returns -1.
        boolean r = false;
        if (!s.initialized) {
            r = true;
            s.nmtTranslator = new TranslateEngine();
            // Only the Noah engine's initialize decides success; the Mttl engine and the converter
            // are constructed without a check.
            r &= s.nmtTranslator.initialize();
            s.mttlTranslator = new MachineTranslator();
            s.chineseConverter = new ChineseVariantConverter();
            // On failure the flag stays false, so the next initial builds the engines again.
            if (r) {
                s.initialized = true;
            }
        }
        if(!r){
            return -1;
        }
        return 0;
    }

    /**
     * Use loaded assets to perform inference capabilities
     * @param options option
     * @return result
     */
    @Override
    public TranslateParcel translate(Bundle options, TranslateFrameParcel frameParcel,
                                     TranslateOptionsParcel translateOptionsParcel) {
        SmartLog.d("MLTranslate", "TranslateDelegateImpl translate");
        this.beginHaLog(this.context, options);
        TranslateState s = TranslateState.TranslateStateHolder.instance;
        Context context = this.context;
        TranslateParcel parcel = null;
        // Leaves the parcel null but still ends the analytics log below.
        if (!s.initialized) {
            SmartLog.w("MLTranslate", "TranslateBridge already destroy");
        } else {
            String inputString = frameParcel.sourceText;
            if (inputString != null) {
                String srcLangLow;
                // With English as the source, routing uses the target code instead. For example,
                // "en" to "de" looks up "de" in the engine sets.
                if ("en".equalsIgnoreCase(translateOptionsParcel.sourceLanguage)) {
                    srcLangLow = translateOptionsParcel.targetLanguage.toLowerCase(Locale.ENGLISH);
                } else {
                    srcLangLow = translateOptionsParcel.sourceLanguage.toLowerCase(Locale.ENGLISH);
                }
                String detectResult = "";
                // Chinese on either side goes to script conversion and never reaches the Noah or
                // Mttl engines.
                if (LanguageCodeUtil.getZHSet().contains(translateOptionsParcel.sourceLanguage) ||
                        LanguageCodeUtil.getZHSet().contains(translateOptionsParcel.targetLanguage)) {
                    detectResult = s.chineseConverter.convert(context, inputString, translateOptionsParcel.sourceLanguage,
                            translateOptionsParcel.targetLanguage);
                } else if (LanguageCodeUtil.getNoahSet().contains(srcLangLow)) {
                    detectResult = s.nmtTranslator.translate(frameParcel.modelPath, frameParcel.modelName, inputString,
                            translateOptionsParcel.sourceLanguage, translateOptionsParcel.targetLanguage);
                    // For pairs without "zh", the Noah output is re-spaced. A space is kept only
                    // between two neighbouring Latin tokens, and "▂" inside a token becomes a
                    // space. For example, words "a","b","c" flagged true, true, false give "a bc".
                    if (!translateOptionsParcel.targetLanguage.equalsIgnoreCase("zh") &&
                            !translateOptionsParcel.sourceLanguage.equalsIgnoreCase("zh")) {
                        LatinTokenChecker checker = new LatinTokenChecker();
                        // Trimming first avoids an empty leading or trailing token from
                        // surrounding spaces.
                        String[] words = detectResult.trim().split(" ");
                        boolean[] flag = new boolean[words.length];
                        for (int i = 0; i < words.length; i++) {
                            flag[i] = checker.isLatinToken(words[i]);
                        }
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < words.length; i++) {
                            if (i > 0 && flag[i] && flag[i - 1]) {
                                sb.append(" ");
                            }
                            sb.append(words[i].replaceAll("▂", " "));
                        }
                        detectResult = sb.toString();
                    }
                } else if (LanguageCodeUtil.getMttlSet().contains(srcLangLow)) {
                    detectResult = s.mttlTranslator.translate(frameParcel.modelPath, frameParcel.modelName,
                            frameParcel.sourceText,
                            translateOptionsParcel.sourceLanguage, translateOptionsParcel.targetLanguage);
                } else {
                    // Unsupported languages echo the source text as the result.
                    detectResult = frameParcel.sourceText;
                }
                SmartLog.d("MLTranslate", "detect result: " + detectResult);
                parcel = new TranslateParcel(detectResult);
            }
        }
        // Runs on every path, including a null parcel, using the haLog set by beginHaLog above.
        this.logProvider.logEnd(this.haLog);
        return parcel;
    }

    public final void beginHaLog(Context context,Bundle options){
        // Mutates the caller's bundle by adding the service-name entry before it is handed to
        // logBegin.
        options.putString("com.huawei.hms.client.service.name:ml-computer-vision", "ml-computer-language:3.5.0.302");
        this.logProvider = HianalyticsLogProvider.getInstance();
        this.haLog = this.logProvider.logBegin(context, options)
                .setApiName("MLKitTranslate-MLKitTranslate")
                .setModuleName("MLKitTranslate")
                .setApkVersion("3.5.0.302");
    }

    public static final class TranslateDelegateHolder{
        public static final TranslateDelegateImpl instance=new TranslateDelegateImpl();
    }
}
