/*
 * Declares a Binder IPC interface under the descriptor "com.yunos.carkitsdk.IAliTransferService",
 * together with a server-side stub that turns incoming Parcels into calls on these methods. The
 * caller writes the interface token and then the arguments in a fixed order. onTransact picks the
 * method by transaction code, reads the arguments in that order, and calls the method as
 * implemented by a subclass. It then writes a no-exception marker followed by any result. The stub
 * serves as its own binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.yunos.carkitsdk.TransferInfo;

public interface IAliTransferService extends IInterface {
    int createSession(long first, long second, int type, String value) throws RemoteException;

    int createTransfer(long first, long second, String third, String fourth) throws RemoteException;

    int startTransfer(String first, String second) throws RemoteException;

    void cancelTransfer(long id) throws RemoteException;

    void release() throws RemoteException;

    int queryState(String key) throws RemoteException;

    void clearSessions() throws RemoteException;

    void putExtra(String key, String value) throws RemoteException;

    /**
     * The callback crosses the process boundary as a binder and reaches this method already
     * wrapped as a TransferCallback.
     */
    int registerCallback(long id, TransferCallback transferCallback) throws RemoteException;

    void disconnect(String target) throws RemoteException;

    void sendFile(String first, String second, String third, String fourth) throws RemoteException;

    /**
     * The boolean flag travels as an int, where any non-zero value means true.
     */
    void sendMessage(int what, String text, int arg, long id, boolean flag) throws RemoteException;

    void bindDevice(String first, String second) throws RemoteException;

    void reset() throws RemoteException;

    void removeDevice(String device) throws RemoteException;

    void notifyEvent(String first, String second, String third) throws RemoteException;

    /**
     * The argument may be null when the caller marked the object as absent.
     */
    void updateTransfer(TransferInfo transferInfo) throws RemoteException;

    String getVersion() throws RemoteException;

    void test() throws RemoteException;

    boolean isAvailable(String name) throws RemoteException;

    /**
     * Binder-side base class: a subclass implements the interface methods, and this class
     * dispatches incoming transactions to them.
     */
    public static abstract class AliTransferServiceStub extends Binder implements IAliTransferService {
        public AliTransferServiceStub() {
            // Attaching the descriptor lets queryLocalInterface return this object directly to
            // callers in the same process, so those calls skip marshalling.
            attachInterface(this, "com.yunos.carkitsdk.IAliTransferService");
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Transaction codes do not follow declaration order: for example, 2 is registerCallback,
         * 15 is createTransfer and 20 is isAvailable. Each handled code returns true to tell
         * Binder it was consumed.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // enforceInterface throws a SecurityException when the caller's token does not
                    // match the descriptor, so mismatched clients fail before any argument is
                    // read.
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    // Java evaluates arguments left to right, so the Parcel is read in the order
                    // the caller wrote it: two longs, an int, then a string. If the writer used a
                    // different order, every field would be misread.
                    int createSession = createSession(
                            data.readLong(),
                            data.readLong(),
                            data.readInt(),
                            data.readString()
                    );
                    reply.writeNoException();
                    reply.writeInt(createSession);
                    return true;
                case 2:
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    // The raw IBinder is read with readStrongBinder and converted through
                    // TransferCallbackStub.asInterface before registerCallback sees it.
                    int registerCallback = registerCallback(
                            data.readLong(),
                            TransferCallback.TransferCallbackStub.asInterface(
                                    data.readStrongBinder()
                            )
                    );
                    reply.writeNoException();
                    reply.writeInt(registerCallback);
                    return true;
                case 3:
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    // Void methods write only the no-exception marker, so the reply carries no
                    // value.
                    cancelTransfer(data.readLong());
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    int queryState = queryState(data.readString());
                    reply.writeNoException();
                    reply.writeInt(queryState);
                    return true;
                case 5:
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    disconnect(data.readString());
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    String version = getVersion();
                    reply.writeNoException();
                    reply.writeString(version);
                    return true;
                case 7:
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    int startTransfer = startTransfer(
                            data.readString(),
                            data.readString()
                    );
                    reply.writeNoException();
                    reply.writeInt(startTransfer);
                    return true;
                case 8:
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    removeDevice(data.readString());
                    reply.writeNoException();
                    return true;
                case 9:
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    bindDevice(
                            data.readString(),
                            data.readString()
                    );
                    reply.writeNoException();
                    return true;
                case 10:
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    // A leading int tells whether a TransferInfo follows: 0 gives null, and any
                    // other value makes TransferInfo.CREATOR read the object from the rest of the
                    // Parcel.
                    updateTransfer(data.readInt() != 0 ? (TransferInfo) TransferInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 11:
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    notifyEvent(
                            data.readString(),
                            data.readString(),
                            data.readString()
                    );
                    reply.writeNoException();
                    return true;
                case 12:
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    sendFile(
                            data.readString(),
                            data.readString(),
                            data.readString(),
                            data.readString()
                    );
                    reply.writeNoException();
                    return true;
                case 13:
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    test();
                    reply.writeNoException();
                    return true;
                case 14:
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    // The wire order here is int, string, int, long, and then an int that becomes
                    // the boolean (non-zero means true).
                    sendMessage(
                            data.readInt(),
                            data.readString(),
                            data.readInt(),
                            data.readLong(),
                            data.readInt() != 0
                    );
                    reply.writeNoException();
                    return true;
                case 15:
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    int createTransfer = createTransfer(
                            data.readLong(),
                            data.readLong(),
                            data.readString(),
                            data.readString()
                    );
                    reply.writeNoException();
                    reply.writeInt(createTransfer);
                    return true;
                case 16:
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    putExtra(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case 17:
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    clearSessions();
                    reply.writeNoException();
                    return true;
                case 18:
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    release();
                    reply.writeNoException();
                    return true;
                case 19:
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    reset();
                    reply.writeNoException();
                    return true;
                case 20:
                    data.enforceInterface("com.yunos.carkitsdk.IAliTransferService");
                    boolean isAvailable = isAvailable(data.readString());
                    reply.writeNoException();
                    // The boolean result is written as an int, 1 for true and 0 for false.
                    reply.writeInt(isAvailable ? 1 : 0);
                    return true;
                // This code skips the token check and the no-exception marker and replies with the
                // descriptor string alone.
                case 1598968902:
                    reply.writeString("com.yunos.carkitsdk.IAliTransferService");
                    return true;
                default:
                    // Unrecognised codes fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
