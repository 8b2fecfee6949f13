package unnamed;

import com.amap.api.services.support.ByteDecoder;
import com.amap.api.services.support.ByteBufferQueue;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Reads websocket frames (RFC 6455, 5.2) from a socket as they arrive: each whole text or binary
 * message, joined from its fragments, goes to onDataReceived; a ping is answered with a pong and a
 * close with a close, after which the socket is closed. What it sends is masked, as a client's
 * frames must be (5.3).
 */
public abstract class DataQueueReader implements DataAvailableListener {
    public static final int OP_CONTINUATION = 0;
    public static final int OP_TEXT = 1;
    public static final int OP_BINARY = 2;
    public static final int OP_CLOSE = 8;
    public static final int OP_PING = 9;
    public static final int OP_PONG = 10;

    public final ServerHolder socket;
    public final ByteArrayOutputStream message = new ByteArrayOutputStream();
    public final SecureRandom random = new SecureRandom();
    /** Bytes received that do not make a whole frame yet. */
    public byte[] pending = new byte[0];
    public boolean closed;

    public DataQueueReader(ServerHolder socket) {
        this.socket = socket;
        socket.setDataCallback(this);
    }

    /** The payload of one whole message. */
    public abstract void onDataReceived(byte[] bytes);

    @Override
    public void onDataAvailable(AsyncSocket source, ByteBufferQueue data) {
        byte[] received = new byte[data.remaining];
        data.read(received);
        byte[] all = Arrays.copyOf(pending, pending.length + received.length);
        System.arraycopy(received, 0, all, pending.length, received.length);
        pending = all;
        int used;
        while (!closed && (used = readFrame(pending)) > 0) {
            pending = Arrays.copyOfRange(pending, used, pending.length);
        }
    }

    /** Handles the first frame of data and returns its length, or 0 while it is not whole. */
    public final int readFrame(byte[] data) {
        if (data.length < 2) {
            return 0;
        }
        boolean fin = (data[0] & 0x80) != 0;
        int opcode = data[0] & 0x0F;
        boolean masked = (data[1] & 0x80) != 0;
        long length = data[1] & 0x7F;
        int pos = 2;
        if (length == 126) {
            if (data.length < 4) {
                return 0;
            }
            length = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
            pos = 4;
        } else if (length == 127) {
            if (data.length < 10) {
                return 0;
            }
            length = 0;
            for (int i = 2; i < 10; i++) {
                length = (length << 8) | (data[i] & 0xFF);
            }
            pos = 10;
        }
        int maskAt = pos;
        if (masked) {
            pos += 4;
        }
        if (length < 0 || data.length - pos < length) {
            return 0;
        }
        byte[] payload = Arrays.copyOfRange(data, pos, pos + (int) length);
        if (masked) {
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= data[maskAt + (i % 4)];
            }
        }
        onFrame(fin, opcode, payload);
        return pos + (int) length;
    }

    public void onFrame(boolean fin, int opcode, byte[] payload) {
        switch (opcode) {
            case OP_TEXT:
            case OP_BINARY:
                message.reset();
                // fall through: the first fragment of a message
            case OP_CONTINUATION:
                message.write(payload, 0, payload.length);
                if (fin) {
                    onDataReceived(message.toByteArray());
                    message.reset();
                }
                break;
            case OP_PING:
                sendFrame(OP_PONG, payload);
                break;
            case OP_CLOSE:
                closed = true;
                sendFrame(OP_CLOSE, payload);
                socket.close();
                break;
            default:
                // A pong, or an opcode this side does not use.
                break;
        }
    }

    public final void sendFrame(int opcode, byte[] payload) {
        int length = payload.length;
        int header = length < 126 ? 2 : length < 65536 ? 4 : 10;
        byte[] frame = new byte[header + 4 + length];
        frame[0] = (byte) (0x80 | opcode);
        if (length < 126) {
            frame[1] = (byte) (0x80 | length);
        } else if (length < 65536) {
            frame[1] = (byte) (0x80 | 126);
            frame[2] = (byte) (length >> 8);
            frame[3] = (byte) length;
        } else {
            frame[1] = (byte) (0x80 | 127);
            for (int i = 0; i < 8; i++) {
                frame[9 - i] = (byte) ((long) length >> (8 * i));
            }
        }
        byte[] mask = new byte[4];
        random.nextBytes(mask);
        System.arraycopy(mask, 0, frame, header, 4);
        for (int i = 0; i < length; i++) {
            frame[header + 4 + i] = (byte) (payload[i] ^ mask[i % 4]);
        }
        socket.write(new ByteDecoder(frame));
    }
}
