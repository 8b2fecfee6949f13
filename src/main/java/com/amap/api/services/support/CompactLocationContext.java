/*
 * Packs a last location fix, up to 15 track points and up to 3 history entries into a compact byte
 * array, and reads such an array back. decode parses a version-1 array into lastLocation,
 * trackPoints and history. encode writes the same fields in the same section order, so the two
 * must change together. Coordinates are stored as degrees×100000 offsets from a base value, and
 * timestamps as offsets back from the largest one, each as a variable-length integer. toString
 * renders the current state as semicolon-separated text.
 */
package com.amap.api.services.support;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import net.jafama.FastMath;

public final class CompactLocationContext {
    /**
     * Format version. Only 1 can be encoded, and decode overwrites it with the first byte of any
     * non-empty input.
     */
    public byte version = 1;
    /**
     * The last array passed to decode, kept as given even when it is null, empty or of another
     * version.
     */
    public byte[] data = null;
    public LocationFix lastLocation = null;
    public TrackPointList trackPoints = new TrackPointList();
    /**
     * Final, so decode adds entries to the existing queue instead of replacing it, and older
     * entries stay subject to the same 120 window and the size limit of 3.
     */
    public final PriorityTaskQueue history = new PriorityTaskQueue();

    public final void decode(byte[] bytes) {
        this.data = bytes;
        // A null or empty array leaves every field except data as it was.
        if (bytes != null && bytes.length != 0) {
            ByteBuffer wrap = ByteBuffer.wrap(bytes);
            byte b = wrap.get();
            this.version = b;
            // Any other version stops after the version byte and leaves the remaining fields
            // untouched.
            if (b == 1) {
                // 头字节: bit0 是否含 lastLocation, bit1-4 轨迹点个数, bit5-6 历史条目个数
                byte header = wrap.get();
                int hasLast = (header & 1) == 1 ? 1 : 0;
                // '`' is the char 96 (bits 5–6). Example: header 43 gives 43&1 = 1 (has last),
                // (43&30)>>1 = 5 points and (43&96)>>5 = 1 history entry, so total = 7.
                int pointCount = (header & 30) >> 1;
                int historyCount = (header & '`') >> 5;
                int total = historyCount + pointCount + hasLast;
                ArrayList latitudes = new ArrayList();
                ArrayList longitudes = new ArrayList();
                ArrayList timestamps = new ArrayList();
                ArrayList accuracies = new ArrayList();
                // When all three counts are zero, no base, time or accuracy sections are read.
                if (total > 0) {
                    int baseLatitude = wrap.getInt();
                    int baseLongitude = wrap.getInt();
                    // Entry 0 is the last location when hasLast is 1, and the track points follow
                    // it.
                    for (int i = 0; i < pointCount + hasLast; i++) {
                        // 变长整数: 每字节取低 7 位, 最高位为 1 表示结束
                        byte latByte = wrap.get();
                        int latOffset = latByte & Byte.MAX_VALUE;
                        // Example: bytes 0x01, 0xC8. The first gives 1 with no end bit; the second
                        // gives (1<<7)|72 = 200 and stops. A truncated array throws
                        // BufferUnderflowException from these reads.
                        while ((latByte & 128) == 0) {
                            latByte = wrap.get();
                            latOffset = (latOffset << 7) | (latByte & Byte.MAX_VALUE);
                        }
                        byte lonByte = wrap.get();
                        int lonOffset = lonByte & Byte.MAX_VALUE;
                        while ((lonByte & 128) == 0) {
                            lonByte = wrap.get();
                            lonOffset = (lonOffset << 7) | (lonByte & Byte.MAX_VALUE);
                        }
                        // Example: base 3990000 plus offset 123 gives 3990123 / 100000 = 39.90123
                        // degrees.
                        latitudes.add(Double.valueOf((((double) (baseLatitude + latOffset)) * 1.0d) / 100000.0d));
                        longitudes.add(Double.valueOf((((double) (baseLongitude + lonOffset)) * 1.0d) / 100000.0d));
                    }
                    // maxTime is the largest timestamp and every stored offset counts back from
                    // it. With maxTime 1000, offset 60 gives 940.
                    int maxTime = wrap.getInt();
                    // Timestamps cover all total entries, in this order: last location, track
                    // points, then history entries.
                    for (int i = 0; i < total; i++) {
                        byte timeByte = wrap.get();
                        int timeOffset = timeByte & Byte.MAX_VALUE;
                        while ((timeByte & 128) == 0) {
                            timeByte = wrap.get();
                            timeOffset = (timeOffset << 7) | (timeByte & Byte.MAX_VALUE);
                        }
                        timestamps.add(Integer.valueOf(maxTime - timeOffset));
                    }
                    for (int i = 0; i < pointCount + hasLast; i++) {
                        // Accuracy is one signed byte in hundredths, so the values that can be
                        // represented run from -1.28 to 1.27. A stored 50 reads as 0.5.
                        accuracies.add(Double.valueOf((((double) wrap.get()) * 1.0d) / 100.0d));
                    }
                }
                if (hasLast != 0) {
                    // Java evaluates arguments left to right, so the flag byte is read before the
                    // short, matching encode's order. The +32768 maps the signed short onto
                    // 0..65535.
                    this.lastLocation = new LocationFix(((Double) latitudes.get(0)).doubleValue(), ((Double) longitudes.get(0)).doubleValue(), ((Integer) timestamps.get(0)).intValue(), wrap.get(), ((Double) accuracies.get(0)).doubleValue(), wrap.getShort() + 32768);
                }
                ArrayList keys = new ArrayList();
                for (int i = 0; i < historyCount; i++) {
                    // Keys use the same shift: a stored -32768 becomes 0 and 32767 becomes 65535.
                    keys.add(Integer.valueOf(wrap.getShort() + 32768));
                }
                // If bytes remain, decode returns here before trackPoints and history are set,
                // although version and lastLocation have already been replaced.
                if (wrap.hasRemaining()) {
                    return;
                }
                TrackPointList trackPointList = new TrackPointList();
                // Starts at hasLast so that entry 0 is skipped when it belongs to the last
                // location.
                for (int i = hasLast; i < pointCount + hasLast; i++) {
                    trackPointList.points.add(new GeoLocation(((Integer) timestamps.get(i)).intValue(), ((Double) latitudes.get(i)).doubleValue(), ((Double) longitudes.get(i)).doubleValue(), ((Double) accuracies.get(i)).doubleValue()));
                }
                this.trackPoints = trackPointList;
                for (int i = 0; i < historyCount; i++) {
                    PriorityTaskQueue priorityTaskQueue = this.history;
                    int key = ((Integer) keys.get(i)).intValue();
                    // History timestamps come after every coordinate entry's timestamp, at index
                    // pointCount + hasLast + i.
                    int timestamp = ((Integer) timestamps.get(pointCount + hasLast + i)).intValue();
                    // Drops head entries while the new timestamp exceeds the head's by more than
                    // 120. A head at 100 is dropped for a new 221 (difference 121) but kept for
                    // 220.
                    while (!priorityTaskQueue.queue.isEmpty() && priorityTaskQueue.queue.peek() != null && timestamp - ((LocationHistoryEntry) priorityTaskQueue.queue.peek()).timestamp > 120) {
                        priorityTaskQueue.queue.poll();
                    }
                    LocationHistoryEntry historyEntry2 = new LocationHistoryEntry(key, timestamp);
                    // The remove before add keeps one entry per equal LocationHistoryEntry. The queue is
                    // then cut back to at most 3.
                    priorityTaskQueue.queue.remove(historyEntry2);
                    priorityTaskQueue.queue.add(historyEntry2);
                    while (priorityTaskQueue.queue.size() > 3) {
                        priorityTaskQueue.queue.poll();
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        ArrayList pointTexts = new ArrayList();
        TrackPointList trackPointList = this.trackPoints;
        // getClass() throws NullPointerException here when trackPoints is null, before any
        // iterator is built.
        trackPointList.getClass();
        TrackPointList.TrackPointIterator trackPointIterator = new TrackPointList.TrackPointIterator(trackPointList);
        while (trackPointIterator.hasNext()) {
            pointTexts.add(trackPointIterator.next().toString());
        }
        ArrayList historyTexts = new ArrayList();
        Iterator<LocationHistoryEntry> historyIterator = this.history.queue.iterator();
        while (historyIterator.hasNext()) {
            historyTexts.add(historyIterator.next().toString());
        }
        // Four fields: version, lastLocation text, comma-joined track points and comma-joined
        // history entries.
        Object[] parts = new Object[4];
        parts[0] = Byte.valueOf(this.version);
        LocationFix locationFix = this.lastLocation;
        // A null lastLocation becomes an empty field, because DelimitedJoiner replaces nulls after
        // the first element.
        parts[1] = locationFix == null ? null : locationFix.toString();
        StringBuilder sb = new StringBuilder();
        if (pointTexts.size() > 0) {
            sb.append((String) pointTexts.get(0));
        }
        for (int i = 1; i < pointTexts.size(); i++) {
            String text = (String) pointTexts.get(i);
            if (text == null) {
                text = "";
            }
            sb.append(",");
            sb.append(text);
        }
        parts[2] = sb.toString();
        StringBuilder historyBuilder = new StringBuilder();
        if (historyTexts.size() > 0) {
            historyBuilder.append((String) historyTexts.get(0));
        }
        for (int i = 1; i < historyTexts.size(); i++) {
            String text = (String) historyTexts.get(i);
            if (text == null) {
                text = "";
            }
            historyBuilder.append(",");
            historyBuilder.append(text);
        }
        parts[3] = historyBuilder.toString();
        // Example: one fix, two points and no history give "1;<fix>;<p1>,<p2>;", with an empty
        // last field.
        return DelimitedJoiner.join(";", parts);
    }

    public final byte[] encode() {
        // Only version 1 has a layout, so any other value throws instead of writing.
        if (this.version != 1) {
            StringBuilder sb = new StringBuilder("Unknown context version(");
            sb.append(this.version);
            sb.append(")");
            throw new RuntimeException(sb.toString());
        }
        // The output must fit in 256 bytes; anything larger makes a put call throw
        // BufferOverflowException.
        ByteBuffer buffer = ByteBuffer.allocate(256);
        buffer.put(this.version);
        byte b = this.lastLocation != null ? (byte) 1 : 0;
        ArrayList points = new ArrayList();
        TrackPointList trackPointList = this.trackPoints;
        if (trackPointList != null) {
            Iterator<GeoLocation> it = trackPointList.iterator();
            while (true) {
                TrackPointList.TrackPointIterator trackPointIterator = (TrackPointList.TrackPointIterator) it;
                if (!trackPointIterator.hasNext()) {
                    break;
                }
                points.add(trackPointIterator.next());
            }
        }
        // Same bit layout that decode reads: bit 0 for the last location, bits 1–4 for the point
        // count and bits 5–6 for the history count.
        byte header = (byte) (b | (points.size() << 1));
        PriorityTaskQueue priorityTaskQueue = this.history;
        if (priorityTaskQueue != null) {
            header = (byte) (header | (priorityTaskQueue.size() << 5));
        }
        buffer.put(header);
        ArrayList latitudes = new ArrayList();
        ArrayList longitudes = new ArrayList();
        ArrayList timestamps = new ArrayList();
        ArrayList accuracies = new ArrayList();
        LocationFix locationFix = this.lastLocation;
        if (locationFix != null) {
            latitudes.add(Integer.valueOf((int) (locationFix.getLatitude() * 100000.0d)));
            longitudes.add(Integer.valueOf((int) (locationFix.getLongitude() * 100000.0d)));
            // The fix's getCount value, and each point's getLevel value below, are written as the
            // timestamps that decode later reads back.
            timestamps.add(Integer.valueOf(locationFix.getCount()));
            accuracies.add(Integer.valueOf((int) (locationFix.getAccuracy() * 100.0d)));
        }
        Iterator pointIterator = points.iterator();
        while (pointIterator.hasNext()) {
            GeoLocation geoLocation = (GeoLocation) pointIterator.next();
            latitudes.add(Integer.valueOf((int) (geoLocation.getLatitude() * 100000.0d)));
            longitudes.add(Integer.valueOf((int) (geoLocation.getLongitude() * 100000.0d)));
            timestamps.add(Integer.valueOf(geoLocation.getLevel()));
            accuracies.add(Integer.valueOf((int) (geoLocation.getAccuracy() * 100.0d)));
        }
        PriorityTaskQueue priorityTaskQueue2 = this.history;
        if (priorityTaskQueue2 != null) {
            Iterator<LocationHistoryEntry> historyIterator = priorityTaskQueue2.queue.iterator();
            while (historyIterator.hasNext()) {
                timestamps.add(Integer.valueOf(historyIterator.next().timestamp));
            }
        }
        // The minimums become the stored base ints, and each coordinate is written as its
        // non-negative difference from them.
        int minLatitude = Integer.MAX_VALUE;
        int minLongitude = Integer.MAX_VALUE;
        for (int i = 0; i < latitudes.size(); i++) {
            minLatitude = FastMath.min(minLatitude, ((Integer) latitudes.get(i)).intValue());
            minLongitude = FastMath.min(minLongitude, ((Integer) longitudes.get(i)).intValue());
        }
        // Starts at 0, so maxTime is never negative.
        int maxTime = 0;
        for (int i = 0; i < timestamps.size(); i++) {
            maxTime = FastMath.max(maxTime, ((Integer) timestamps.get(i)).intValue());
        }
        // With no last location, no points and no history, the version and header bytes already
        // written are discarded and an empty array is returned. decoding that array leaves the
        // state unchanged.
        if (timestamps.size() <= 0) {
            return new byte[0];
        }
        buffer.putInt(minLatitude);
        buffer.putInt(minLongitude);
        for (int i = 0; i < latitudes.size(); i++) {
            // Latitude then longitude for each entry, in the order decode reads them.
            VarintEncoder.writeVarint(((Integer) latitudes.get(i)).intValue() - minLatitude, buffer);
            VarintEncoder.writeVarint(((Integer) longitudes.get(i)).intValue() - minLongitude, buffer);
        }
        buffer.putInt(maxTime);
        for (int i = 0; i < timestamps.size(); i++) {
            // maxTime is at least every timestamp, so each difference written here is
            // non-negative.
            VarintEncoder.writeVarint(maxTime - ((Integer) timestamps.get(i)).intValue(), buffer);
        }
        for (int i = 0; i < accuracies.size(); i++) {
            // The cast keeps the low 8 bits, which decode reads back as a signed byte and divides
            // by 100.
            buffer.put((byte) ((Integer) accuracies.get(i)).intValue());
        }
        LocationFix locationFix2 = this.lastLocation;
        if (locationFix2 != null) {
            buffer.put(locationFix2.getFlag());
            // Subtracting 32768 before the short cast is undone by decode's +32768 for types in
            // 0..65535. For example, 40000 is stored as 7232.
            buffer.putShort((short) (locationFix2.getType() - 32768));
        }
        PriorityTaskQueue priorityTaskQueue3 = this.history;
        if (priorityTaskQueue3 != null) {
            Iterator<LocationHistoryEntry> historyIterator = priorityTaskQueue3.queue.iterator();
            while (historyIterator.hasNext()) {
                buffer.putShort((short) (historyIterator.next().key - 32768));
            }
        }
        int position = buffer.position();
        ((Buffer) buffer).position(0);
        byte[] result = new byte[position];
        buffer.get(result, 0, position);
        return result;
    }
}
