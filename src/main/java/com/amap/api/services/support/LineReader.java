/*
 * Reads US-ASCII lines from a file stream through an 8192-byte buffer, and locks on the input
 * stream so readLine and close cannot interleave. The unread bytes lie between readPos and
 * readEnd. readLine first looks for a newline in those bytes. If it finds none, it copies them
 * into a growing byte stream and keeps refilling the buffer until a newline appears. A line ends
 * at LF, and a CR just before that LF is dropped. If the stream ends before a newline, readLine
 * throws EOFException, so bytes after the last LF are never returned.
 */
package com.amap.api.services.support;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Objects;

public final class LineReader implements Closeable {
    public static final Charset US_ASCII = Charset.forName("US-ASCII");
    public final InputStream input;
    public final Charset charset;
    public byte[] buffer;
    public int readPos;
    public int readEnd;

    public final String readLine() throws IOException {
        String str;
        synchronized (this.input) {
            // A null buffer means close() has run, so any later readLine fails here.
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // The buffer is refilled only when every buffered byte has been consumed. An exhausted
            // stream throws EOFException here instead of returning null.
            if (this.readPos >= this.readEnd) {
                int read = this.input.read(this.buffer, 0, this.buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.readPos = 0;
                this.readEnd = read;
            }
            int i = this.readPos;
            while (true) {
                int i2 = i;
                // The buffered bytes ran out with no newline. The partial line has to move into an
                // output stream before the buffer is overwritten.
                if (i2 == this.readEnd) {
                    // The stream is sized to the leftover bytes plus 80. Its toString strips one
                    // trailing CR, because the CR and the LF can arrive in different reads.
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream((this.readEnd - this.readPos) + 80) {
                        @Override // java.io.ByteArrayOutputStream
                        public final String toString() {
                            int length = this.count;
                            // drop a trailing carriage return
                            if (length > 0 && this.buf[length - 1] == 13) {
                                length--;
                            }
                            try {
                                return new String(this.buf, 0, length, LineReader.this.charset.name());
                            } catch (UnsupportedEncodingException e) {
                                throw new AssertionError(e);
                            }
                        }
                    };
                    while (true) {
                        byteArrayOutputStream.write(this.buffer, this.readPos, this.readEnd - this.readPos);
                        // The buffer is marked empty while the read runs. If read throws, the next
                        // readLine refills the buffer instead of rescanning bytes already copied
                        // out.
                        this.readEnd = -1;
                        int read2 = this.input.read(this.buffer, 0, this.buffer.length);
                        if (read2 == -1) {
                            throw new EOFException();
                        }
                        this.readPos = 0;
                        this.readEnd = read2;
                        int i3 = this.readPos;
                        while (true) {
                            int i4 = i3;
                            if (i4 == this.readEnd) {
                                break;
                            } else if (this.buffer[i4] == 10) {
                                // No write is done when the newline is the first byte of the new
                                // chunk.
                                if (i4 != this.readPos) {
                                    byteArrayOutputStream.write(this.buffer, this.readPos, i4 - this.readPos);
                                }
                                this.readPos = i4 + 1;
                                return byteArrayOutputStream.toString();
                            } else {
                                i3 = i4 + 1;
                            }
                        }
                    }
                } else if (this.buffer[i2] == 10) {
                    // A preceding CR is dropped only if it lies inside the current line. For
                    // example, with "ab\r\n" at readPos 0, the LF is at index 3 and index 2 holds
                    // a CR, so the line is "ab" and readPos becomes 4.
                    int i5 = (i2 == this.readPos || this.buffer[i2 - 1] != 13) ? i2 : i2 - 1;
                    byte[] bArr = this.buffer;
                    int i6 = this.readPos;
                    str = new String(bArr, i6, i5 - i6, this.charset.name());
                    this.readPos = i2 + 1;
                    break;
                } else {
                    i = i2 + 1;
                }
            }
            return str;
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        synchronized (this.input) {
            // Only the first close nulls the buffer and closes the stream, so later calls do
            // nothing.
            if (this.buffer != null) {
                this.buffer = null;
                this.input.close();
            }
        }
    }

    public LineReader(FileInputStream inputStream, Charset charset) {
        Objects.requireNonNull(charset);
        // Any charset other than US-ASCII throws IllegalArgumentException. A null charset has
        // already thrown NullPointerException on the line before.
        if (charset.equals(US_ASCII)) {
            this.input = inputStream;
            this.charset = charset;
            this.buffer = new byte[8192];
            return;
        }
        throw new IllegalArgumentException("Unsupported encoding");
    }
}
