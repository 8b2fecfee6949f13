/*
 * Collects bytes from a socket's data queue until a newline byte (10), then passes everything
 * pending before it, decoded with the charset field, to the listener as one string. Bytes that
 * arrive without a newline are kept in pending so the next call continues the same line.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class LineDecoder implements DataAvailableListener {
    public final Charset charset = null;
    public LineListener listener;
    public com.amap.api.services.support.ByteBufferQueue pending = new com.amap.api.services.support.ByteBufferQueue();

    public interface LineListener {
        void onStringAvailable(String str);
    }

    public LineDecoder(int i) {
    }

    @Override // unnamed.DataAvailableListener
    public final void onDataAvailable(AsyncSocket asyncSocket, com.amap.api.services.support.ByteBufferQueue data) {
        // Sized to all remaining input, so it cannot overflow even when no newline is found.
        ByteBuffer allocate = ByteBuffer.allocate(data.remaining);
        while (data.remaining > 0) {
            byte b = data.peekBuffer(1).get();
            data.remaining--;
            if (b == 10) {
                allocate.flip();
                this.pending.append(allocate);
                // The listener must be set before the first newline arrives; the newline byte
                // itself is not included.
                this.listener.onStringAvailable(this.pending.readString(this.charset));
                this.pending = new com.amap.api.services.support.ByteBufferQueue();
                // Only the first line is handled per call; any bytes after it in data are not read
                // here.
                return;
            }
            allocate.put(b);
        }
        allocate.flip();
        this.pending.append(allocate);
    }
}
