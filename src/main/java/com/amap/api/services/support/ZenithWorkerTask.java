package com.amap.api.services.support;

import com.amap.location.support.log.ALLog;

/**
 * Starts the zenith audio capture and reads it to the engine until it is stopped; runs on the
 * recorder's own thread.
 */
public final class ZenithWorkerTask implements Runnable {
    public final AudioRecordSensor recorder;

    public ZenithWorkerTask(AudioRecordSensor recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        if (recorder.audioRecord == null || recorder.recording) {
            return;
        }
        try {
            recorder.audioRecord.startRecording();
            recorder.active = true;
            recorder.recording = true;
        } catch (Exception e) {
            ALLog.e("zenith_audio", e);
            LocationLog.flush();
            return;
        }
        AudioRecordSensor.recordLoop(recorder);
    }
}
