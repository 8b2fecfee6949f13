package com.amap.api.services.a;

import com.amap.api.services.support.x5;
import java.nio.ByteBuffer;

import unnamed.ByteStreamParser;
import unnamed.DataAvailableListener;
import unnamed.ServerBase;

/**
 * 填充CRC计算参数
 */
public final class fc implements DataAvailableListener {
    public final ec$a a;

    public fc(ec$a state) {
        a = state;
    }

    @Override
    public void onDataAvailable(ServerBase global, x5 decoder) {
        if (a.b) {
            while (decoder.a.size() > 0) {
                ByteBuffer nextBuffer = decoder.a.remove();
                // The count is reduced before the buffer is released back to the pool.
                decoder.c -= nextBuffer.remaining();
                a.this$0.k.update(nextBuffer.array(), nextBuffer.arrayOffset() + nextBuffer.position(), nextBuffer.remaining());
                x5.c(nextBuffer);
            }
        }
        decoder.b();
        if (a.b) {
            final ByteStreamParser parser = a.val$d;
            gc listener = new gc(a);
            // Queues a request for the next 2 bytes, handled by gc.
            parser.pending.add(new ByteStreamParser.PendingRead(2, listener));
        } else {
            // Otherwise clears the flag and hands the stream back to the original emitter.
            a.this$0.j = false;
            a.this$0.setDataEmitter(a.val$c);
        }
    }
}
