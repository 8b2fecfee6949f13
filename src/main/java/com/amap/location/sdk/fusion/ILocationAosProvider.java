package com.amap.location.sdk.fusion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract through which the host process signs (encrypts) requests for the location
 * process. Transaction 1 takes and returns a string, 2 a byte array.
 */
public interface ILocationAosProvider extends IInterface {

    String DESCRIPTOR = "com.amap.location.sdk.fusion.ILocationAosProvider";

    String aosEncrypt(String data) throws RemoteException;

    byte[] aosEncrypt(byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements ILocationAosProvider {
        static final int TRANSACTION_ENCRYPT_STRING = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_ENCRYPT_BINARY = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILocationAosProvider asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ILocationAosProvider) {
                return (ILocationAosProvider) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_ENCRYPT_STRING:
                    data.enforceInterface(DESCRIPTOR);
                    String text = aosEncrypt(data.readString());
                    reply.writeNoException();
                    reply.writeString(text);
                    return true;
                case TRANSACTION_ENCRYPT_BINARY:
                    data.enforceInterface(DESCRIPTOR);
                    byte[] bytes = aosEncrypt(data.createByteArray());
                    reply.writeNoException();
                    reply.writeByteArray(bytes);
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ILocationAosProvider {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String aosEncrypt(String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(text);
                    mRemote.transact(TRANSACTION_ENCRYPT_STRING, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public byte[] aosEncrypt(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(bytes);
                    mRemote.transact(TRANSACTION_ENCRYPT_BINARY, data, reply, 0);
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
