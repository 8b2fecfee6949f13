/*
 * Fetches jank records from native code as a Parcel and turns them into JankRecord objects. The
 * parcel is read as a count followed by three strings per record: thread name, timestamp and
 * delta. The last two are parsed to long and become 0 when they don't parse.
 */
package com.amap.jni.app.threads;

import com.autonavi.jni.ae.bl.Parcel;

import java.util.ArrayList;
import java.util.List;

public class JankMonitor {

    public static class JankRecord {
        public String threadName;
        public long timestamp;
        public long delta;
    }

    private static native Parcel nativeDumpJankRecord(int size);

    public static List<JankRecord> dumpJankRecord(int size) {
        List<JankRecord> ret = new ArrayList<>();
        Parcel p = nativeDumpJankRecord(size);
        p.reset();
        // The loop count comes from the parcel, not from size; a count of 0 or below gives an
        // empty list.
        int total = p.readInt();
        for (int i = 0; i < total; ++i) {
            JankRecord record = new JankRecord();
            record.threadName = p.readString();
            try {
                record.timestamp = Long.parseLong(p.readString());
            }
            catch (NumberFormatException e) {
                record.timestamp = 0;
            }
            try {
                record.delta = Long.parseLong(p.readString());
            }
            catch (NumberFormatException e) {
                record.delta = 0;
            }
            ret.add(record);
        }
        return ret;
    }

}
