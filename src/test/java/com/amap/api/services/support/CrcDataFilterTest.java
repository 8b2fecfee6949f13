package com.amap.api.services.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

import unnamed.AsyncSocket;
import unnamed.BaseListener;
import unnamed.DataAvailableListener;
import unnamed.SocketEventLoop;

/**
 * A gzip stream read off a socket in small pieces comes out inflated, past the optional header
 * fields; a stream that isn't gzip, or whose header CRC is wrong, ends with an error.
 */
public class CrcDataFilterTest {
    private static final byte[] TEXT = "route data route data route data 0123456789".getBytes(StandardCharsets.UTF_8);

    /** A socket that hands its chunks on to whoever is its data callback. */
    static final class FakeSocket implements AsyncSocket {
        DataAvailableListener callback;
        BaseListener end;

        void emit(byte[] data, int chunk) {
            for (int i = 0; i < data.length; i += chunk) {
                EmitterUtils.emitAll(this, new ByteBufferQueue(Arrays.copyOfRange(data, i, Math.min(data.length, i + chunk))));
            }
        }

        @Override public void setDataCallback(DataAvailableListener callback) { this.callback = callback; }
        @Override public DataAvailableListener getDataCallback() { return callback; }
        @Override public boolean isChunked() { return false; }
        @Override public void pause() { }
        @Override public void resume() { }
        @Override public void close() { }
        @Override public void setEndCallback(BaseListener closeCallback) { end = closeCallback; }
        @Override public boolean isPaused() { return false; }
        @Override public SocketEventLoop getServer() { return null; }
        @Override public String charset() { return null; }
    }

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Exception error;

    private CrcDataFilter filterOn(FakeSocket socket) {
        CrcDataFilter filter = new CrcDataFilter();
        filter.setDataCallback((s, bb) -> {
            byte[] bytes = new byte[bb.remaining];
            bb.read(bytes);
            out.write(bytes, 0, bytes.length);
        });
        filter.setEndCallback(new BaseListener() {
            @Override
            public void onCompleted(Exception e) {
                error = e;
            }
        });
        filter.setDataEmitter(socket);
        return filter;
    }

    private static byte[] deflated() throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(raw, new Deflater(Deflater.DEFAULT_COMPRESSION, true))) {
            d.write(TEXT);
        }
        return raw.toByteArray();
    }

    /** Header with the extra field and header CRC flags, then the deflated body. */
    private static byte[] withExtra(boolean goodCrc) throws IOException {
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        s.write(new byte[]{0x1f, (byte) 0x8b, 8, 4 | 2, 0, 0, 0, 0, 0, 3});
        s.write(new byte[]{3, 0, 'a', 'b', 'c'});
        CRC32 crc = new CRC32();
        crc.update(s.toByteArray());
        int crc16 = goodCrc ? (int) crc.getValue() : (int) crc.getValue() + 1;
        s.write(crc16 & 0xff);
        s.write((crc16 >> 8) & 0xff);
        s.write(deflated());
        return s.toByteArray();
    }

    @Test
    public void inflatesGzipReadInPieces() throws IOException {
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream g = new GZIPOutputStream(gz)) {
            g.write(TEXT);
        }
        FakeSocket socket = new FakeSocket();
        filterOn(socket);
        socket.emit(gz.toByteArray(), 3);
        assertArrayEquals(TEXT, out.toByteArray());
    }

    @Test
    public void skipsExtraFieldAndChecksHeaderCrc() throws IOException {
        FakeSocket socket = new FakeSocket();
        filterOn(socket);
        socket.emit(withExtra(true), 4);
        assertArrayEquals(TEXT, out.toByteArray());

        out.reset();
        FakeSocket bad = new FakeSocket();
        filterOn(bad);
        bad.emit(withExtra(false), 4);
        assertEquals(0, out.size());
        assertNotNull(error);
        assertTrue(error.getMessage().contains("CRC"));
    }

    @Test
    public void refusesWhatIsNotGzip() {
        FakeSocket socket = new FakeSocket();
        filterOn(socket);
        socket.emit("plain text, not gzip".getBytes(StandardCharsets.UTF_8), 5);
        assertEquals(0, out.size());
        assertNotNull(error);
    }
}
