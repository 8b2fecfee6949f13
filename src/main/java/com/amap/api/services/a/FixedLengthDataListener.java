package com.amap.api.services.a;

import com.amap.api.services.support.ByteBufferQueue;
import unnamed.AsyncSocket;
import unnamed.DataAvailableListener;

// Buffers an incoming AsyncSocket stream until it has staged neededBytes bytes, then
// satisfies the downstream DataAvailableListener in one shot.
public final class FixedLengthDataListener implements DataAvailableListener {

    public DataAvailableListener pendingListener; // set while a request is pending
    public int neededBytes;                   // bytes needed before forwarding
    public final ByteBufferQueue buffer = new ByteBufferQueue();   // staging area

    @Override
    public final void onDataAvailable(AsyncSocket socket, ByteBufferQueue byteDecoder) {
        boolean forwarded;
        do {
            // Copies only up to the target, so bytes beyond neededBytes stay in byteDecoder.
            int needed = neededBytes - buffer.remaining;
            int available = byteDecoder.remaining;
            int toCopy = Math.min(available, needed);

            byteDecoder.moveTo(buffer, toCopy);

            if (neededBytes > buffer.remaining) {
                // still waiting for more
                forwarded = false;
            } else {
                // buffer is now at/over target → forward once and clear the slot
                DataAvailableListener listener = pendingListener;
                // The slot is cleared before the callback, so the callback may set a new listener
                // and neededBytes.
                pendingListener = null;
                // pendingListener must be non-null whenever this point is reached, or this line throws.
                listener.onDataAvailable(socket, buffer);
                forwarded = true;
            }
        } while (forwarded && pendingListener != null);
    }
}
