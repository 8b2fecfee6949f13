package unnamed;

import android.util.Base64;

import com.amap.api.services.support.ByteBufferQueue;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;

/**
 * A websocket over a socket whose upgrade the server accepted. Frames are read from the socket's
 * data; what arrives while the socket is paused waits in pendingBuffers.
 */
public class WebSocketHandshake {
    /** Fixed GUID that the accept key is derived with (RFC 6455, 1.3). */
    public static final String MAGIC = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    public final AsyncSocket stream;
    public LinkedList<ByteBufferQueue> pendingBuffers;
    /** Where the payloads of the messages received go. */
    public DataAvailableListener dataCallback;
    /** Reads the frames and writes this side's frames; null on a socket that can't be written. */
    public ByteQueueReader reader;

    public WebSocketHandshake(AsyncSocket stream) {
        this.stream = stream;
        // The frames are read from a socket that can also be written, for the pong and close
        // replies.
        if (stream instanceof ServerHolder) {
            reader = new ByteQueueReader(this, (ServerHolder) stream);
        }
    }

    /** Sends a text message, on the socket's server thread, where the replies are written too. */
    public void send(String text) {
        final byte[] payload = text.getBytes(StandardCharsets.UTF_8);
        if (reader == null) {
            return;
        }
        stream.getServer().post(new Runnable() {
            @Override
            public void run() {
                reader.sendFrame(DataQueueReader.OP_TEXT, payload);
            }
        });
    }

    /**
     * The websocket of the response, or null when the server did not complete the upgrade: a
     * status other than 101, no "Upgrade: websocket", or an accept key that does not answer the
     * request's Sec-WebSocket-Key.
     */
    public static WebSocketHandshake validate(HttpHeaders requestHeaders, DecodeConfig response) {
        if (response == null || response.getLimit() != 101) {
            return null;
        }
        HttpHeaders responseHeaders = response.getResolver();
        if (responseHeaders == null || !"websocket".equalsIgnoreCase(responseHeaders.getHeader("Upgrade"))) {
            return null;
        }
        String accept = responseHeaders.getHeader("Sec-WebSocket-Accept");
        String key = requestHeaders == null ? null : requestHeaders.getHeader("Sec-WebSocket-Key");
        if (accept == null || key == null || !accept.trim().equals(acceptKeyOf(key))) {
            return null;
        }
        return new WebSocketHandshake(response.getOptions());
    }

    public static String acceptKeyOf(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest((key.trim() + MAGIC).getBytes(StandardCharsets.US_ASCII));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
