/*
 * Throttles IMU data. At most once per intervalMillis it merges three position-aligned sample
 * lists into new IMUInfo objects and sends the ones not yet delivered to the listener. The last
 * accelerometer-list element delivered is remembered, so each batch starts right after it.
 */
package unnamed;

import com.dalberen.securitydefence.bean.IMUInfo;

import java.util.LinkedList;

public class ImuDataThrottler {
    public IMUInfo lastSample;
    public ImuListener listener;
    /**
     * Zero means the clock has not started; the first dispatch call sets it.
     */
    public long lastTimeMillis = 0;
    public long intervalMillis = 1000;

    public void setListener(ImuListener imuListener) {
        this.listener = imuListener;
    }

    public void dispatch(LinkedList<IMUInfo> linkedList, LinkedList<IMUInfo> linkedList2, LinkedList<IMUInfo> linkedList3) {
        if (this.listener == null) {
            return;
        }
        // The first call only starts the clock, so the first batch comes at least intervalMillis
        // later.
        if (this.lastTimeMillis == 0) {
            this.lastTimeMillis = System.currentTimeMillis();
        }
        // With the default 1000 ms, a call 500 ms after the last batch returns without sending.
        if (System.currentTimeMillis() - this.lastTimeMillis < this.intervalMillis) {
            return;
        }
        if (linkedList.isEmpty()) {
            return;
        }
        // continue after the last sample already sent, or from the start if it is gone
        int indexOf = linkedList.indexOf(this.lastSample);
        LinkedList<IMUInfo> linkedList4 = new LinkedList<>();
        if (indexOf >= 0) {
            int i = indexOf + 1;
            // No new samples since the last batch: return without updating lastSample or the
            // clock.
            if (i == linkedList.size()) {
                return;
            }
            linkedList4 = buildBatch(i, linkedList, linkedList2, linkedList3);
        } else {
            linkedList4 = buildBatch(0, linkedList, linkedList2, linkedList3);
        }
        // Stored before the listener runs, so the next call starts after this batch even if the
        // list grows meanwhile.
        this.lastSample = linkedList.getLast();
        this.listener.onBatch(linkedList4);
        this.lastTimeMillis = System.currentTimeMillis();
    }

    /**
     * Builds one IMUInfo per accelerometer element from index i to the end. Gyroscope and
     * magnetometer values are taken from the same position. The accelerometer list sets the
     * length, so extra gyro or mag entries are ignored.
     */
    public final LinkedList<IMUInfo> buildBatch(int i, LinkedList<IMUInfo> linkedList, LinkedList<IMUInfo> linkedList2, LinkedList<IMUInfo> linkedList3) {
        LinkedList<IMUInfo> linkedList4 = new LinkedList<>();
        while (i < linkedList.size()) {
            IMUInfo iMUInfo = new IMUInfo();
            iMUInfo.setAcc(linkedList.get(i).getAcc());
            iMUInfo.setTimeStamp(linkedList.get(i).getTimeStamp());
            // A shorter list yields a zero vector; with 5 accelerometer and 3 gyro samples,
            // indexes 3 and 4 get gyro {0, 0, 0}.
            if (i < linkedList2.size()) {
                iMUInfo.setGyr(linkedList2.get(i).getGyr());
            } else {
                iMUInfo.setGyr(new float[]{0.0f, 0.0f, 0.0f});
            }
            if (i < linkedList3.size()) {
                iMUInfo.setMag(linkedList3.get(i).getMag());
            } else {
                iMUInfo.setMag(new float[]{0.0f, 0.0f, 0.0f});
            }
            linkedList4.add(iMUInfo);
            i++;
        }
        return linkedList4;
    }
}
