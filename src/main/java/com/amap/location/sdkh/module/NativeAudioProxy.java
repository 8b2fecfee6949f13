package com.amap.location.sdkh.module;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.jni.NativeLocationRequst;

/**
 * Records microphone audio on a thread of its own and streams the PCM buffers to the native
 * engine while it asks for them.
 */
public class NativeAudioProxy {

    private static final String TAG = "ntaudiopxy";
    private static final int SAMPLE_RATE = 16000;

    private volatile boolean mRunning;
    private Thread mThread;

    public synchronized void request(boolean request) {
        if (request && !mRunning) {
            mRunning = true;
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    record();
                }
            }, "locaudio");
            mThread.start();
        } else if (!request) {
            mRunning = false;
            mThread = null;
        }
    }

    private void record() {
        AudioRecord recorder = null;
        try {
            int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            if (size <= 0) {
                return;
            }
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            recorder.startRecording();
            short[] buffer = new short[size / 2];
            while (mRunning) {
                int n = recorder.read(buffer, 0, buffer.length);
                if (n > 0) {
                    short[] data = new short[n];
                    System.arraycopy(buffer, 0, data, 0, n);
                    NativeLocationRequst.sendAudioRecord(data);
                } else if (n < 0) {
                    break;
                }
            }
        } catch (Throwable t) {
            LogUtils.e(TAG, t);
        } finally {
            mRunning = false;
            if (recorder != null) {
                try {
                    recorder.stop();
                } catch (Throwable ignored) {
                }
                recorder.release();
            }
        }
    }
}
