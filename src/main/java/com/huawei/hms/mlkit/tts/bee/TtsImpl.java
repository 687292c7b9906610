/*
 * Service-side delegate that a remote client calls to run on-device text-to-speech. addCallback
 * registers the receiver, initialize configures and loads the shared TtsSynthesizer, updateConfig
 * switches voice, startSynthesis speaks text, and stopSynthesis and destroy stop and release the
 * engine. One process-wide instance owns the synthesizer, and each request is logged to analytics
 * from startAnalytics to logEnd. initialize must run before startSynthesis, which needs its
 * context and engine, and addCallback must come first too, since startSynthesis copies the
 * callback into the synthesizer.
 */
package com.huawei.hms.mlkit.tts.bee;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;
import com.huawei.hms.mlkit.tts.common.IRemoteTtsCallback;
import com.huawei.hms.mlkit.tts.common.IRemoteTtsDelegate;
import com.huawei.hms.mlkit.tts.common.TtsCancelParcel;
import com.huawei.hms.mlkit.tts.common.TtsOptionsParcel;
import com.huawei.hms.mlkit.tts.common.TtsTextParcel;
import com.huawei.hms.mlkit.tts.synthesis.SynthesisCallback;
import com.huawei.hms.mlkit.tts.synthesis.TtsSynthesizer;

import app.tts.util.ByteHasher;

import text.VoiceSynthesizer;

import java.util.Locale;

public class TtsImpl extends IRemoteTtsDelegate.Stub {
    static final String TAG = "Tts_TtsImpl";
    public IRemoteTtsCallback callback;
    public Context context = null;
    public HianalyticsLogProvider analyticsProvider = null;
    public HianalyticsLog analyticsLog = null;
    public TtsSynthesizer remoteTtsProcess = null;

    /**
     * Holder class, so the single instance is created when getInstance first loads it.
     */
    public static final class InstanceHolder {
        public static TtsImpl INSTANCE = new TtsImpl();
    }

    public static TtsImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public int getModelLevel() throws RemoteException {
        return 2;
    }

    public TtsImpl() {
        this.remoteTtsProcess = new TtsSynthesizer();
    }

    @Override
    @KeepOriginal
    public void addCallback(IRemoteTtsCallback iRemoteTtsCallback) {
        this.callback = iRemoteTtsCallback;
    }

    @Override
    @KeepOriginal
    public int initialize(IObjectWrapper iObjectWrapper, TtsOptionsParcel ttsOptionsParcel) throws RemoteException {
        HianalyticsLogProvider.getInstance().initTimer("MLkitTtsBee");
        this.context = (Context) ObjectWrapper.unwrap(iObjectWrapper);
        if (ttsOptionsParcel == null || ttsOptionsParcel.bundle == null) {
            SmartLog.e(TAG, "detect|options is null");
            throw new RemoteException("Argument:bundle must be mandatory");
        }
        // Adds the service name and version entry to the caller's bundle before it is handed to
        // analytics.
        ttsOptionsParcel.bundle.putString("com.huawei.hms.client.service.name:ml-computer-vision", "ml-computer-tts:3.5.0.304");
        startAnalytics(this.context, ttsOptionsParcel.bundle);
        SmartLog.i(TAG, "initialize|[huawei_module_mlkit_tts_bee]|[30500304]");
        TtsSynthesizer synthesizer = this.remoteTtsProcess;
        // The fields are filled in this order because initEngine reads context, modelPath and
        // textProcessor; language and speaker are lowercased with the English locale so they match
        // the engine codes.
        Context context = synthesizer.context = this.context;
        Locale locale = Locale.ENGLISH;
        synthesizer.language = ttsOptionsParcel.language.toLowerCase(locale);
        synthesizer.speaker = ttsOptionsParcel.person.toLowerCase(locale);
        synthesizer.modelPath = ttsOptionsParcel.backPath;
        synthesizer.textProcessor = new ByteHasher();
        synthesizer.initEngine(context, synthesizer.language, 0, synthesizer.speaker);

        // Returns 0 even when the model failed to load, in which case the engine is null.
        return 0;
    }

    @Override
    @KeepOriginal
    public void updateConfig(TtsOptionsParcel ttsOptionsParcel) throws RemoteException {
        if (ttsOptionsParcel.bundle == null) {
            SmartLog.e(TAG, "detect|options is null");
            throw new RemoteException("Argument:bundle must be mandatory");
        }
        // applyOptions reloads the engine only when the language or speaker differs from the
        // current one.
        this.remoteTtsProcess.applyOptions(ttsOptionsParcel);
    }

    @Override
    @KeepOriginal
    public int destroy() throws RemoteException {
        // Releases the engine and clears the callback; the synthesizer object is kept, so a later
        // initialize can reuse it.
        HianalyticsLogProvider.getInstance().reportAndCancelTimer("MLkitTtsBee");
        VoiceSynthesizer voiceSynthesizer = this.remoteTtsProcess.engine;
        if (voiceSynthesizer != null) {
            voiceSynthesizer.release();
            this.remoteTtsProcess.engine = null;
        }
        this.callback = null;
        return 0;
    }

    @Override
    @KeepOriginal
    public void startSynthesis(TtsTextParcel ttsTextParcel) throws RemoteException {
        SmartLog.d(TAG, "detect|Enter!");
        if (ttsTextParcel == null) {
            SmartLog.e(TAG, "detect|frame is null");
            throw new RemoteException("Argument:frame must be mandatory");
        }
        if (this.remoteTtsProcess.engine == null) {
            SmartLog.e(TAG, "detect|engine is null");
            throw new RemoteException("Engine is not initialized");
        }
        startAnalytics(this.context, new Bundle());
        String str = ttsTextParcel.text;
        TtsSynthesizer synthesizer = this.remoteTtsProcess;
        IRemoteTtsCallback callback = this.callback;
        // Per-request state is reset before synthesis, so the callback logs latency for this
        // request and decides afresh whether to send the empty end parcel.
        synthesizer.dataReceived = false;
        synthesizer.callback = callback;
        synthesizer.firstFrame = true;
        synthesizer.startTime = System.currentTimeMillis();
        // A new listener is attached each time, so frames go to the callback copied just above.
        synthesizer.engine.setListener(new SynthesisCallback(synthesizer));
        synthesizer.engine.synthesize(str);
        // Runs after synthesize returns and closes the record opened by startAnalytics at the top
        // of this method.
        this.analyticsProvider.logEnd(this.analyticsLog);
    }

    @Override // com.huawei.hms.mlkit.tts.common.IRemoteTtsDelegate
    public void stopSynthesis(TtsCancelParcel ttsCancelParcel) throws RemoteException {
        VoiceSynthesizer voiceSynthesizer = this.remoteTtsProcess.engine;
        if (voiceSynthesizer != null) {
            voiceSynthesizer.stop();
        }
    }

    /**
     * Keeps the provider and the started log record in fields so startSynthesis can end the
     * record; each call replaces the previous record.
     */
    public final void startAnalytics(Context context, Bundle bundle) {
        this.analyticsProvider = HianalyticsLogProvider.getInstance();
        this.analyticsLog = this.analyticsProvider.logBegin(context, bundle).setApiName("MLkitTtsBee").setModuleName("MLkitTtsBee").setApkVersion("3.5.0.304");
    }
}
