/*
 * Binder interface for a permission result; Stub unpacks transactions, calling onSuccess for code
 * 1 and onFail with an int state and string reason for code 2, answering interface queries with
 * the descriptor and passing other codes to Binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PermissionCallback extends IInterface {
    void onFail(int state, String reason);
    void onSuccess();

    public static abstract class Stub extends Binder implements PermissionCallback {

        private static final String DESCRIPTOR = "com.mcs.aidl.INotifiPermissionCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    // enforceInterface throws a SecurityException unless the sender wrote this
                    // same descriptor first.
                    data.enforceInterface(DESCRIPTOR);
                    this.onSuccess();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    // Read order must match the sender's write order: the int state, then the
                    // reason.
                    int state = data.readInt();
                    String reason = data.readString();
                    this.onFail(state, reason);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
