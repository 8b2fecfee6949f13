/*
 * Feeds each received byte chunk to WebSocketDataDispatcher for the handshake object. Chunks with
 * unconsumed bytes wait in its pendingBuffers list, so later arrivals are dispatched in arrival
 * order. pendingBuffers is null whenever nothing is waiting.
 */
package unnamed;

import com.amap.api.services.support.WebSocketDataDispatcher;
import com.amap.api.services.support.ByteBufferQueue;

import java.util.LinkedList;

public final class ByteQueueReader extends DataQueueReader {
    public final WebSocketHandshake reader;

    public ByteQueueReader(WebSocketHandshake reader, ServerHolder serverHolder) {
        super(serverHolder);
        this.reader = reader;
    }

    @Override
    public final void onDataReceived(byte[] bytes) {
        WebSocketHandshake reader = this.reader;
        ByteBufferQueue decoder = new ByteBufferQueue(bytes);

        // Fast path: with no backlog the chunk is dispatched at once, and only leftover bytes
        // create the list.
        if (reader.pendingBuffers == null) {
            WebSocketDataDispatcher.dispatch(reader, decoder);
            if (decoder.remaining > 0) {
                // We need to process the remaining bytes later, so gotta stash them.
                reader.pendingBuffers = new LinkedList<>();
                reader.pendingBuffers.add(decoder);
            }
        } else {
            // Queue the new data behind what is still pending
            reader.pendingBuffers.add(decoder);
            while (!reader.pendingBuffers.isEmpty() && !reader.stream.isPaused()) {
                ByteBufferQueue pending = reader.pendingBuffers.remove();
                WebSocketDataDispatcher.dispatch(reader, pending);
                if (pending.remaining > 0) {
                    // Leftover bytes go back to the front so they are dispatched before any later
                    // chunk.
                    reader.pendingBuffers.add(0, pending);
                }
            }

            // Resetting to null lets the next call take the fast path again.
            if (reader.pendingBuffers.size() == 0) {
                reader.pendingBuffers = null;
            }
        }
    }
}
