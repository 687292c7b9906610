/*
 * Receives the module's PCM output: one TtsParcel per rendered frame, or an empty final parcel
 * when a text produced no frame.
 */
package com.huawei.hms.mlkit.tts.common;

import android.os.RemoteException;

public interface IRemoteTtsCallback {
    void callbackFromAPK(TtsParcel parcel) throws RemoteException;
}
