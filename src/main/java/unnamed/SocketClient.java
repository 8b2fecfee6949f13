package unnamed;

import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The one client socket of the Wi-Fi P2P file transfer: the receiving side connects it to the
 * group owner and then reads from it.
 */
public final class SocketClient {
    private static final String TAG = "SocketClient";
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final SocketClient INSTANCE = new SocketClient();

    public Socket socket;

    public static SocketClient getInstance() {
        return INSTANCE;
    }

    /**
     * Connects a new socket, closing the previous one; on failure getSocket gives null.
     */
    public synchronized void connect(String address, int port) {
        close();
        Socket candidate = new Socket();
        try {
            candidate.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT_MS);
            socket = candidate;
        } catch (IOException | IllegalArgumentException e) {
            FileTransferLog.error(TAG, "connect " + address + ":" + port + " failed: " + Log.getStackTraceString(e));
            try {
                candidate.close();
            } catch (IOException ignored) {
            }
        }
    }

    public synchronized Socket getSocket() {
        return socket;
    }

    public synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }
}
