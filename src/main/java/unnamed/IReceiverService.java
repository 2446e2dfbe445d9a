/*
 * Binder interface that sends a Bundle to a receiver service and gets an int back.
 * Stub.asInterface hands out the local object when the binder lives in this process. Otherwise it
 * returns a Proxy that packs the call into parcels and sends it through the binder.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IReceiverService extends IInterface {
    int dispatch(Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements IReceiverService {
        public static final int TRANSACTION_dispatch = 0;

        public static IReceiverService asInterface(IBinder binder) {
            // This descriptor must match the interface token the Proxy writes.
            IInterface iInterface = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            return (iInterface == null || !(iInterface instanceof IReceiverService)) ? new Proxy(binder) : (IReceiverService) iInterface;
        }

        public static class Proxy implements IReceiverService {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int dispatch(Bundle bundle) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // Writes 1 to mark the Bundle as present, ahead of its contents.
                    parcel.writeInt(1);
                    bundle.writeToParcel(parcel, 0);
                    if (!this.remote.transact(1, parcel, parcel2, 0)) {
                        int i = Stub.TRANSACTION_dispatch;
                    }
                    // Rethrows any exception the remote side wrote into the reply, before the int
                    // result is read.
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
