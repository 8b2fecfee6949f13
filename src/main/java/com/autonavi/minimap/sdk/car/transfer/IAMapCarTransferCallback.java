package com.autonavi.minimap.sdk.car.transfer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The car side's callback of a car hand-off connection (an AIDL interface): its transfer mode,
 * whether a transfer page is open, and the data handed over.
 */
public interface IAMapCarTransferCallback extends IInterface {
    String DESCRIPTOR = "com.autonavi.minimap.sdk.car.transfer.IAMapCarTransferCallback";

    String getCarTransferMode() throws RemoteException;

    void onCarTransferPageExistStateChanged(boolean exists) throws RemoteException;

    void onTransferCallback(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IAMapCarTransferCallback {
        static final int TRANSACTION_getCarTransferMode = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onCarTransferPageExistStateChanged = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onTransferCallback = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAMapCarTransferCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAMapCarTransferCallback) {
                return (IAMapCarTransferCallback) local;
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
                case TRANSACTION_getCarTransferMode:
                    data.enforceInterface(DESCRIPTOR);
                    String mode = getCarTransferMode();
                    reply.writeNoException();
                    reply.writeString(mode);
                    return true;
                case TRANSACTION_onCarTransferPageExistStateChanged:
                    data.enforceInterface(DESCRIPTOR);
                    onCarTransferPageExistStateChanged(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onTransferCallback:
                    data.enforceInterface(DESCRIPTOR);
                    onTransferCallback(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements IAMapCarTransferCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getCarTransferMode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getCarTransferMode, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCarTransferPageExistStateChanged(boolean exists) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(exists ? 1 : 0);
                    mRemote.transact(TRANSACTION_onCarTransferPageExistStateChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onTransferCallback(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onTransferCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
