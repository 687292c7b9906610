/*
 * The translation module's remote contract: the host initialises the delegate with its context
 * and options, asks for translations and model levels, and destroys it.
 */
package com.huawei.hms.ml.language.common.translate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

import ipc.binder.InterfaceStub;

public interface IRemoteTranslateDelegate extends IInterface {
    int destroy() throws RemoteException;

    int getModelLevel(String modelName) throws RemoteException;

    int initial(IObjectWrapper context, TranslateOptionsParcel options) throws RemoteException;

    TranslateParcel translate(Bundle options, TranslateFrameParcel frame, TranslateOptionsParcel translateOptions)
            throws RemoteException;

    /**
     * Binder side of the contract, attached under the interface's descriptor.
     */
    abstract class Stub extends InterfaceStub implements IRemoteTranslateDelegate {
        public static final String DESCRIPTOR = "com.huawei.hms.ml.language.common.translate.IRemoteTranslateDelegate";

        public Stub() {
            super(DESCRIPTOR);
        }
    }
}
