/*
 * Buffers 16-bit PCM audio between a recording thread and a reader, using a pool of 500
 * preallocated reusable frames. write() packs each 320-sample block into a free Frame and queues
 * it on filledFrames. read() drains those frames as bytes, may split one frame across calls, and
 * hands finished frames back to freeFrames. Buffered audio is discarded when the state leaves
 * STATE_OPEN and when recording starts or stops.
 */
package unnamed;

import com.valdevia.android.record.api.AudioRecordLifecycleCallback;

import com.alibaba.mit.nui.Constants;

import java.util.concurrent.LinkedBlockingQueue;

public class RecordCallbacks implements ShortSink, AudioRecordLifecycleCallback {
    public volatile Constants.AudioState audioState;
    public final LinkedBlockingQueue<Frame> filledFrames = new LinkedBlockingQueue<>(500);
    public final LinkedBlockingQueue<Frame> freeFrames = new LinkedBlockingQueue<>(500);
    public Frame currentFrame = null;
    public int readOffset = 0;

    public RecordCallbacks() {
        audioState = Constants.AudioState.STATE_CLOSE;
        int i = 0;
        while (i < 500) {
            freeFrames.offer(new Frame(320));
            i++;
        }
    }

    @Override
    public void write(short[] pcm, int read) {
        // Only blocks of exactly 320 samples are accepted, and only while the state is STATE_OPEN;
        // anything else is dropped without notice.
        if (pcm == null || audioState != Constants.AudioState.STATE_OPEN || read != 320) {
            return;
        }
        Frame current = freeFrames.poll();
        // With no free frame, the oldest queued frame is reused and its audio is lost. A new frame
        // is allocated only when both queues are empty.
        if (current == null) {
            if ((current = filledFrames.poll()) == null) {
                current = new Frame(read);
            }
        }

        current.fillFromShorts(pcm, read);
        // If filledFrames is at its 500-frame capacity, the oldest frame is moved back to the free
        // pool and the offer is retried.
        while (!filledFrames.offer(current)) {
            Frame old = filledFrames.poll();
            if (old != null) {
                freeFrames.offer(old);
            }
        }
    }

    public synchronized int read(byte[] out, int len) {
        if (out == null) {
            return 0;
        }
        if (len <= 0) {
            return 0;
        }
        int bytesRead = 0;
        while (bytesRead < len) {
            if (currentFrame == null) {
                currentFrame = filledFrames.poll();
                readOffset = 0;

                if (currentFrame == null) {
                    return bytesRead;
                }
            }

            // Example: with 640-byte frames and len 1000, the first frame is copied whole, then
            // 360 bytes of the second. readOffset stays at 360, so the next call resumes
            // mid-frame.
            int copyLen = Math.min(currentFrame.length - readOffset, len - bytesRead);
            System.arraycopy(currentFrame.data, readOffset, out, bytesRead, copyLen);
            bytesRead += copyLen;
            readOffset += copyLen;

            if (readOffset >= currentFrame.length) {
                freeFrames.offer(currentFrame);
                currentFrame = null;
            }
        }

        return bytesRead;
    }

    /**
     * Returns any partly read frame and every queued frame to the free pool, so pending audio is
     * dropped.
     */
    public final synchronized void resetCurrent() {
        Frame returned = currentFrame;
        currentFrame = null;
        readOffset = 0;

        if (returned != null) {
            freeFrames.offer(returned);
        }

        recycleFilledFrames();
    }

    public final void recycleFilledFrames() {
        Frame frame;
        while ((frame = filledFrames.poll()) != null) {
            freeFrames.offer(frame);
        }
    }

    public void setAudioState(Constants.AudioState state) {
        audioState = state;
        if (audioState != Constants.AudioState.STATE_OPEN) {
            resetCurrent();
        }
    }

    @Override
    public void onAudioRecordStart(String sessionId) {
        resetCurrent();
    }

    @Override
    public void onAudioRecordStop(String sessionId) {
        resetCurrent();
    }

    public static class Frame {
        public final byte[] data;
        public int length;

        public Frame(int frameLength) {
            // Each sample takes two bytes, so a 320-sample frame holds 640 bytes.
            data = new byte[frameLength * 2];
        }

        public void fillFromShorts(short[] pcm, int read) {
            int offset = 0;
            for (int i = 0; i < read; i++) {
                short sample = pcm[i];
                // Little-endian: the low byte of each sample is written first, then the high byte.
                data[offset++] = (byte) sample;
                data[offset++] = (byte) (sample >> 8);
            }
            length = read * 2;
        }
    }
}
