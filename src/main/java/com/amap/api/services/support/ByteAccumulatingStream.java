/*
 * Collects every byte array passed to write in an in-memory buffer, and hands the whole batch out
 * when encode is called before starting a fresh buffer.
 */
package com.amap.api.services.support;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ByteAccumulatingStream extends ByteEncoder {
    public ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public ByteAccumulatingStream(RequestHeaderEncoder chain) {
        super(chain);
    }

    @Override
    public final void write(byte[] input) {
        try {
            this.buffer.write(input);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Encode ignores its argument and returns everything written since the last drain.
     */
    @Override
    public final byte[] encode(byte[] input) {
        byte[] array = this.buffer.toByteArray();
        try {
            this.buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Replacing the buffer after copying it out is what resets the batch, because closing a
        // ByteArrayOutputStream does not clear it.
        this.buffer = new ByteArrayOutputStream();
        return array;
    }
}
