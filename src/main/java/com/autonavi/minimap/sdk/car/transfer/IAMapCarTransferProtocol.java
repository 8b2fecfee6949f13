package com.autonavi.minimap.sdk.car.transfer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What the car side calls on the app over a car hand-off connection (an AIDL interface):
 * connection changes, request commands, whether a transfer page is open, and its callback.
 */
public interface IAMapCarTransferProtocol extends IInterface {
    String DESCRIPTOR = "com.autonavi.minimap.sdk.car.transfer.IAMapCarTransferProtocol";

    void onCarConnected() throws RemoteException;

    void onCarDisConnected() throws RemoteException;

    void onReceiveCarRequestCommand(Bundle bundle) throws RemoteException;

    boolean isExistCarTransferPage() throws RemoteException;

    void setCarTransferCallback(IAMapCarTransferCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IAMapCarTransferProtocol {
        static final int TRANSACTION_onCarConnected = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onCarDisConnected = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onReceiveCarRequestCommand = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_isExistCarTransferPage = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setCarTransferCallback = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onCarConnected:
                    data.enforceInterface(DESCRIPTOR);
                    onCarConnected();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onCarDisConnected:
                    data.enforceInterface(DESCRIPTOR);
                    onCarDisConnected();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onReceiveCarRequestCommand:
                    data.enforceInterface(DESCRIPTOR);
                    onReceiveCarRequestCommand(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isExistCarTransferPage:
                    data.enforceInterface(DESCRIPTOR);
                    boolean exists = isExistCarTransferPage();
                    reply.writeNoException();
                    reply.writeInt(exists ? 1 : 0);
                    return true;
                case TRANSACTION_setCarTransferCallback:
                    data.enforceInterface(DESCRIPTOR);
                    setCarTransferCallback(IAMapCarTransferCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
