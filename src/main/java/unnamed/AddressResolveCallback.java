/*
 * Carries on an outgoing connection once host name resolution finishes. onCompleted joins the
 * resolved InetAddress with the port of the requested address and schedules a ConnectSocketTask on
 * the socket event loop. On failure the error goes to both the connect callback and the future. On
 * success the future completes with a PendingConnection, which is also handed to the scheduled
 * task.
 */
package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class AddressResolveCallback implements CompletionCallback {
    public final SocketConnectCallback connectCallback;
    public final InetSocketAddress remoteAddress;
    public final SimpleFuture resultFuture;
    public final SocketEventLoop socketServer;

    public AddressResolveCallback(SocketEventLoop socketServer2, SocketConnectCallback connectCallback2, SimpleFuture simpleFuture, InetSocketAddress inetSocketAddress) {
        this.socketServer = socketServer2;
        this.connectCallback = connectCallback2;
        this.resultFuture = simpleFuture;
        this.remoteAddress = inetSocketAddress;
    }

    @Override
    public final void onCompleted(Exception ex, Object result) {
        // Cast before the error check; a null result casts to null without failing.
        InetAddress resolvedAddress = (InetAddress) result;
        if (ex != null) {
            this.connectCallback.onConnectCompleted(ex, null);
            this.resultFuture.setComplete(ex);
            return;
        }
        // Only the port comes from remoteAddress; for example, a resolved address with requested
        // port 443 becomes that address on port 443.
        InetSocketAddress address = new InetSocketAddress(resolvedAddress, this.remoteAddress.getPort());
        SocketEventLoop.PendingConnection pendingConnection = new SocketEventLoop.PendingConnection();
        // connect on the server's own thread, without delay
        this.socketServer.postDelayed(new ConnectSocketTask(this.socketServer, pendingConnection, this.connectCallback, address), 0L);
        // The future completes right away with the pending connection, before the scheduled
        // connect has run.
        this.resultFuture.setComplete(pendingConnection);
    }
}
