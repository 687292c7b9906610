/*
 * The contract between the ML client and the on-device TTS module: the client registers a
 * callback, initializes the module with a wrapped context and the options, then starts and stops
 * synthesis of texts. Stub is the module side that TtsImpl extends.
 */
package com.huawei.hms.mlkit.tts.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

public interface IRemoteTtsDelegate extends IInterface {
    int getModelLevel() throws RemoteException;

    void addCallback(IRemoteTtsCallback callback) throws RemoteException;

    int initialize(IObjectWrapper context, TtsOptionsParcel options) throws RemoteException;

    void updateConfig(TtsOptionsParcel options) throws RemoteException;

    int destroy() throws RemoteException;

    void startSynthesis(TtsTextParcel text) throws RemoteException;

    void stopSynthesis(TtsCancelParcel cancel) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteTtsDelegate {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
