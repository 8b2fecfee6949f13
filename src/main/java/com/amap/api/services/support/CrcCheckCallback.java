/*
 * Checks the little-endian CRC read from a parsed header against the host's running CRC. On a
 * match it resets the CRC, ends header reading and makes the source the data emitter again; on a
 * mismatch it reports an IOException.
 */
package com.amap.api.services.support;

import java.io.IOException;
import java.nio.ByteOrder;

import unnamed.ByteStreamParser;

public final class CrcCheckCallback implements ByteStreamParser.ParsedCallback<byte[]> {
    public final CrcDataFilter.HeaderCallback owner;

    public CrcCheckCallback(CrcDataFilter.HeaderCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void parsed(byte[] bytes) {
        short type = CrcDataFilter.readCrcValue(bytes, ByteOrder.LITTLE_ENDIAN);
        int crcValue = (int) owner.host.crc.getValue();
        // Only the low 16 bits are compared: a running value of 0x1234ABCD is checked as the short
        // 0xABCD.
        int packetType = (int) ((short) crcValue);
        if ((short) packetType != type) {
            owner.host.report(new IOException("CRC mismatch"));
        } else {
            owner.host.crc.reset();
            owner.host.readingHeader = false;
            owner.host.setDataEmitter(owner.source);
        }
    }

}
