package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amap.api.services.support.ByteDecoder;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class AddressResolveCallbackTest {

    @Test
    public void resolvedAddressConnectsAndTheSocketCarriesDataBothWays() throws Exception {
        SocketEventLoop server = new SocketEventLoop("connect-test");
        try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            final AtomicReference<AsyncSocket> connected = new AtomicReference<>();
            final AtomicReference<Exception> error = new AtomicReference<>();
            final CountDownLatch done = new CountDownLatch(1);
            SimpleFuture<Object> result = new SimpleFuture<>();

            new AddressResolveCallback(server, (ex, socket) -> {
                error.set(ex);
                connected.set(socket);
                done.countDown();
            }, result, InetSocketAddress.createUnresolved("peer", peer.getLocalPort()))
                    .onCompleted(null, InetAddress.getLoopbackAddress());

            Socket accepted = peer.accept();
            assertTrue(done.await(5, TimeUnit.SECONDS));
            assertNull(error.get());
            AsyncSocket socket = connected.get();
            assertNotNull(socket);
            assertSame(socket, ((SocketEventLoop.PendingConnection) result.get()).get(5, TimeUnit.SECONDS));

            final StringBuilder received = new StringBuilder();
            final CountDownLatch gotData = new CountDownLatch(1);
            socket.setDataCallback((s, bb) -> {
                received.append(bb.readString(StandardCharsets.UTF_8));
                gotData.countDown();
            });
            OutputStream out = accepted.getOutputStream();
            out.write("hello".getBytes(StandardCharsets.UTF_8));
            out.flush();
            assertTrue(gotData.await(5, TimeUnit.SECONDS));
            assertEquals("hello", received.toString());

            ((ServerHolder) socket).write(new ByteDecoder("ping".getBytes(StandardCharsets.UTF_8)));
            byte[] in = new byte[4];
            InputStream peerIn = accepted.getInputStream();
            int n = 0;
            while (n < 4) {
                n += peerIn.read(in, n, 4 - n);
            }
            assertEquals("ping", new String(in, StandardCharsets.UTF_8));

            final CountDownLatch ended = new CountDownLatch(1);
            socket.setEndCallback(ex -> ended.countDown());
            accepted.close();
            assertTrue(ended.await(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void failedLookupFailsCallbackAndFuture() throws Exception {
        final AtomicReference<Exception> error = new AtomicReference<>();
        SimpleFuture<Object> result = new SimpleFuture<>();
        Exception lookupError = new Exception("no such host");

        new AddressResolveCallback(new SocketEventLoop("connect-test"), (ex, socket) -> error.set(ex), result,
                InetSocketAddress.createUnresolved("nowhere", 80)).onCompleted(lookupError, null);

        assertSame(lookupError, error.get());
        assertTrue(result.isDone());
        assertSame(lookupError, result.exception);
    }
}
