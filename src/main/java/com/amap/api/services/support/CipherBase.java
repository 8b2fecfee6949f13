package com.amap.api.services.support;

/**
 * One stage of a byte cipher chain: encrypt runs the next stage first and this stage on its
 * output.
 */
public abstract class CipherBase {
    public final CipherBase next;

    public CipherBase() {
        this.next = null;
    }

    public CipherBase(CipherBase next) {
        this.next = next;
    }

    public abstract byte[] encode(byte[] data);

    public final byte[] encrypt(byte[] data) {
        byte[] input = this.next == null ? data : this.next.encrypt(data);
        return encode(input);
    }
}
