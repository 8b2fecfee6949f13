package com.amap.api.services.support;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

import unnamed.AsyncSocket;
import unnamed.ByteStreamParser;
import unnamed.DataAvailableListener;

/**
 * Gzip input filter: reads the gzip header off the socket (magic, flags, the optional extra
 * field, name, comment and header CRC), then inflates the rest of the stream.
 */
public class CrcDataFilter extends InflaterDataEmitter {
    // header flag bits
    static final int FLAG_HCRC = 2;
    static final int FLAG_EXTRA = 4;

    // running CRC of the header, checked against its 16-bit header CRC
    public final CRC32 crc = new CRC32();
    public boolean readingHeader = true;

    public CrcDataFilter() {
        super(new Inflater(true));
    }

    /**
     * The short at the start of bytes, in the given order.
     */
    public static short readCrcValue(byte[] bytes, ByteOrder order) {
        return ByteBuffer.wrap(bytes, 0, 2).order(order).getShort();
    }

    @Override
    public void onDataAvailable(AsyncSocket emitter, ByteBufferQueue bb) {
        if (readingHeader) {
            ByteStreamParser parser = new ByteStreamParser(emitter);
            parser.parsers.add(new ByteStreamParser.FixedLengthParser(10, new HeaderCallback(this, emitter, parser)));
            // the parser is now the socket's data callback; once the header is read this
            // filter is again, and takes the bytes after it
            EmitterUtils.emitAll(emitter, bb);
            return;
        }
        super.onDataAvailable(emitter, bb);
    }

    /**
     * Takes the 10 fixed header bytes: checks the magic, keeps the flags, and queues the extra
     * field or goes on to the name/comment/CRC steps (ChunkCallback).
     */
    public static final class HeaderCallback implements ByteStreamParser.ParsedCallback<byte[]> {
        public final CrcDataFilter host;
        public final AsyncSocket source;
        public final ByteStreamParser parserChain;
        public int flags;
        public boolean verifyCrc;

        public HeaderCallback(CrcDataFilter host, AsyncSocket source, ByteStreamParser parserChain) {
            this.host = host;
            this.source = source;
            this.parserChain = parserChain;
        }

        @Override
        public void parsed(byte[] header) {
            if (readCrcValue(header, ByteOrder.LITTLE_ENDIAN) != (short) GZIPInputStream.GZIP_MAGIC) {
                host.report(new IOException(String.format("unknown format (magic number %x)", readCrcValue(header, ByteOrder.LITTLE_ENDIAN))));
                source.setDataCallback(new DataAvailableListener.EmptyDataListener());
                return;
            }
            flags = header[3];
            verifyCrc = (flags & FLAG_HCRC) != 0;
            if (verifyCrc) {
                host.crc.update(header, 0, header.length);
            }
            HeaderFieldReader reader = new HeaderFieldReader(this);
            if ((flags & FLAG_EXTRA) != 0) {
                parserChain.parsers.add(new ByteStreamParser.FixedLengthParser(2, reader));
            } else {
                new ChunkCallback(reader).parsed(new byte[0]);
            }
        }
    }

    /**
     * Takes the 2-byte length of the extra field and queues the field itself.
     */
    public static final class HeaderFieldReader implements ByteStreamParser.ParsedCallback<byte[]> {
        public final HeaderCallback wrapper;

        public HeaderFieldReader(HeaderCallback wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public void parsed(byte[] bytes) {
            if (wrapper.verifyCrc) {
                wrapper.host.crc.update(bytes, 0, 2);
            }
            int length = readCrcValue(bytes, ByteOrder.LITTLE_ENDIAN) & 0xffff;
            ChunkCallback next = new ChunkCallback(this);
            if (length == 0) {
                next.parsed(new byte[0]);
            } else {
                wrapper.parserChain.parsers.add(new ByteStreamParser.FixedLengthParser(length, next));
            }
        }
    }
}
