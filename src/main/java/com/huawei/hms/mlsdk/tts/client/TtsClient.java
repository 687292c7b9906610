/*
 * The client of the on-device TTS module, in process: it reaches the module through its contract
 * (IRemoteTtsDelegate), registers itself as the module's callback and hands each PCM piece the
 * module sends back (TtsParcel) to the audio listener. Contract failures (RemoteException) are
 * logged and reported as -1 where a result is asked for.
 */
package com.huawei.hms.mlsdk.tts.client;

import android.content.Context;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.mlkit.tts.common.IRemoteTtsCallback;
import com.huawei.hms.mlkit.tts.common.IRemoteTtsDelegate;
import com.huawei.hms.mlkit.tts.common.TtsCancelParcel;
import com.huawei.hms.mlkit.tts.common.TtsOptionsParcel;
import com.huawei.hms.mlkit.tts.common.TtsParcel;
import com.huawei.hms.mlkit.tts.common.TtsTextParcel;
import com.huawei.hms.mlsdk.audio.SpeechLog;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.tts.engine.offline.AudioDataListener;

public class TtsClient {
    private final IRemoteTtsDelegate delegate;

    private volatile AudioDataListener audioDataListener;

    TtsClient(IRemoteTtsDelegate delegate) {
        this.delegate = delegate;
    }

    public int initialize(TtsOptionsParcel options) {
        try {
            delegate.addCallback(new IRemoteTtsCallback() {
                @Override
                public void callbackFromAPK(TtsParcel parcel) {
                    AudioDataListener listener = audioDataListener;
                    if (listener != null) {
                        listener.onAudioData(parcel.data, parcel.start, parcel.end);
                    }
                }
            });
            return delegate.initialize(ObjectWrapper.wrap(MLApplication.getInstance().getAppContext()), options);
        } catch (RemoteException e) {
            SpeechLog.error("TtsClient", "initialize failed: " + e.getMessage());
            return -1;
        }
    }

    public int getModelLevel() {
        try {
            return delegate.getModelLevel();
        } catch (RemoteException e) {
            SpeechLog.error("TtsClient", "getModelLevel failed: " + e.getMessage());
            return -1;
        }
    }

    public void setAudioDataListener(AudioDataListener listener) {
        this.audioDataListener = listener;
    }

    /**
     * Speaks the text; returns when the module has sent all of its audio.
     */
    public void synthesize(Context context, TtsTextParcel text) {
        try {
            delegate.startSynthesis(text);
        } catch (RemoteException e) {
            SpeechLog.error("TtsClient", "synthesize failed: " + e.getMessage());
        }
    }

    public void cancel(TtsCancelParcel cancel) {
        try {
            delegate.stopSynthesis(cancel);
        } catch (RemoteException e) {
            SpeechLog.error("TtsClient", "cancel failed: " + e.getMessage());
        }
    }

    void destroy() {
        try {
            delegate.destroy();
        } catch (RemoteException e) {
            SpeechLog.error("TtsClient", "destroy failed: " + e.getMessage());
        }
    }
}
