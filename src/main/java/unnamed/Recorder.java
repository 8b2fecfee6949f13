package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.IOException;

/**
 * Records the microphone as mono 16-bit PCM on its own thread, encodes it frame by frame with
 * its encoder and writes an AMR file to its output. The recording ends with stop() (reason 0) or
 * setState(reason); the callback then gets the file with that reason as its code (2 is a cancel).
 */
public class Recorder implements Runnable {

    private Decoder encoder;
    private int sampleRate = 8000;
    private FileSink output;
    private RecordTaskCallback callback;
    private AudioRecord audioRecord;
    private Thread thread;
    private volatile boolean recording;
    private volatile int stopReason;
    private long startTime;

    public void setEncoder(Decoder encoder) {
        this.encoder = encoder;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setOutput(FileSink output) {
        this.output = output;
    }

    public void setCallback(RecordTaskCallback callback) {
        this.callback = callback;
    }

    public void prepare() throws ErrorCodeException {
        if (encoder == null || output == null) {
            throw new ErrorCodeException(-10, "no encoder or output");
        }
        int minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minSize <= 0) {
            throw new ErrorCodeException(-12, "sample rate not supported: " + sampleRate);
        }
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, minSize * 2);
        } catch (RuntimeException e) {
            throw new ErrorCodeException(-12, e);
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            throw new ErrorCodeException(-12, "microphone not available");
        }
        encoder.init();
        try {
            output.open();
            output.write(AmrFileSink.AMR_HEADER, 0, AmrFileSink.AMR_HEADER.length);
        } catch (IOException e) {
            throw new ErrorCodeException(-13, e);
        }
    }

    public void start() throws ErrorCodeException {
        if (audioRecord == null) {
            throw new ErrorCodeException(-14, "not prepared");
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            throw new ErrorCodeException(-12, e);
        }
        stopReason = 0;
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        thread = new Thread(this, "audio-recorder");
        thread.start();
        if (callback != null) {
            callback.onStart();
        }
    }

    public void stop() throws ErrorCodeException {
        setState(0);
    }

    /**
     * Ends the recording for the reason.
     */
    public void setState(int reason) throws ErrorCodeException {
        if (!recording) {
            throw new ErrorCodeException(-14, "not recording");
        }
        stopReason = reason;
        recording = false;
    }

    /**
     * Waits for the recording thread to hand over its file, then frees the microphone.
     */
    public void release() {
        recording = false;
        Thread worker = thread;
        if (worker != null && worker != Thread.currentThread()) {
            try {
                worker.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        AudioRecord record = audioRecord;
        audioRecord = null;
        if (record != null) {
            record.release();
        }
    }

    @Override
    public void run() {
        Decoder.SampleBuffer buffer = encoder.getBuffer();
        byte[] frame = new byte[64];
        ErrorCodeException error = null;
        try {
            while (recording) {
                int read = audioRecord.read(buffer.shortValues, buffer.position, buffer.size - buffer.position);
                if (read < 0) {
                    error = new ErrorCodeException(-12, "read failed: " + read);
                    break;
                }
                buffer.position += read;
                if (buffer.position == buffer.size) {
                    int length = encoder.decode(buffer, frame);
                    output.write(frame, 0, length);
                    buffer.position = 0;
                }
            }
        } catch (IOException e) {
            error = new ErrorCodeException(-13, e);
        } finally {
            recording = false;
            output.close();
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
        }
        if (callback == null) {
            return;
        }
        if (error != null) {
            callback.onError(error);
        } else {
            MediaFileInfo file = new MediaFileInfo();
            file.setFilePath(output.path);
            file.setDuration(SystemClock.elapsedRealtime() - startTime);
            file.setStopReason(stopReason);
            callback.onFinished(file);
        }
    }
}
