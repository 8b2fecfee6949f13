package com.amap.api.services.support;

/**
 * A chain stage that converts the output of the stage it wraps.
 */
public abstract class ConvType extends ByteEncoder {
    public ConvType(ByteEncoder inner) {
        super(inner);
    }

    public abstract byte[] convert(byte[] data) throws Exception;

    @Override
    public final byte[] encode(byte[] data) throws Exception {
        return convert(data);
    }
}
