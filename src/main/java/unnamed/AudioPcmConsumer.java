/*
 * Cuts a live PCM stream into fixed-length segments and sends each one to detection. Recorder
 * frames arrive through onAudioData, are copied and queued, and a worker thread started by
 * onAudioRecordStart drains the queue in processNextPcm, filling segmentBuffer. When the buffer
 * fills, onSegmentReady turns the segment into little-endian bytes, attaches order and timing
 * extras and calls detect. onAudioRecordStart must run before any frame is accepted, since running
 * gates both the producer and the worker, and onAudioRecordStop clears state and interrupts the
 * worker. The shared segment fields are changed under the instance lock.
 */
package unnamed;

import com.alibaba.security.wukong.model.AudioSequenceSample;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioPcmConsumer implements AudioDataCallback, AudioRecordListener, Runnable {
    /**
     * Unbounded hand-off from the recording callback thread to the worker thread, so put
     * effectively never waits for space.
     */
    public LinkedBlockingQueue<short[]> pcmQueue = new LinkedBlockingQueue<>();
    public volatile short[] segmentBuffer;
    public Thread workerThread;
    public final int segmentsPerMinute;
    public final int segmentLength;
    /**
     * Cycles through 1..segmentsPerMinute; stop does not reset it, so after a restart the count
     * continues where it left off.
     */
    public int segmentIndex = 1;
    /**
     * Wall-clock start of the current segment; 0 means unset, and onAudioData fills it in on the
     * first accepted frame.
     */
    public volatile long segmentStartTs;
    public volatile boolean running = false;
    public volatile int writeOffset;
    /**
     * Reusable copy target, allocated only when memOptEnabled is set; otherwise each full segment
     * is copied into a fresh array.
     */
    public short[] segmentCopy;
    public byte[] pcmBytes;
    public volatile short[] frameBuffer;
    /**
     * The segment value of the current sample, captured once per minute cycle; -1 means not
     * captured yet.
     */
    public volatile int sampleSegment = -1;

    public final void logEvent(String message) {
        CroManager.getInstance().logDebug(message);
    }

    public final void processNextPcm() throws InterruptedException {
        short[] frame = this.pcmQueue.take();
        int length = frame.length;
        synchronized (this) {
            if (this.running) {
                // Frames are always 160 samples, and every possible segmentLength (480000 divided
                // by 1 to 6) is a multiple of 160. A frame therefore never crosses the end of
                // segmentBuffer, and the offset lands exactly on its length.
                System.arraycopy(frame, 0, this.segmentBuffer, this.writeOffset, length);
                int offset = this.writeOffset + length;
                this.writeOffset = offset;
                if (offset >= this.segmentBuffer.length) {
                    // The segment is copied out so segmentBuffer can be refilled; onSegmentReady
                    // then runs on the worker thread while the lock is still held.
                    short[] segment = this.segmentCopy;
                    if (segment == null) {
                        segment = new short[this.segmentBuffer.length];
                    }
                    System.arraycopy(this.segmentBuffer, 0, segment, 0, this.segmentBuffer.length);
                    long currentTimeMillis = System.currentTimeMillis();
                    onSegmentReady(this.segmentIndex, segment, this.segmentStartTs, currentTimeMillis);
                    // The next segment starts at the moment this one ended, so consecutive
                    // segments share a boundary timestamp.
                    this.segmentStartTs = currentTimeMillis;
                    this.writeOffset = 0;
                    int index = this.segmentIndex;
                    // Example: 15-second segments give segmentsPerMinute 4, so the index runs 1,
                    // 2, 3, 4, 1.
                    if (index >= this.segmentsPerMinute) {
                        logEvent("CroAudioPcmConsumer#onPcmFeed 一分钟录音完成，重置Segment下标");
                        this.segmentIndex = 1;
                    } else {
                        this.segmentIndex = index + 1;
                    }
                }
            }
        }
    }

    public AudioPcmConsumer() {
        int seconds;
        // Maps the configured length in seconds to a segment length: 0 gives 15, anything under 10
        // (negatives included) gives 10, and anything above 60 is capped at 60. Because the count
        // is 60 / seconds in integer division, 25 seconds gives 2 segments of 240000 samples each,
        // which is 30 seconds at 8000 samples per second.
        int configuredSeconds = CroManager.getInstance().getMemoryConfig().audioRecordLength;
        if (configuredSeconds == 0) {
            seconds = 15;
        } else if (configuredSeconds < 10) {
            seconds = 10;
        } else {
            seconds = 60;
            if (configuredSeconds <= 60) {
                seconds = configuredSeconds;
            }
        }
        int segments = 60 / seconds;
        this.segmentsPerMinute = segments;
        // 480000 samples per minute, split into equal segments
        this.segmentLength = 480000 / segments;
    }

    @Override
    public void onAudioData(short[] pcm, int length) {
        // Only 160-sample frames are accepted; a frame of any other length is dropped without
        // notice.
        if (length != 160) {
            return;
        }
        short[] frame;
        synchronized (this) {
            if (!this.running) {
                return;
            }
            // Marks the start of the first segment after a start, or after stop has reset the
            // timestamp.
            if (this.segmentStartTs <= 0) {
                this.segmentStartTs = System.currentTimeMillis();
            }
            // Each frame gets its own array, since the queue may still hold earlier frames.
            frame = new short[160];
            System.arraycopy(pcm, 0, frame, 0, length);
        }
        try {
            // Queued outside the lock so that a blocking put cannot stall the worker, which needs
            // the same lock.
            this.pcmQueue.put(frame);
        } catch (InterruptedException e) {
            Logger7.logException(e);
            Thread.currentThread().interrupt();
        }
    }

    public final byte[] toPcmBytes(short[] pcm, int length) {
        byte[] bytes;
        // Reuses pcmBytes only for a full-length segment, and only when the buffer was
        // preallocated. Example: 120000 samples become 240000 bytes, low byte first.
        if (this.segmentLength != length || (bytes = this.pcmBytes) == null) {
            bytes = new byte[length * 2];
        }
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(pcm);
        return bytes;
    }

    public final void onSegmentReady(int index, short[] segment, long startTs, long endTs) {
        String extraOrderId;
        logEvent("CroAudioPcmConsumer#onPcmBufferSegmentForAsrChanged bufferSegmentIndexForAsr=" + index + ", buffer.length=" + segment.length);
        byte[] pcmData = toPcmBytes(segment, segment.length);
        String orderId = CroManager.getInstance().getUserInfo().getOrderId();
        SequenceInfo currentSample = CroManager.getInstance().getCurrentSample();
        // Captured at the first segment of a cycle and reset after segment number
        // segmentsPerMinute, so every segment of one minute reports the same segmentIndex extra.
        if (this.sampleSegment == -1 && currentSample != null) {
            this.sampleSegment = currentSample.segment;
        }
        HashMap map = new HashMap();
        map.put("adcode", CroManager.getInstance().getUserInfo().getAdCode());
        // A null order id is replaced by a random UUID in the extras only; the sample id built
        // below uses orderId as it is.
        if (orderId == null) {
            extraOrderId = UUID.randomUUID().toString();
        } else {
            extraOrderId = orderId;
        }
        map.put("orderId", extraOrderId);
        map.put("segmentIndex", Integer.valueOf(this.sampleSegment));
        map.put("startTs", Long.valueOf(startTs));
        map.put("endTs", Long.valueOf(endTs));
        map.put("ts", Long.valueOf(endTs));
        logEvent("CroAudioPcmConsumer#SecondSegment.length=" + pcmData.length + "，extras=" + map);
        StringBuilder sb = new StringBuilder();
        sb.append(orderId);
        sb.append("_");
        sb.append(UUID.randomUUID().toString());
        String sampleId = sb.toString();
        AudioSequenceSample sample = SystemInfoUtils.createAudioSequenceSample(sampleId, sampleId, pcmData, map);
        CroManager.getInstance().detect(orderId, sample);
        if (index == this.segmentsPerMinute) {
            this.sampleSegment = -1;
        }
    }

    @Override
    public void onAudioRecordStop(String str) {
        logEvent("CroAudioPcmConsumer#onAudioStop");
        synchronized (this) {
            // Clears the offsets and drops the preallocated buffers, but keeps segmentBuffer and
            // segmentIndex. Resetting writeOffset discards a partly filled segment, while pcmQueue
            // itself is not cleared here.
            this.writeOffset = 0;
            this.sampleSegment = -1;
            this.segmentStartTs = 0L;
            this.segmentCopy = null;
            this.pcmBytes = null;
            this.frameBuffer = null;
            this.running = false;
            Thread thread = this.workerThread;
            if (thread != null) {
                // The interrupt unblocks the worker's take, so run returns.
                thread.interrupt();
                this.workerThread = null;
            }
        }
    }

    @Override
    public void onAudioRecordStart(String str) {
        logEvent("CroAudioPcmConsumer#onAudioStart");
        synchronized (this) {
            // segmentBuffer is allocated once and survives stop/start cycles.
            if (this.segmentBuffer == null) {
                this.segmentBuffer = new short[this.segmentLength];
            }
            this.writeOffset = 0;
            this.sampleSegment = -1;
            if (CroManager.getInstance().getMemoryConfig().memOptEnabled) {
                this.segmentCopy = new short[this.segmentLength];
                this.pcmBytes = new byte[this.segmentLength * 2];
                this.frameBuffer = new short[160];
            }
            this.running = true;
            // Each start spawns a new worker; stop interrupts and forgets the previous one.
            Thread thread = new Thread(this);
            this.workerThread = thread;
            thread.start();
        }
    }

    @Override
    public void run() {
        // Ends when running is cleared or when the blocking take is interrupted; the interrupt
        // flag is restored before returning.
        while (this.running) {
            try {
                processNextPcm();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
