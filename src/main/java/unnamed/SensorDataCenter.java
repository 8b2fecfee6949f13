/*
 * Collects audio, sensor, GPS, order, text and result data from any thread and passes each item to
 * a SensorDataHandler on its own HandlerThread, as a Message carrying a Bundle. start builds the
 * thread and handler and registers the stored listeners. stop drops queued messages and ends the
 * thread. Sends made between start and stop are posted, and sends outside that window are dropped.
 * dataHandler is the shared state and rwLock guards it, while mode, status, sessionId, frameCount
 * and dataTypes are plain values held for callers.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dalberen.securitydefence.bean.GpsInfo;
import com.dalberen.securitydefence.bean.IMUInfo;
import com.dalberen.securitydefence.bean.OrderInfo;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SensorDataCenter {
    /**
     * Null before start and after stop; each send method checks it under the read lock to decide
     * whether to post.
     */
    public SensorDataHandler dataHandler;
    public HandlerThread handlerThread;
    public int mode;
    public int status;
    public String sessionId;
    public int frameCount;
    public ArrayList<String> dataTypes;
    /**
     * Senders take the read lock, and start and stop take the write lock. So dataHandler cannot
     * be swapped or cleared while a message is being posted, but many senders can post at once.
     */
    public ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    public AudioDataListener sensorListener;
    public OrderListener orderListener;
    /**
     * A GpsListener; start registers it through addGpsListener.
     */
    public GpsListener audioCallback;
    public ImuListener imuListener;
    public ResultCallback3 sensorCallback;
    public RecordListener recordListener;
    public ErrorListener errorListener;
    public ResultListener resultListener;

    public ArrayList<String> getDataTypes() {
        return this.dataTypes;
    }

    public int getFrameCount() {
        return this.frameCount;
    }

    public void setSensorCallback(ResultCallback3 sensorCallback) {
        this.sensorCallback = sensorCallback;
    }

    public void setImuListener(ImuListener imuListener) {
        this.imuListener = imuListener;
    }

    public void setSensorListener(AudioDataListener sensorListener) {
        this.sensorListener = sensorListener;
    }

    /**
     * Every send method follows one pattern. It takes the read lock, drops the data silently when
     * the center is not started, posts a message tagged with a what code, and unlocks in finally.
     * The what codes used are 1, 2 and 4 to 11, and each must match what SensorDataHandler
     * expects.
     */
    public void sendCodeValue(int code, String value, long ts) {
        this.lockRead();
        try {
            if (this.dataHandler == null) {
                return;
            }

            // obtainMessage reuses a pooled Message that already targets this handler, so
            // sendMessage needs no target set.
            Message msg = this.dataHandler.obtainMessage();
            // Codes used in this class: 1 audio chunk, 2 GPS, 4 algorithm result, 5 code and
            // value, 6 text, 7 accelerometer, 8 gyroscope, 9 magnetometer, 10 order, 11 audio with
            // a sentence id. Changing one here without changing SensorDataHandler to match breaks
            // dispatch.
            msg.what = 5;
            Bundle data = new Bundle();
            data.putInt("code", code);
            data.putString("value", value);
            data.putLong("timestamp", ts);
            msg.setData(data);
            this.dataHandler.sendMessage(msg);
        } finally {
            this.unlockRead();
        }

    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    /**
     * A read lock cannot be upgraded, so a thread holding it must not call start or stop, or that
     * thread blocks forever.
     */
    public final void lockRead() {
        this.rwLock.readLock().lock();
    }

    public void sendTextData(String id, String text, long ts) {
        this.lockRead();
        try {
            if (this.dataHandler == null) {
                return;
            }

            Message msg = this.dataHandler.obtainMessage();
            msg.what = 6;
            Bundle data = new Bundle();
            data.putString("id", id);
            data.putString("text", text);
            data.putLong("timestamp", ts);
            msg.setData(data);
            this.dataHandler.sendMessage(msg);
        } finally {
            this.unlockRead();
        }

    }

    /**
     * Reads buffered audio between the two timestamps straight from the handler on the calling
     * thread, not through the message queue. Returns null when not started. The read lock stops
     * stop from clearing the handler during the call.
     */
    public short[] getAudioData(long start, long end) {
        this.lockRead();

        short[] audio;
        try {
            if (this.dataHandler != null) {
                // The finally block still runs after this return, so the read lock is released on
                // both paths.
                return this.dataHandler.getAudioBetween(start, end);
            }

            audio = null;
        } finally {
            this.unlockRead();
        }

        return audio;
    }

    /**
     * Calling start again replaces the thread and handler. Quitting the old looper discards any
     * messages still queued for it, and the write lock first waits for sends in progress.
     */
    public void start() {
        this.lockWrite();
        try {
            if (this.handlerThread != null) {
                this.handlerThread.quit();
            }

            // The thread has to be started before getLooper can return its looper.
            this.handlerThread = new HandlerThread("DataCenter");
            this.handlerThread.start();
            if (this.dataHandler != null) {
                this.dataHandler = null;
            }

            // Listeners are copied into the handler only here. A setter called after start has no
            // effect until the next start.
            this.dataHandler = new SensorDataHandler(this.handlerThread.getLooper());
            // Fields are matched to the handler's add methods as follows: sensorListener to
            // addAsrListener, imuListener to addStatusListener, errorListener to
            // addSensorListener, sensorCallback to addAccListener and recordListener to
            // addAudioListener.
            this.dataHandler.addAsrListener(this.sensorListener);
            this.dataHandler.addOrderListener(this.orderListener);
            this.dataHandler.addGpsListener(this.audioCallback);
            this.dataHandler.addStatusListener(this.imuListener);
            this.dataHandler.addSensorListener(this.errorListener);
            this.dataHandler.addReportListener(this.resultListener);
            this.dataHandler.addAccListener(this.sensorCallback);
            this.dataHandler.addAudioListener(this.recordListener);
        } finally {
            this.unlockWrite();
        }

    }

    public final void unlockWrite() {
        this.rwLock.writeLock().unlock();
    }

    /**
     * Magnetometer samples travel under what 9 and the key imu_mag_info, separate from the other
     * IMU codes.
     */
    public void sendMagnetometer(float[] mag, long ts) {
        this.lockRead();
        try {
            if (this.dataHandler == null) {
                return;
            }

            Message msg = this.dataHandler.obtainMessage();
            msg.what = 9;
            Bundle data = new Bundle();
            IMUInfo imuInfo = new IMUInfo(null, null, mag, ts);
            data.putSerializable("imu_mag_info", imuInfo);
            msg.setData(data);
            this.dataHandler.sendMessage(msg);
        } finally {
            this.unlockRead();
        }

    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Sends the same keys as sendAudioChunk plus data_id and extra_info, under what 11 so the
     * handler can tell the two apart.
     */
    public void sendAudioData(short[] data, int len, long startTs, long endTs, int taskId, String sentenceId, String stopTs) {
        this.lockRead();
        try {
            if (this.dataHandler == null) {
                return;
            }

            Message msg = this.dataHandler.obtainMessage();
            msg.what = 11;
            Bundle bundle = new Bundle();
            // The array is put into the Bundle as it is, so the caller should not refill it before
            // the handler thread has read it.
            bundle.putShortArray("audio_data", data);
            bundle.putInt("len", len);
            bundle.putLong("start_time", startTs);
            bundle.putLong("end_time", endTs);
            bundle.putInt("audio_id", taskId);
            bundle.putString("data_id", sentenceId);
            bundle.putString("extra_info", stopTs);
            msg.setData(bundle);
            this.dataHandler.sendMessage(msg);
        } finally {
            this.unlockRead();
        }

    }

    public int getMode() {
        return this.mode;
    }

    /**
     * Does nothing beyond taking the lock when already stopped or never started.
     */
    public void stop() {
        // The write lock waits until each send in progress has released its read lock, so no send
        // can post to a handler while it is being cleared.
        this.lockWrite();
        try {
            if (this.dataHandler != null) {
                // Queued items are removed before the looper quits, so they are dropped instead of
                // delivered.
                this.dataHandler.removeCallbacksAndMessages(null);
                this.dataHandler = null;
            }

            if (this.handlerThread != null) {
                this.handlerThread.quit();
                this.handlerThread = null;
            }
        } finally {
            this.unlockWrite();
        }

    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public final void unlockRead() {
        this.rwLock.readLock().unlock();
    }

    public void setDataTypes(ArrayList<String> dataTypes) {
        this.dataTypes = dataTypes;
    }

    public void sendGpsInfo(GpsInfo gps) {
        this.lockRead();
        try {
            if (this.dataHandler == null) {
                return;
            }

            Message msg = this.dataHandler.obtainMessage();
            msg.what = 2;
            Bundle bundle = new Bundle();
            bundle.putSerializable("gps_info", gps);
            msg.setData(bundle);
            this.dataHandler.sendMessage(msg);
        } finally {
            this.unlockRead();
        }

    }

    public void sendOrderInfo(OrderInfo info, long startTime) {
        this.lockRead();
        try {
            if (this.dataHandler == null) {
                return;
            }

            Message msg = this.dataHandler.obtainMessage();
            msg.what = 10;
            Bundle data = new Bundle();
            data.putSerializable("order_info", info);
            // startTime is sent under the same timestamp key that the code and text messages use.
            data.putLong("timestamp", startTime);
            msg.setData(data);
            this.dataHandler.sendMessage(msg);
        } finally {
            this.unlockRead();
        }

    }

    public void sendGyroscope(float[] gyr, long ts) {
        this.lockRead();
        try {
            if (this.dataHandler == null) {
                return;
            }

            Message msg = this.dataHandler.obtainMessage();
            msg.what = 8;
            Bundle data = new Bundle();
            IMUInfo imuInfo = new IMUInfo(null, gyr, null, ts);
            data.putSerializable("imu_gyr_info", imuInfo);
            msg.setData(data);
            this.dataHandler.sendMessage(msg);
        } finally {
            this.unlockRead();
        }

    }

    public void sendAlgoResult(String data, String result) {
        this.lockRead();
        try {
            if (this.dataHandler == null) {
                return;
            }

            Message msg = this.dataHandler.obtainMessage();
            msg.what = 4;
            Bundle bundle = new Bundle();
            // The first argument is stored as data_type and the second as result.
            bundle.putString("data_type", data);
            bundle.putString("result", result);
            msg.setData(bundle);
            this.dataHandler.sendMessage(msg);
        } finally {
            this.unlockRead();
        }

    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    public void setAudioCallback(GpsListener audioCallback) {
        this.audioCallback = audioCallback;
    }

    public final void lockWrite() {
        this.rwLock.writeLock().lock();
    }

    public void sendAccelerometer(float[] acc, long ts) {
        this.lockRead();
        try {
            if (this.dataHandler == null) {
                return;
            }

            Message msg = this.dataHandler.obtainMessage();
            msg.what = 7;
            Bundle data = new Bundle();
            // Each IMU message fills one slot of IMUInfo and leaves the others null, in the slot
            // order accelerometer, gyroscope, magnetometer, as the three IMU send methods show.
            IMUInfo imuInfo = new IMUInfo(acc, null, null, ts);
            data.putSerializable("imu_acc_info", imuInfo);
            msg.setData(data);
            this.dataHandler.sendMessage(msg);
        } finally {
            this.unlockRead();
        }

    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Audio without a sentence id goes under what 1 with five keys; sendAudioData sends the same
     * five keys plus two string extras.
     */
    public void sendAudioChunk(short[] data, int len, long startTs, long endTs, int taskId) {
        this.lockRead();
        try {
            if (this.dataHandler == null) {
                return;
            }

            Message msg = this.dataHandler.obtainMessage();
            msg.what = 1;
            Bundle bundle = new Bundle();
            bundle.putShortArray("audio_data", data);
            bundle.putInt("len", len);
            bundle.putLong("start_time", startTs);
            bundle.putLong("end_time", endTs);
            bundle.putInt("audio_id", taskId);
            msg.setData(bundle);
            this.dataHandler.sendMessage(msg);
        } finally {
            this.unlockRead();
        }

    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public String getSessionId() {
        return this.sessionId;
    }
}
