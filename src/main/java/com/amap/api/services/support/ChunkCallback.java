package com.amap.api.services.support;

import com.amap.api.services.a.CrcHeaderDataListener;
import com.amap.api.services.support.CrcDataFilter.HeaderFieldReader;

import unnamed.ByteStreamParser;
import unnamed.ByteStreamParser.ParsedCallback;

public final class ChunkCallback implements ParsedCallback<byte[]> {
    public final HeaderFieldReader owner;

    public ChunkCallback(HeaderFieldReader reader) {
        this.owner = reader;
    }

    /**
     * Runs after a chunk is parsed: it is hashed into the CRC first, then the next parsing step is
     * chosen from the flag bits.
     */
    @Override
    public final void parsed(final byte [] bytes) {
        // feed the bytes into the checksum when verification is on
        if (this.owner.wrapper.verifyCrc) {
            this.owner.wrapper.host.crc.update(bytes, 0, bytes.length);
        }
        CrcDataFilter.HeaderCallback callback = this.owner.wrapper;
        // the header's own parser reads on: a second parser over the source would take its data
        // and leave the steps queued here unread
        ByteStreamParser parser = callback.parserChain;
        CrcHeaderDataListener crcUpdateCallback = new CrcHeaderDataListener(callback);
        // Flag bits 8 and 16 are tested in that order and both queue a data step; bit 8 wins if
        // both are set.
        if ((callback.flags & 8) != 0) {
            parser.parsers.add(new ByteStreamParser.DelimiterParser(crcUpdateCallback));
        } else if ((callback.flags & 16) != 0) {
            parser.parsers.add(new ByteStreamParser.DelimiterParser(crcUpdateCallback));
        } else if (callback.verifyCrc) {
            // With verification on, a 2-byte field is read next and checked by CrcCheckCallback.
            callback.parserChain.parsers.add(new ByteStreamParser.FixedLengthParser(2, new CrcCheckCallback(callback)));
        } else {
            CrcDataFilter filter = callback.host;
            // With no further header parts, header reading ends and the raw source becomes the
            // data emitter.
            filter.readingHeader = false;
            filter.setDataEmitter(callback.source);
        }
    }
}
