/*
 * Runs on the given Looper and dispatches Messages by their what code, reading arguments from the
 * Bundle. Audio is cut into 8000-sample frames kept in a rolling cache of at most 240 frames,
 * guarded by a read-write lock. This lets getAudioBetween read from another thread while the
 * handler writes. GPS and IMU readings go into rolling lists of at most 600 entries, which are
 * updated here without the lock. Other messages are forwarded to the processor, reporter and sink
 * objects whose listeners are attached through the add methods.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalberen.securitydefence.bean.GpsInfo;
import com.dalberen.securitydefence.bean.IMUInfo;
import com.dalberen.securitydefence.bean.OrderInfo;
import com.dalberen.securitydefence.service.SecurityDefenceService;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SensorDataHandler extends Handler {
    public final String tag = SensorDataCenter.class.getName();

    /**
     * Guards only audioCache.
     */
    public ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public LinkedList<AudioFrame> audioCache = new LinkedList<>();
    public LinkedList<GpsInfo> gpsCache = new LinkedList<>();
    public LinkedList<IMUInfo> accCache = new LinkedList<>();
    public LinkedList<IMUInfo> gyrCache = new LinkedList<>();
    public LinkedList<IMUInfo> magCache = new LinkedList<>();

    public AudioProcessor audioProcessor = new AudioProcessor();
    public OrderManager orderManager = new OrderManager();
    public GpsProcessor gpsProcessor = new GpsProcessor();
    public ImuDataThrottler imuProcessor = new ImuDataThrottler();
    public RequestHeaders resultHandler = new RequestHeaders();
    public CallbackHolder eventReporter = new CallbackHolder();
    public DataSink dataSink = new DataSink();
    public VoiceProcessor voiceProcessor = new VoiceProcessor();

    public SensorDataHandler(@NonNull Looper looper) {
        super(looper);
        new LinkedList<>();
        new HashMap<>();
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        Bundle bundle;
        // Codes 3 and anything unlisted are ignored.
        switch (msg.what) {
            case 1:
                bundle = msg.getData();
                cacheAudio(bundle.getShortArray("audio_data"), bundle.getInt("len"),
                        bundle.getLong("start_time"), bundle.getLong("end_time"),
                        bundle.getInt("audio_id"));
                return;
            case 2:
                addGpsInfo((GpsInfo)msg.getData().getSerializable("gps_info"));
                return;
            case 5:
                bundle = msg.getData();
                reportEvent(bundle.getInt("code"), bundle.getString("value"),
                        bundle.getLong("timestamp"));
                return;
            case 6:
                bundle = msg.getData();
                // The "text" extra arrives as reportText's dataType argument.
                reportText(bundle.getString("id"), bundle.getString("text"),
                        bundle.getLong("timestamp"));
                return;
            case 7:
                addAccInfo((IMUInfo)msg.getData().getSerializable("imu_acc_info"));
                return;
            case 8:
                addGyroInfo((IMUInfo)msg.getData().getSerializable("imu_gyr_info"));
                return;
            case 9:
                addMagInfo((IMUInfo)msg.getData().getSerializable("imu_mag_info"));
                return;
            case 10:
                bundle = msg.getData();
                handleOrder((OrderInfo)bundle.getSerializable("order_info"), bundle.getLong("timestamp"));
                return;
            case 4:
                bundle = msg.getData();
                reportDataResult(bundle.getString("data_type"), bundle.getString("result"));
                return;
            case 11:
                bundle = msg.getData();
                processAudioData(bundle.getShortArray("audio_data"), bundle.getInt("len"),
                        bundle.getLong("start_time"), bundle.getLong("end_time"),
                        bundle.getInt("audio_id"), bundle.getString("data_id"),
                        bundle.getString("extra_info"));
                return;
        }
    }

    /**
     * Audio here goes straight to voiceProcessor and is not cached. A null array or a len of 0 is
     * logged at level 6 and dropped.
     */
    public final void processAudioData(short[] data, int len, long startTime, long endTime, int audioId, String dataId, String extra) {
        if (data == null || len == 0) {
            SecurityDefenceService.getInstance().log(this.tag, 6, "asr sample data is null!");
            return;
        }
        this.voiceProcessor.process(data, len, startTime, endTime, audioId, dataId, extra);
    }

    /**
     * Example: a len of 20000 gives two frames, samples 0–7999 at startTime and 8000–15999 at
     * startTime+1000. The last 4000 samples are not cached and trigger the warning, but
     * audioProcessor still gets the whole buffer. A len above data.length makes arraycopy throw
     * after unlocking.
     */
    public final void cacheAudio(short[] data, int len, long startTime, long endTime, int audioId) {
        if (data == null) {
            SecurityDefenceService.getInstance().log(this.tag, 6, "audio data is null!");
            return;
        }
        lockWrite();
        try {
            // 按每 8000 个采样切片，每片的时间戳间隔 1000 ms
            int num = len / 8000;
            for (int i = 0; i < num; i++) {
                short[] frame = new short[8000];
                System.arraycopy(data, i * 8000, frame, 0, 8000);
                AudioFrame turn = new AudioFrame();
                turn.samples = frame;
                turn.timestamp = startTime + (i * 1000);
                this.audioCache.add(turn);
            }
            if (num * 8000 < len)
                SecurityDefenceService.getInstance().log(this.tag, 5, "audio data is not 8000hz!");
            // The oldest frames are dropped first; 240 frames span 240 seconds of timestamps.
            while (this.audioCache.size() > 240)
                this.audioCache.pop();
            this.audioProcessor.process(data, len, startTime, endTime, audioId);
            return;
        } finally {
            unlockWrite();
        }
    }

    // 查询相关方法
    public short[] getAudioBetween(long startTime, long endTime) {
        // Matches frame start timestamps inclusively. For example, with frames at t, t+1000 and
        // t+2000, the range [t+500, t+2000] yields 16000 samples. A first pass counts matches so
        // the result array can be sized exactly.
        lockRead();
        try {
            int count = 0;
            for (AudioFrame audioFrame : this.audioCache) {
                long timestamp = audioFrame.timestamp;
                if (timestamp >= startTime && timestamp <= endTime)
                    count++;
            }
            if (count == 0) {
                String str1 = "";
                try {
                    // On an empty cache, getFirst throws NoSuchElementException, which is caught,
                    // so the log line still goes out.
                    str1 = ",cache1 ts:" + ((this.audioCache.getFirst() == null) ? -1 : this.audioCache.getFirst().samples.length);
                    str1 = str1 + ",cache2 ts:" + ((this.audioCache.getLast() == null) ? -1 : this.audioCache.getLast().samples.length);
                } catch (Exception exception) {}
                SecurityDefenceService.getInstance().log(this.tag, 6, "starttime:" + startTime + ",endtime:" + endTime + ",cache len:" + this.audioCache.size() + str1);
                // No matching frame returns null, not an empty array.
                return null;
            }
            short[] result = new short[count * 8000];
            int offset = 0;
            for (AudioFrame audioFrame : this.audioCache) {
                long timestamp = audioFrame.timestamp;
                if (timestamp >= startTime && timestamp <= endTime) {
                    System.arraycopy(audioFrame.samples, 0, result, offset, 8000);
                    offset += 8000;
                }
            }
            return result;
        } finally {
            unlockRead();
        }
    }

    // Listener管理方法
    public void addSensorListener(ErrorListener sensorListener) { this.resultHandler.setSink(sensorListener); }
    public void addAccListener(ResultCallback3 imuListener) { this.dataSink.addCallback(imuListener); }
    public void addOrderListener(OrderListener orderListener) { this.orderManager.setOrderListener(orderListener); }
    public void addGpsListener(GpsListener gpsListener) { this.gpsProcessor.addListener(gpsListener); }
    public void addReportListener(ResultListener eventReportListener) { this.eventReporter.setCallback(eventReportListener); }
    public void addAudioListener(RecordListener audioRecordListener) { this.voiceProcessor.addListener(audioRecordListener); }
    public void addAsrListener(AudioDataListener audioDataListener) { this.audioProcessor.addListener(audioDataListener); }
    public void addStatusListener(ImuListener imuStatusListener) { this.imuProcessor.setListener(imuStatusListener); }

    // 添加处理方法
    public final void addAccInfo(IMUInfo accInfo) {
        // The three lists are handed to imuProcessor before trimming, so it can see 601
        // acceleration entries. Gyroscope and magnetometer data reach it only through this call.
        this.accCache.add(accInfo);
        this.imuProcessor.dispatch(this.accCache, this.gyrCache, this.magCache);
        while (this.accCache.size() > 600)
            this.accCache.pop();
    }

    public final void addGyroInfo(IMUInfo gyrInfo) {
        this.gyrCache.add(gyrInfo);
        while (this.gyrCache.size() > 600)
            this.gyrCache.pop();
    }

    public final void addMagInfo(IMUInfo magInfo) {
        this.magCache.add(magInfo);
        while (this.magCache.size() > 600)
            this.magCache.pop();
    }

    public final void handleOrder(OrderInfo orderInfo, long timestamp) {
        this.orderManager.handleOrder(orderInfo, timestamp);
    }

    public final void addGpsInfo(GpsInfo gpsInfo) {
        // Trimmed before processing, so gpsProcessor sees at most 600 entries.
        this.gpsCache.add(gpsInfo);
        while (this.gpsCache.size() > 600)
            this.gpsCache.pop();
        this.gpsProcessor.process(this.gpsCache);
    }

    public final void reportEvent(int eventType, String message, long timestamp) {
        this.eventReporter.notifyCallback(eventType, message, timestamp);
    }

    public final void reportText(String dataId, String dataType, long timestamp) {
        // Drops the call when either string is null or empty, or when the timestamp is 0.
        if (TextUtils.isEmpty(dataId) || TextUtils.isEmpty(dataType) || timestamp == 0L)
            return;
        this.dataSink.reportText(dataId, dataType, timestamp);
    }

    public final void reportDataResult(String dataType, String result) {
        // Drops empty or null pairs before they reach resultHandler.
        if (TextUtils.isEmpty(dataType) || TextUtils.isEmpty(result))
            return;
        this.resultHandler.addHeader(dataType, result);
    }

    // 锁相关方法
    public void lockRead() { this.lock.readLock().lock(); }
    public void unlockRead() { this.lock.readLock().unlock(); }
    public void lockWrite() { this.lock.writeLock().lock(); }
    public void unlockWrite() { this.lock.writeLock().unlock(); }

    // 内部类
    public static class AudioFrame { public short[] samples; public long timestamp; }
}
