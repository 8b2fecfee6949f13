package com.amap.api.services.support;

/**
 * One stage of a byte encoding chain. A collecting stage takes data through update, and result
 * drains it through encode and hands it on to the next stage; a plain stage works through
 * process, where the next stage's output is its input.
 */
public abstract class ByteEncoder {
    public final ByteEncoder next;
    // The last bytes that the stage gave out.
    public byte[] encoded;

    public ByteEncoder() {
        this.next = null;
    }

    public ByteEncoder(ByteEncoder next) {
        this.next = next;
    }

    /**
     * Collects data for a later result; plain stages ignore it.
     */
    public void write(byte[] data) {
    }

    /**
     * The stage's own work on the data.
     */
    public abstract byte[] encode(byte[] data) throws Exception;

    public final void update(byte[] data) {
        write(data);
    }

    /**
     * Drains what was collected and passes it down the chain; null when a stage fails.
     */
    public final byte[] result() {
        try {
            byte[] out = encode(null);
            return this.next == null ? out : this.next.process(out);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Runs the next stage on the data first, then this one.
     */
    public byte[] process(byte[] data) throws Exception {
        byte[] input = this.next == null ? data : this.next.process(data);
        return encode(input);
    }
}
