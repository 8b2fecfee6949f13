/*
 * Defines a Binder interface for registering a callback, reporting a route with start and end
 * times and a next stop, uploading raw bytes, and adding or removing listeners across processes.
 * asInterface turns an IBinder into a LocationService: it returns the local object when the binder
 * lives in this process and otherwise wraps it in Proxy. Each Proxy method writes the interface
 * token and its arguments into a Parcel and makes a blocking transact call with a fixed
 * transaction code. It then rethrows any exception the remote side wrote into the reply.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LocationService extends IInterface {
    public static abstract class LocationServiceStub extends android.os.Binder implements LocationService {
        public static LocationService asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a proxy.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface finds only an object registered under the same DESCRIPTOR in
            // this process, so same-process callers skip parceling altogether.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof LocationService))) {
                return ((LocationService) iin);
            }
            return new Proxy(obj);
        }

        public static class Proxy implements LocationService {
            public final android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public final android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final void registerCallback(LocationCallback callback) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws. Flag 0 makes the call wait for the reply.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as a strong binder so the remote side can call back into callback.
                    // registerCallback travels under TRANSACTION_addCallback.
                    _data.writeStrongInterface(callback);
                    mRemote.transact(TRANSACTION_addCallback, _data, _reply, 0);
                    // Rethrows an exception the remote implementation reported in the reply;
                    // without this step, remote failures would pass unnoticed.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final void reportLocation(String busline, long startTime, long endTime, String nextBusstop) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Arguments are written in parameter order, and the remote side must read them
                    // back in exactly this order and with these types.
                    _data.writeString(busline);
                    _data.writeLong(startTime);
                    _data.writeLong(endTime);
                    _data.writeString(nextBusstop);
                    mRemote.transact(TRANSACTION_reportLocation, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final void uploadData(byte[] rawData, int length) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeByteArray sends the whole array with its own length prefix, and length
                    // follows as a separate int.
                    _data.writeByteArray(rawData);
                    _data.writeInt(length);
                    mRemote.transact(TRANSACTION_uploadData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final void addListener(LaneMatchInfoCallback listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(listener);
                    mRemote.transact(TRANSACTION_addListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final void removeListener(LaneMatchInfoCallback listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(listener);
                    mRemote.transact(TRANSACTION_removeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Sent first in every call so the receiver can check the interface; it must match the
         * descriptor on the remote side.
         */
        private static final java.lang.String DESCRIPTOR = "com.amap.ams.IAMSLocationService";

        /**
         * These transaction codes must equal the ones the remote stub dispatches on; changing any
         * of them breaks calls to an existing service.
         */
        static final int TRANSACTION_addCallback = 4;

        static final int TRANSACTION_reportLocation = 5;

        static final int TRANSACTION_uploadData = 1;

        static final int TRANSACTION_addListener = 3;

        static final int TRANSACTION_removeListener = 2;

    }

    void registerCallback(LocationCallback callback) throws RemoteException;

    void reportLocation(String busline, long startTime, long endTime, String nextBusstop) throws RemoteException;

    void uploadData(byte[] rawData, int length) throws android.os.RemoteException;

    void addListener(LaneMatchInfoCallback listener) throws RemoteException;

    void removeListener(LaneMatchInfoCallback listener) throws RemoteException;

}
