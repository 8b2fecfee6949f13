package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class WebSocketHandshakeTest {

    @Test
    public void framesBecomeMessagesAndPingsArePonged() throws Exception {
        SocketEventLoop server = new SocketEventLoop("websocket-test");
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Socket client = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
            Socket peer = listener.accept();
            WebSocketHandshake webSocket = new WebSocketHandshake(new NetworkSocket(server, client));
            final StringBuilder received = new StringBuilder();
            final CountDownLatch gotMessage = new CountDownLatch(1);
            webSocket.dataCallback = (socket, data) -> {
                received.append(data.readString(StandardCharsets.UTF_8));
                gotMessage.countDown();
            };

            OutputStream out = peer.getOutputStream();
            // "hel" as a text frame without FIN, then "lo" as its final continuation, sent in
            // pieces that split the second frame's header.
            out.write(new byte[] {0x01, 0x03, 'h', 'e', 'l', (byte) 0x80});
            out.flush();
            Thread.sleep(50);
            out.write(new byte[] {0x02, 'l', 'o'});
            out.flush();
            assertTrue(gotMessage.await(5, TimeUnit.SECONDS));
            assertEquals("hello", received.toString());

            out.write(new byte[] {(byte) 0x89, 0x01, 'p'});
            out.flush();
            DataInputStream in = new DataInputStream(peer.getInputStream());
            byte[] pong = new byte[7];
            in.readFully(pong);
            assertEquals((byte) 0x8A, pong[0]);
            assertEquals((byte) 0x81, pong[1]);
            assertArrayEquals(new byte[] {'p'}, new byte[] {(byte) (pong[6] ^ pong[2])});
            peer.close();
        }
    }
}
