package com.amap.api.services.a;

import com.amap.api.services.support.ByteBufferQueue;
import unnamed.AsyncSocket;
import unnamed.DataAvailableListener;

// Buffers an incoming AsyncSocket stream until it has staged b bytes, then
// satisfies the downstream DataAvailableListener in one shot.
public final class FixedLengthDataListener implements DataAvailableListener {

    public DataAvailableListener a; // set while a request is pending
    public int b;                   // bytes needed before forwarding
    public final ByteBufferQueue c = new ByteBufferQueue();   // staging area

    @Override
    public final void onDataAvailable(AsyncSocket socket, ByteBufferQueue byteDecoder) {
        boolean forwarded;
        do {
            // Copies only up to the target, so bytes beyond b stay in byteDecoder.
            int needed = b - c.c;
            int available = byteDecoder.c;
            int toCopy = Math.min(available, needed);

            byteDecoder.a(c, toCopy);

            if (b > c.c) {
                // still waiting for more
                forwarded = false;
            } else {
                // buffer is now at/over target → forward once and clear the slot
                DataAvailableListener listener = a;
                // The slot is cleared before the callback, so the callback may set a new listener
                // and b.
                a = null;
                // a must be non-null whenever this point is reached, or this line throws.
                listener.onDataAvailable(socket, c);
                forwarded = true;
            }
        } while (forwarded && a != null);
    }
}
