package com.amap.api.services.support;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Writes protobuf wire data into output through the protobuf library's CodedOutputStream. Zero
 * numbers and null strings, byte arrays and messages are left out, so they read back as the
 * defaults. Call flush before reading output.
 */
public final class ByteWriter {
    public final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final CodedOutputStream stream = CodedOutputStream.newInstance(output);

    public void writeInt(int field, int value) throws IOException {
        if (value != 0) {
            stream.writeInt32(field, value);
        }
    }

    public void writeLong(int field, long value) throws IOException {
        if (value != 0) {
            stream.writeInt64(field, value);
        }
    }

    public void writeString(int field, String value) throws IOException {
        if (value != null) {
            stream.writeString(field, value);
        }
    }

    public void writeBytes(int field, byte[] value) throws IOException {
        if (value != null) {
            stream.writeByteArray(field, value);
        }
    }

    /**
     * A nested message goes out length-delimited, like a byte array.
     */
    public void writeMessage(int field, PayloadPart message) throws IOException {
        if (message != null) {
            ByteWriter nested = new ByteWriter();
            message.writeTo(nested);
            nested.flush();
            writeBytes(field, nested.output.toByteArray());
        }
    }

    public void flush() throws IOException {
        stream.flush();
    }
}
