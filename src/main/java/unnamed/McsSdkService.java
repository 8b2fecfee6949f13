/*
 * Binder interface with one call, sendBundle, and the usual stub and proxy pair. asInterface
 * returns the local object when the binder lives in this process; otherwise it wraps the binder in
 * a Proxy, which writes the arguments to a parcel and makes a transaction. Both sides must use the
 * same descriptor string and transaction code 1 for the call to be matched.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {
    void sendBundle(Bundle bundle) throws RemoteException;

    public abstract static class Stub extends Binder implements McsSdkService {

        /**
         * A null binder gives null; a local object is used only if it implements this interface.
         */
        public static McsSdkService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
                return (McsSdkService)((iin != null && iin instanceof McsSdkService) ? (McsSdkService)iin : new Proxy(obj));
            }
        }

        public static McsSdkService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static class Proxy implements McsSdkService {
            /**
             * Fallback used only when a transaction fails and something has assigned this field.
             */
            public static McsSdkService defaultImpl;
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void sendBundle(Bundle entranceBundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    // A leading 1 or 0 tells the receiver whether a bundle follows, so a null
                    // bundle can be sent.
                    if (entranceBundle != null) {
                        _data.writeInt(1);
                        entranceBundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flags 0 make the call synchronous. When transact returns false and a
                    // fallback exists, the call is handed to the fallback and the reply is not
                    // read.
                    if (!this.remote.transact(1, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendBundle(entranceBundle);
                        return;
                    }

                    // Rethrows any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

}
