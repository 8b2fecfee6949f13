/*
 * Packs location fixes into a little-endian byte record: one count byte, then 13 bytes per item.
 * toBytes sizes the buffer with getSerializedSize, sets the byte order and lets writeTo fill it.
 * toString shows those bytes in hex.
 */
package com.autonavi.locationpacket;

import com.amap.api.services.support.UpperHex;
import com.autonavi.location.LocationType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;

public class LocationPacketList extends ArrayList<LocationPacketList.LocationPacketItem> {

    public static final class LocationPacketItem {

        public double latitude = 0.0;
        public double longitude = 0.0;
        public short altitude = 0;
        public LocationType type = LocationType.GPS;
        public short flag = 0;

    }

    public int getSerializedSize() {
        int i = 1;
        Iterator<LocationPacketItem> it = iterator();
        while (it.hasNext()) {
            LocationPacketItem next = it.next();
            // Dereferences each item, so a null entry throws NullPointerException; each item adds
            // 4+4+2+1+2 bytes.
            next.getClass();
            i += 13;
        }
        return i;
    }

    public void writeTo(ByteBuffer byteBuffer2) {
        // The count is cast to a byte, so a list of 300 items writes 44.
        byteBuffer2.put((byte) size());
        Iterator<LocationPacketItem> it = iterator();
        while (it.hasNext()) {
            LocationPacketItem next = it.next();
            // Scaled and truncated toward zero: latitude 30.5 writes 36600000, and longitude
            // 120.25 writes 120250000.
            byteBuffer2.putInt((int) (next.latitude * 1200000.0d));
            byteBuffer2.putInt((int) (next.longitude * 1000000.0d));
            byteBuffer2.putShort(next.altitude);
            byteBuffer2.put(next.type.getCode().byteValue());
            byteBuffer2.putShort(next.flag);
        }
    }

    public byte[] toBytes() {
        ByteBuffer allocate = ByteBuffer.allocate(getSerializedSize());
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        writeTo(allocate);
        return allocate.array();
    }

    public String toString() {
        return UpperHex.encode(toBytes());
    }
}
