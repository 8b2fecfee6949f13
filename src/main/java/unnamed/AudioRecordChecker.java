/*
 * Probes whether audio can actually be recorded by starting a short-lived recorder, reading one
 * buffer and then releasing it. It returns 1 when a read yields data, -1 when the recorder never
 * reports the expected recording state, and -2 when starting throws or the read returns no
 * samples.
 */
package unnamed;

import android.media.AudioRecord;

public class AudioRecordChecker {
    public static int probeAudioRecord() {
        int sampleRate = 44100;
        int channelConfig = 16;
        int audioFormat = 2;

        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig,audioFormat);

        AudioRecord recorder = new AudioRecord(0,sampleRate,channelConfig, audioFormat, minBufferSize * 100);

        short[] audioData = new short[minBufferSize];

        // Every exit path below releases the recorder, so the probe never leaves the recording
        // resource held.
        try {
            recorder.startRecording();
        } catch (Exception e) {
            recorder.release();
            return -2;
        }

        if (recorder.getRecordingState() != 3) {
            recorder.stop();
            recorder.release();
            return -1;
        } else if (recorder.read(audioData, 0, minBufferSize) <= 0) {
            recorder.stop();
            recorder.release();
            return -2;
        } else {
            recorder.stop();
            recorder.release();
            return 1;
        }
    }
}
