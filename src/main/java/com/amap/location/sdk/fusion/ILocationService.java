/*
 * Declares a Binder IPC contract for a location service, together with the two halves that carry
 * it between processes. A caller wraps an IBinder with Stub.asInterface and gets either the local
 * implementation or a Proxy. Each Proxy method writes the interface token and its arguments into a
 * Parcel, sends a numbered transaction and reads back the exception header and any return value.
 * On the receiving side Stub.onTransact checks the token, reads the arguments in the same order
 * and calls the matching abstract method, so the number and argument order of each call must agree
 * on both sides. Default is a no-op implementation that returns zero or null.
 */
package com.amap.location.sdk.fusion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because, through a Proxy, any call can fail in the Binder
 * transport or rethrow an exception recorded by the service side.
 */
public interface ILocationService extends IInterface {
    /**
     * Transaction numbers are requestLocation 1, setLocationCallback 2,
     * setLocationCallbackWithInterval 3, stopLocation 4, setStatusCallback 5, setSessionId 6,
     * reportEvent 7, setAosProvider 8, sendData 9, queryData 10, getGnssState 11, destroy 12,
     * pause 13 and resume 14; they are fixed by onTransact and Proxy, not by the order of
     * declarations here.
     */
    void setSessionId(String sessionId) throws RemoteException;

    void sendData(byte[] data) throws RemoteException;

    String queryData(String request) throws RemoteException;

    /**
     * Marshalled as an int, a long, a float, the boolean as int 1 or 0, and last the callback's
     * binder, which is null when no callback is given.
     */
    void requestLocation(int fixInterval, long fixDistance, float enableGNSS, boolean lowPowerRequest, ILocationCallback callback)
    throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void destroy() throws RemoteException;

    /**
     * The returned int travels in the reply after the exception header; Default returns 0.
     */
    int getGnssState() throws RemoteException;

    void setLocationCallback(ILocationCallback callback) throws RemoteException;

    /**
     * Here the callback binder is written first, then the long, then the boolean as an int, unlike
     * requestLocation where the binder comes last.
     */
    void setLocationCallbackWithInterval(ILocationCallback callback, long fixInterval, boolean fastWorking)
    throws RemoteException;

    void setStatusCallback(IStatusCallback callback) throws RemoteException;

    /**
     * isSoftware is passed through as a plain int and is never turned into a boolean, so any value
     * reaches the service unchanged.
     */
    void reportEvent(String eventName, int eventValue, int isSoftware, String conf) throws RemoteException;

    void setAosProvider(ILocationAosProvider provider) throws RemoteException;

    void stopLocation() throws RemoteException;

    /**
     * Receiving side: a concrete service extends Stub and implements the interface methods, and
     * onTransact dispatches incoming transactions to them.
     */
    public static abstract class Stub extends Binder implements ILocationService {
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface on the same
            // binder return it, which is how asInterface skips the Proxy when caller and service
            // share a process.
            attachInterface(this, "com.amap.location.sdk.fusion.ILocationService");
        }

        public static ILocationService asInterface(IBinder binder) {
            // A null binder yields null rather than a Proxy, so callers must check the result.
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.amap.location.sdk.fusion.ILocationService");
            // If the binder has no local interface under this descriptor, as with a binder from
            // another process, or that interface is of another type, calls go through a new Proxy;
            // otherwise the local object is returned and calls become direct Java calls with no
            // Parcel.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ILocationService)) {
                return new Proxy(binder);
            }
            return (ILocationService) queryLocalInterface;
        }

        /**
         * The Stub is itself the binder, so passing it across processes hands over this object.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each handled case first calls enforceInterface, which rejects a Parcel whose token does
         * not match this descriptor, then reads the arguments in the Proxy's write order, invokes
         * the method, writes a no-exception header and returns true; codes not listed go to
         * Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                default:
                    switch (code) {
                        // This code is answered with the descriptor string alone, with no token
                        // check and no exception header.
                        case 1598968902:
                            reply.writeString("com.amap.location.sdk.fusion.ILocationService");
                            return true;
                        default:
                            return super.onTransact(code, data, reply, flags);
                        case 1:
                            data.enforceInterface("com.amap.location.sdk.fusion.ILocationService");
                            // Java evaluates arguments left to right, so the reads follow the
                            // Proxy's write order: int, long, float, int, binder; any nonzero int
                            // becomes true, and a null binder becomes a null callback through
                            // asInterface.
                            requestLocation(data.readInt(), data.readLong(), data.readFloat(), data.readInt() != 0, ILocationCallback.Stub.asInterface(data.readStrongBinder()));
                            reply.writeNoException();
                            return true;
                        case 2:
                            data.enforceInterface("com.amap.location.sdk.fusion.ILocationService");
                            setLocationCallback(ILocationCallback.Stub.asInterface(data.readStrongBinder()));
                            reply.writeNoException();
                            return true;
                        case 3:
                            data.enforceInterface("com.amap.location.sdk.fusion.ILocationService");
                            // Read order binder, long, int matches setLocationCallbackWithInterval
                            // in the Proxy; reading these in the requestLocation order would
                            // misinterpret the Parcel.
                            setLocationCallbackWithInterval(ILocationCallback.Stub.asInterface(data.readStrongBinder()), data.readLong(), data.readInt() != 0);
                            reply.writeNoException();
                            return true;
                        case 4:
                            data.enforceInterface("com.amap.location.sdk.fusion.ILocationService");
                            stopLocation();
                            reply.writeNoException();
                            return true;
                        case 5:
                            data.enforceInterface("com.amap.location.sdk.fusion.ILocationService");
                            setStatusCallback(IStatusCallback.Stub.asInterface(data.readStrongBinder()));
                            reply.writeNoException();
                            return true;
                        case 6:
                            data.enforceInterface("com.amap.location.sdk.fusion.ILocationService");
                            setSessionId(data.readString());
                            reply.writeNoException();
                            return true;
                        case 7:
                            data.enforceInterface("com.amap.location.sdk.fusion.ILocationService");
                            // Reads string, int, int, string, matching the four writes in the
                            // Proxy's reportEvent.
                            reportEvent(data.readString(), data.readInt(), data.readInt(), data.readString());
                            reply.writeNoException();
                            return true;
                        case 8:
                            data.enforceInterface("com.amap.location.sdk.fusion.ILocationService");
                            setAosProvider(ILocationAosProvider.Stub.asInterface(data.readStrongBinder()));
                            reply.writeNoException();
                            return true;
                        case 9:
                            data.enforceInterface("com.amap.location.sdk.fusion.ILocationService");
                            // createByteArray reads the length-prefixed array written by
                            // writeByteArray, so a null array sent by the caller arrives as null.
                            sendData(data.createByteArray());
                            reply.writeNoException();
                            return true;
                        case 10:
                            data.enforceInterface("com.amap.location.sdk.fusion.ILocationService");
                            // The reply carries the exception header before the result, and the
                            // Proxy reads them in that same order.
                            String queryData = queryData(data.readString());
                            reply.writeNoException();
                            reply.writeString(queryData);
                            return true;
                        case 11:
                            data.enforceInterface("com.amap.location.sdk.fusion.ILocationService");
                            // The state value follows the exception header in the reply, as
                            // getGnssState in the Proxy expects.
                            int gnssState = getGnssState();
                            reply.writeNoException();
                            reply.writeInt(gnssState);
                            return true;
                        case 12:
                            data.enforceInterface("com.amap.location.sdk.fusion.ILocationService");
                            // destroy, pause and resume carry only the interface token and return
                            // nothing but the exception header.
                            destroy();
                            reply.writeNoException();
                            return true;
                        case 13:
                            data.enforceInterface("com.amap.location.sdk.fusion.ILocationService");
                            pause();
                            reply.writeNoException();
                            return true;
                        case 14:
                            data.enforceInterface("com.amap.location.sdk.fusion.ILocationService");
                            resume();
                            reply.writeNoException();
                            return true;
                    }
            }
        }

        /**
         * Caller-side implementation: each call obtains two pooled Parcels, writes the token and
         * arguments, calls transact with flags 0 so the caller blocks for a reply, and recycles
         * both Parcels in finally.
         */
        public static class Proxy implements ILocationService {
            /**
             * Fallback used only when transact returns false; it starts null and is read through
             * Stub.getDefaultImpl.
             */
            public static ILocationService sDefaultImpl;
            /**
             * Binder of the remote Stub; asBinder returns it so this Proxy can itself be sent as a
             * binder argument.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.amap.location.sdk.fusion.ILocationService
            public void requestLocation(int fixInterval, long fixDistance, float enableGNSS, boolean lowPowerRequest, ILocationCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.amap.location.sdk.fusion.ILocationService");
                    data.writeInt(fixInterval);
                    data.writeLong(fixDistance);
                    data.writeFloat(enableGNSS);
                    // Sent as 1 or 0 because onTransact decodes it as readInt() != 0.
                    data.writeInt(lowPowerRequest ? 1 : 0);
                    // The callback goes as its binder so the service can call back into this
                    // process; a null callback is written as a null binder.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // transact returning false means the receiver did not handle the code; only
                    // then, and only when a default implementation is set, is the call redirected
                    // to it. In every other case, including false with no default, readException
                    // rethrows any exception the service side recorded in the reply.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().requestLocation(fixInterval, fixDistance, enableGNSS, lowPowerRequest, callback);
                    } else {
                        reply.readException();
                    }
                } finally {
                    // Recycling in finally returns both Parcels to the pool on every exit path,
                    // including a RemoteException thrown by transact or readException.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.amap.location.sdk.fusion.ILocationService
            public void setSessionId(String sessionId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.amap.location.sdk.fusion.ILocationService");
                    // A null sessionId is written as a null string, and readString on the service
                    // side yields null.
                    data.writeString(sessionId);
                    if (!this.mRemote.transact(6, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setSessionId(sessionId);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.amap.location.sdk.fusion.ILocationService
            public String queryData(String request) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.amap.location.sdk.fusion.ILocationService");
                    data.writeString(request);
                    // A result from the default implementation is returned directly; the finally
                    // block still recycles both Parcels before the method returns.
                    if (!this.mRemote.transact(10, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().queryData(request);
                    }
                    reply.readException();
                    // Read after the exception header; a null string written by the service comes
                    // back as null.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.amap.location.sdk.fusion.ILocationService
            public void pause() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.amap.location.sdk.fusion.ILocationService");
                    // No arguments: the Parcel holds only the interface token checked by
                    // enforceInterface.
                    if (!this.mRemote.transact(13, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().pause();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.amap.location.sdk.fusion.ILocationService
            public void resume() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.amap.location.sdk.fusion.ILocationService");
                    if (!this.mRemote.transact(14, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().resume();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.amap.location.sdk.fusion.ILocationService
            public void destroy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.amap.location.sdk.fusion.ILocationService");
                    if (!this.mRemote.transact(12, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().destroy();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.amap.location.sdk.fusion.ILocationService
            public int getGnssState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.amap.location.sdk.fusion.ILocationService");
                    // As with queryData, the fallback's return value is passed straight back to
                    // the caller.
                    if (!this.mRemote.transact(11, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getGnssState();
                    }
                    reply.readException();
                    // The int follows the exception header; if readException throws, this read
                    // never happens.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.amap.location.sdk.fusion.ILocationService
            public void setLocationCallback(ILocationCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.amap.location.sdk.fusion.ILocationService");
                    // Same null handling as requestLocation: no callback means a null binder on
                    // the wire.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setLocationCallback(callback);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.amap.location.sdk.fusion.ILocationService
            public void setLocationCallbackWithInterval(ILocationCallback callback, long fixInterval, boolean fastWorking) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.amap.location.sdk.fusion.ILocationService");
                    // The binder is written before the long and int here, matching the read order
                    // in onTransact case 3.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeLong(fixInterval);
                    data.writeInt(fastWorking ? 1 : 0);
                    if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setLocationCallbackWithInterval(callback, fixInterval, fastWorking);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.amap.location.sdk.fusion.ILocationService
            public void stopLocation() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.amap.location.sdk.fusion.ILocationService");
                    // Fallback and exception handling are the same as in the other void methods.
                    if (!this.mRemote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().stopLocation();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.amap.location.sdk.fusion.ILocationService
            public void setStatusCallback(IStatusCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.amap.location.sdk.fusion.ILocationService");
                    // The status callback is sent as a binder, so the service receives a Proxy for
                    // it through IStatusCallback.Stub.asInterface.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!this.mRemote.transact(5, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setStatusCallback(callback);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.amap.location.sdk.fusion.ILocationService
            public void reportEvent(String eventName, int eventValue, int isSoftware, String conf) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.amap.location.sdk.fusion.ILocationService");
                    data.writeString(eventName);
                    data.writeInt(eventValue);
                    // Written as an int exactly as given, with no 1 or 0 conversion.
                    data.writeInt(isSoftware);
                    data.writeString(conf);
                    if (!this.mRemote.transact(7, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().reportEvent(eventName, eventValue, isSoftware, conf);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.amap.location.sdk.fusion.ILocationService
            public void setAosProvider(ILocationAosProvider provider) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.amap.location.sdk.fusion.ILocationService");
                    // The provider is passed as its binder so the service can call into it across
                    // the process boundary.
                    data.writeStrongBinder(provider != null ? provider.asBinder() : null);
                    if (!this.mRemote.transact(8, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setAosProvider(provider);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.amap.location.sdk.fusion.ILocationService
            public void sendData(byte[] payload) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.amap.location.sdk.fusion.ILocationService");
                    // writeByteArray writes the length before the bytes, which lets
                    // createByteArray rebuild the array, or null, on the other side.
                    data.writeByteArray(payload);
                    if (!this.mRemote.transact(9, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendData(payload);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Returns the shared Proxy.sDefaultImpl that every Proxy method consults when transact
         * returns false.
         */
        public static ILocationService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: each void method does nothing, getGnssState returns 0, and queryData
     * and asBinder return null.
     */
    class Default implements ILocationService {
        @Override
        public void stopLocation() throws RemoteException {}

        @Override
        public void requestLocation(int fixInterval, long fixDistance, float enableGNSS, boolean lowPowerRequest, ILocationCallback callback) throws RemoteException {}

        @Override
        public void setAosProvider(ILocationAosProvider provider) throws RemoteException {}

        @Override
        public void setLocationCallback(ILocationCallback callback) throws RemoteException {}

        @Override
        public void setLocationCallbackWithInterval(ILocationCallback callback, long fixInterval, boolean fastWorking) throws RemoteException {}

        @Override
        public void setStatusCallback(IStatusCallback callback) throws RemoteException {}

        @Override
        public void setSessionId(String sessionId) throws RemoteException {}

        @Override
        public void reportEvent(String eventName, int eventValue, int isSoftware, String conf) throws RemoteException {}

        @Override
        public void sendData(byte[] data) throws RemoteException {}

        @Override
        public IBinder asBinder() {
            // With no binder, this object cannot be passed as a binder argument to another
            // process.
            return null;
        }

        @Override
        public int getGnssState() throws RemoteException {
            // Callers using Default receive 0 as the GNSS state.
            return 0;
        }

        @Override
        public String queryData(String request) throws RemoteException {
            return null;
        }

        @Override
        public void pause() throws RemoteException {}

        @Override
        public void resume() throws RemoteException {}

        @Override
        public void destroy() throws RemoteException {}
    }
}
