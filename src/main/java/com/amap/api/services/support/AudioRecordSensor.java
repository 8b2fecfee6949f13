/*
 * Wraps an AudioRecord that captures 48 kHz, stereo, 16-bit PCM from the unprocessed source, plus
 * a dedicated handler thread, and pushes the blocks it reads to the positioning native layer. init
 * sets up recorder, thread and handler once, gated by the record-audio permission and the
 * initialized flag. stop halts capture but keeps these resources. release stops capture, frees the
 * recorder, quits and joins the thread, then clears the flag so init can run again. recordLoop
 * keeps reading while the volatile recording flag is true, so another thread ends it by clearing
 * that flag.
 */
package com.amap.api.services.support;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;

import com.amap.bundle.blutils.PermissionUtil;
import com.amap.location.support.log.ALLog;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.jni.ae.pos.LocManager;

public final class AudioRecordSensor {
    /**
     * Volatile because these flags are written and read from different threads.
     */
    public volatile boolean active;
    public volatile boolean recording;
    public AudioRecord audioRecord;
    public HandlerThread recordThread;
    public boolean initialized;
    public Handler recordHandler;


    public AudioRecordSensor() {
        this.recording = false;
        init();
    }

    /**
     * 初始化
     */
    public final void init() {
        String message = "AudioRecordSensor  init.. " + initialized;
        boolean enabled = LocationLog.enabled;
        ALLog.i("zenith_audio", message);
        LocationLog.flush();
        // Repeated calls do nothing until release clears the flag.
        if (initialized) {
            return;
        }
        try {
            // Without the permission this returns with initialized still false, so a later init
            // retries.
            if (!PermissionUtil.hasSelfPermission(AMapAppGlobal.getApplication().getApplicationContext(), new String[]{"android.permission.RECORD_AUDIO"})) {
                ALLog.d("zenith_audio", "no  Permission....");
                LocationLog.flush();
                return;
            }
            int recordSize = AudioRecord.getMinBufferSize(48000, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
            // Floor of 8192 bytes, which also replaces any negative error code; for example, a
            // reported minimum of 3840 becomes 8192.
            if (recordSize < 8192) {
                recordSize = 8192;
            }
            // Each resource is created only when absent, so objects made by an earlier failed
            // attempt are reused.
            if (this.audioRecord == null) {
                this.audioRecord = new AudioRecord(MediaRecorder.AudioSource.UNPROCESSED, 48000, AudioFormat.CHANNEL_IN_STEREO,
                        AudioFormat.ENCODING_PCM_16BIT, recordSize);
            }
            if (this.recordThread == null) {
                this.recordThread = new HandlerThread("AudioRecordThread");
                this.recordThread.start();
            }
            if (this.recordHandler == null) {
                // The handler is bound to the record thread's looper, so the thread must already
                // be started.
                this.recordHandler = new Handler(this.recordThread.getLooper());
            }
            this.initialized = true;
        } catch (Exception e) {
            LocationLog.logError(e);

        }
    }

    /**
     * 释放全部资源
     */
    public final void release() {
        String message = "AudioRecordSensor  release.. " + initialized;
        boolean enabled = LocationLog.enabled;
        ALLog.i("zenith_audio", message);
        LocationLog.flush();
        if (!initialized) {
            return;
        }
        // stop clears the active and recording flags before the recorder is torn down.
        stop();
        try {
            recording = false;
            if (this.audioRecord != null) {
                try {
                    // stop can throw on a recorder that never started; the error is swallowed so
                    // release still runs.
                    this.audioRecord.stop();
                } catch (Exception e) {
                }
                this.audioRecord.release();
                this.audioRecord = null;
            }
            if (this.recordThread != null) {
                // quitSafely lets already queued messages run; join then waits for the thread to
                // end.
                this.recordThread.quitSafely();
            }
            if (this.recordThread != null) {
                this.recordThread.join();
            }
        } catch (Exception e) {
        }
        // Reset outside the try, so state is cleared even if join is interrupted.
        this.recordThread = null;
        recordHandler = null;
        initialized = false;
    }

    /**
     * 停止录音
     */
    public final void stop() {
        if (!initialized) {
            return;
        }
        this.active = false;
        boolean enabled = LocationLog.enabled;
        ALLog.d("zenith_audio", "recordData stop...");
        LocationLog.flush();
        recording = false;
        if (this.audioRecord != null) {
            try {
                this.audioRecord.stop();
            } catch (Exception e) {

            }
        }
    }


    /**
     * 循环读取录音数据并发送给定位模块
     */
    public static void recordLoop(AudioRecordSensor recorder) {
        try {
            boolean enabled = LocationLog.enabled;
            ALLog.d("zenith_audio", "recordData ....");
            LocationLog.flush();
            final int bufferSize = 4096;
            //立体声数据
            short[] data = new short[bufferSize];
            while (recorder.recording) {
                // Blocking read of up to 4096 shorts, which is 2048 stereo frames, about 42.7 ms
                // at 48 kHz.
                int ret = recorder.audioRecord.read(data, 0, data.length);
                if (ret > 0) {
                    LocManager.sendAudioRecord(data);
                } else if (ret == AudioRecord.ERROR_INVALID_OPERATION) {
                    ALLog.s("zenith_audio", "recordData is quit");
                    LocationLog.flush();
                    break;
                }

            }
        } catch (Exception e) {
            LocationLog.logError(e);

        }
    }
}
