package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.yunos.carkitsdk.ConnectionStatusInfo;
import com.yunos.carkitsdk.TransferInfo;

import java.util.List;

/**
 * What a client of the car kit service (CarKitService) is told: that another registration under
 * its id replaced it, the ids of the clients now registered, the state of the link to the car, the
 * state of its file transfers, and the commands that the car's components send it.
 */
public interface CarKitCallback extends IInterface {
    void onReplaced() throws RemoteException;

    void onClientsChanged(List<String> clientIds) throws RemoteException;

    void onConnectionStatus(ConnectionStatusInfo info) throws RemoteException;

    void onTransferStatus(TransferInfo info) throws RemoteException;

    /** A command from the car's component srcComId to this client (dstComId). */
    void onCommand(long srcComId, long dstComId, int cmd, String msg) throws RemoteException;
}
