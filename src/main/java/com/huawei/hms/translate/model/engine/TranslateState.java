/*
 * Holds the engines and Chinese converter as one process-wide instance, shared by the delegate's
 * initial, translate and destroy calls.
 */
package com.huawei.hms.translate.model.engine;

public class TranslateState {

    /**
     * Set true only after a successful initial and cleared by destroy; translate checks it before
     * touching any engine.
     */
    public boolean initialized=false;
    /**
     * Noah engine
     */
    public TranslateEngine nmtTranslator;

    /**
     * Mttl engine
     */
    public MachineTranslator mttlTranslator;

    /**
     * Chinese Converter instance
     */
    public ChineseVariantConverter chineseConverter;

    private TranslateState(){

    }

    /**
     * Translate Bridge Instance
     */
    public static final class TranslateStateHolder{
        /**
         * Created once when the holder class is first used, giving a single lazily built instance.
         */
        public static final TranslateState instance=new TranslateState();
    }
}
