package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Connects to a resolved address for {@link AddressResolveCallback}. The connect blocks a thread
 * of its own; its outcome comes back on the server thread, where it completes the pending
 * connection and tells the callback, unless the connection was cancelled meanwhile.
 */
public final class ConnectSocketTask implements Runnable {
    public static final int CONNECT_TIMEOUT_MS = 30000;

    public final SocketEventLoop server;
    public final SocketEventLoop.PendingConnection pending;
    public final SocketConnectCallback callback;
    public final InetSocketAddress address;

    public ConnectSocketTask(SocketEventLoop server, SocketEventLoop.PendingConnection pending, SocketConnectCallback callback, InetSocketAddress address) {
        this.server = server;
        this.pending = pending;
        this.callback = callback;
        this.address = address;
    }

    @Override
    public void run() {
        if (pending.isCancelled()) {
            return;
        }
        Thread connector = new Thread(new Runnable() {
            @Override
            public void run() {
                final Socket socket = new Socket();
                try {
                    socket.connect(address, CONNECT_TIMEOUT_MS);
                    server.post(new Runnable() {
                        @Override
                        public void run() {
                            finish(null, socket);
                        }
                    });
                } catch (final IOException e) {
                    close(socket);
                    server.post(new Runnable() {
                        @Override
                        public void run() {
                            finish(e, null);
                        }
                    });
                }
            }
        }, "ConnectSocketTask");
        connector.setDaemon(true);
        connector.start();
    }

    public final void finish(Exception e, Socket socket) {
        if (pending.isCancelled()) {
            close(socket);
            return;
        }
        AsyncSocket connected = socket == null ? null : new NetworkSocket(server, socket);
        if (pending.setComplete(e, connected)) {
            callback.onConnectCompleted(e, connected);
        } else if (connected != null) {
            connected.close();
        }
    }

    public static void close(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
