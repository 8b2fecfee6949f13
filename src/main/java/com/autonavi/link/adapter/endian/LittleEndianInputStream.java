package com.autonavi.link.adapter.endian;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the link's little-endian numbers (frame lengths) from a stream.
 */
public class LittleEndianInputStream extends FilterInputStream {
    public LittleEndianInputStream(InputStream in) {
        super(in);
    }

    /** The next 4 bytes, lowest first; EOFException at the stream's end. */
    public int readInt() throws IOException {
        byte[] b = new byte[4];
        new DataInputStream(in).readFully(b);
        return EndianConversion.little_bytesToInt(b);
    }
}
