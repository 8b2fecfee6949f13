package com.autonavi.jni.ae.bl;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Flat buffer that Java and the native engines pass values through, in the order they were
 * written. reset() moves back to the start: a reader calls it before the first read, a writer
 * before writing anew.
 */
public class Parcel {

    private byte[] data = new byte[64];

    private int position;

    private int size;

    public void reset() {
        position = 0;
    }

    public int size() {
        return size;
    }

    public void writeInt(int value) {
        ensure(4);
        data[position++] = (byte) (value >>> 24);
        data[position++] = (byte) (value >>> 16);
        data[position++] = (byte) (value >>> 8);
        data[position++] = (byte) value;
        grow();
    }

    public void writeBoolean(boolean value) {
        writeInt(value ? 1 : 0);
    }

    /**
     * Length in bytes, then the UTF-8 bytes; null is written as length -1.
     */
    public void writeString(String value) {
        if (value == null) {
            writeInt(-1);
            return;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        ensure(bytes.length);
        System.arraycopy(bytes, 0, data, position, bytes.length);
        position += bytes.length;
        grow();
    }

    public int readInt() {
        if (position + 4 > size) {
            throw new IndexOutOfBoundsException("Parcel: read past end at " + position);
        }
        return ((data[position++] & 0xFF) << 24) | ((data[position++] & 0xFF) << 16)
                | ((data[position++] & 0xFF) << 8) | (data[position++] & 0xFF);
    }

    public boolean readBoolean() {
        return readInt() != 0;
    }

    public String readString() {
        int length = readInt();
        if (length < 0) {
            return null;
        }
        if (position + length > size) {
            throw new IndexOutOfBoundsException("Parcel: string past end at " + position);
        }
        String value = new String(data, position, length, StandardCharsets.UTF_8);
        position += length;
        return value;
    }

    private void ensure(int extra) {
        if (position + extra > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, position + extra));
        }
    }

    private void grow() {
        size = position;
    }
}
