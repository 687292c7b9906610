/*
 * Client side of a Binder interface. Subclasses build a request with newRequestParcel, which
 * writes the descriptor token that a matching stub checks. They then send it through transact,
 * which makes a blocking call and rethrows any exception the remote side wrote into the reply.
 */
package ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceProxy implements IInterface
{
    @Override
    public final IBinder asBinder()
    {
        return binder;
    }

    /**
     * The caller owns the returned reply and must recycle it; the request parcel is recycled here
     * on every path.
     */
    protected final Parcel transact(int what, Parcel data) throws RemoteException
    {
        Parcel reply = Parcel.obtain();
        try
        {
            // Zero flags makes this a two-way call that waits for the reply.
            int flags = 0;
            binder.transact(what, data, reply, flags);
            reply.readException();
            return reply;
        }
        catch (RuntimeException | RemoteException e)
        {
            reply.recycle();
            throw e;
        }
        finally
        {
            data.recycle();
        }
    }

    protected final Parcel newRequestParcel()
    {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    protected InterfaceProxy(IBinder binder, String descriptor)
    {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    private final IBinder binder;
    private final String descriptor;
}
