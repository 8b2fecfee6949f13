package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.yunos.carkitsdk.TransferInfo;

/**
 * The binder interface of the car kit service (CarKitService): clients register under an id,
 * link the phone to the car, and send commands, chats, shares and files to it.
 */
public interface CarKitInterface extends IInterface {
    int registerClient(long connId, CarKitCallback callback) throws RemoteException;

    void unregisterClient(long connId) throws RemoteException;

    void ping() throws RemoteException;

    void keepAlive() throws RemoteException;

    void test() throws RemoteException;

    void login(String user, String token) throws RemoteException;

    void logout() throws RemoteException;

    void setPhoneName(String name) throws RemoteException;

    int connect(String deviceId) throws RemoteException;

    void disconnect(String deviceId) throws RemoteException;

    String getDeviceName() throws RemoteException;

    int queryStatus(String key, String value) throws RemoteException;

    boolean isAvailable(String name) throws RemoteException;

    void notifyEvent(String event, String data) throws RemoteException;

    int sendCommand(long connId, long taskId, int eventType, String detail) throws RemoteException;

    void sendChat(String sender, String receiver, String text) throws RemoteException;

    void sendShare(String sender, String receiver, String url, String text) throws RemoteException;

    int sendFile(long connId, long taskId, String path, String extra) throws RemoteException;

    void startTransfer(int transferId, String filePath, int state, long length, boolean flag) throws RemoteException;

    void updateTransfer(TransferInfo info) throws RemoteException;

    /**
     * The service side; clients in the app's process reach the service itself through the binder.
     */
    abstract class Stub extends Binder implements CarKitInterface {
        public static final String DESCRIPTOR = "unnamed.CarKitInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
