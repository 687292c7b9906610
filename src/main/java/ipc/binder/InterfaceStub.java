/*
 * Server side of a Binder interface. The constructor attaches this object under its descriptor,
 * and onTransact routes each incoming call to dispatchTransaction, which subclasses override to
 * decode the request and fill the reply.
 */
package ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface
{
    @Override
    public final IBinder asBinder()
    {
        return this;
    }

    protected boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        // Returning false reports the code as unhandled.
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel oldParcel, Parcel newParcel, int flags) throws RemoteException
    {
        // Codes above 0xffffff lie outside the user call range and go to Binder's own handling
        // first; if that declines, they still reach dispatchTransaction.
        if (code > 0xffffff)
        {
            if (super.onTransact(code, oldParcel, newParcel, flags))
                return true;
        }
        else
            oldParcel.enforceInterface(getInterfaceDescriptor());

        return this.dispatchTransaction(code, oldParcel, newParcel, flags);
    }

    protected InterfaceStub(String descriptor)
    {
        attachInterface(this, descriptor);
    }
}
