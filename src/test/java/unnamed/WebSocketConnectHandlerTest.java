package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.amap.api.services.a.WebSocketUpgradeRequest;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class WebSocketConnectHandlerTest {

    /** A response with the status and headers given; close() is recorded. */
    private static DecodeConfig response(int status, HttpHeaders headers, AtomicBoolean closed) {
        return (DecodeConfig) Proxy.newProxyInstance(DecodeConfig.class.getClassLoader(),
                new Class<?>[]{DecodeConfig.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLimit":
                            return status;
                        case "getResolver":
                            return headers;
                        case "close":
                            closed.set(true);
                            return null;
                        default:
                            return null;
                    }
                });
    }

    private static HttpHeaders upgrade(String accept) {
        HttpHeaders headers = new HttpHeaders();
        headers.addHeader("Upgrade", "websocket");
        headers.addHeader("Sec-WebSocket-Accept", accept);
        return headers;
    }

    @Test
    public void anUpgradeAnsweringTheRequestKeyGivesAWebSocket() {
        WebSocketUpgradeRequest request = new WebSocketUpgradeRequest(Uri.parse("ws://push.example.org/socket"));
        String key = request.getHeaders().getHeader("Sec-WebSocket-Key");
        SimpleFuture<Object> future = new SimpleFuture<>();
        AtomicBoolean closed = new AtomicBoolean();

        new WebSocketConnectHandler(future, request)
                .onConnectCompleted(null, response(101, upgrade(WebSocketHandshake.acceptKeyOf(key)), closed));

        assertNull(future.exception);
        assertTrue(future.result instanceof WebSocketHandshake);
        assertFalse(closed.get());
    }

    @Test
    public void aWrongAcceptKeyOrStatusClosesTheConnectionWithAHandshakeError() {
        WebSocketUpgradeRequest request = new WebSocketUpgradeRequest(Uri.parse("ws://push.example.org/socket"));
        String key = request.getHeaders().getHeader("Sec-WebSocket-Key");

        SimpleFuture<Object> wrongKey = new SimpleFuture<>();
        AtomicBoolean closed = new AtomicBoolean();
        new WebSocketConnectHandler(wrongKey, request)
                .onConnectCompleted(null, response(101, upgrade(WebSocketHandshake.acceptKeyOf(key + "x")), closed));
        assertTrue(wrongKey.exception instanceof WebSocketHandshakeException);
        assertTrue(closed.get());

        SimpleFuture<Object> notSwitched = new SimpleFuture<>();
        AtomicBoolean closed2 = new AtomicBoolean();
        new WebSocketConnectHandler(notSwitched, request)
                .onConnectCompleted(null, response(200, upgrade(WebSocketHandshake.acceptKeyOf(key)), closed2));
        assertTrue(notSwitched.exception instanceof WebSocketHandshakeException);
        assertTrue(closed2.get());
    }
}
