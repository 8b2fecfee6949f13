/*
 * Collects 160-sample PCM frames into fixed-length segments and chunks on a background thread and
 * hands each full one to SecurityManager. writeSamples copies frames into a queue; run takes them
 * one at a time, fills the segment buffer and, unless segments also serve as ASR samples, the
 * chunk buffer. onAudioRecordStart allocates buffers and starts the thread; onAudioRecordStop
 * resets offsets and times and interrupts it. Shared state is guarded by this object's monitor.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

public class SecurityAudioPcmConsumer implements SampleSink, AudioRecordListener2, Runnable {
        /**
         * Segment and chunk lengths in samples, fixed at construction from the config.
         */
        public final int segmentSize;
        public final int chunkSize;
        public volatile short[] chunkBuffer;
        public volatile short[] frameBuffer;
        public volatile short[] segmentBuffer;
        public volatile long chunkStartTime = 0L;
        public volatile int chunkOffset = 0;
        /**
         * Only matters when both lengths match: true sends each segment as the ASR sample too,
         * false leaves ASR to the chunk path.
         */
        public volatile boolean enabled = true;
        public LinkedBlockingQueue<short[]> queue;
        public volatile boolean recording = false;
        public Thread recordThread;
        public volatile int segmentOffset = 0;
        public volatile long segmentStartTime = 0L;

        public SecurityAudioPcmConsumer() {
            this.queue = new LinkedBlockingQueue<>();
            int temp = SecurityManager.getInstance().getConfig().audioRecordLength;
            int segmentSeconds;
            // Lengths are clamped to 10..60 seconds, with 0 meaning 10 for segments.
            if (temp == 0) {
                segmentSeconds = 10;
            } else if (temp < 10) {
                segmentSeconds = 10;
            } else if (temp > 60) {
                segmentSeconds = 60;
            } else {
                // Example: 10 seconds gives 60 / 10 = 6 and 480000 / 6 = 80000 samples; by integer
                // division 25 gives 60 / 25 = 2, so 240000 samples.
                segmentSeconds = temp;
            }

            // 480000 samples make one minute of audio
            this.segmentSize = 480000 / (60 / segmentSeconds);
            temp = SecurityManager.getInstance().getConfig().asrAudioRecordLength;
            int chunkSeconds;
            // A zero chunk length defaults to 20 seconds, 480000 / 3 = 160000 samples, unlike the
            // 10-second segment default.
            if (temp == 0) {
                chunkSeconds = 20;
            } else if (temp < 10) {
                chunkSeconds = 10;
            } else if (temp > 60) {
                chunkSeconds = 60;
            } else {
                chunkSeconds = temp;
            }

            this.chunkSize = 480000 / (60 / chunkSeconds);
        }

        public final void log(String msg) {
            SecurityManager.getInstance().log(msg);
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void run() {
            while(this.recording) {
                try {
                    this.processNextChunk();
                } catch (InterruptedException ie) {
                    // The interrupt from onAudioRecordStop wakes the blocking take; the flag is
                    // restored and the loop ends.
                    Thread.currentThread().interrupt();
                    break;
                }
            }

        }

        public final void processNextChunk() throws InterruptedException {
            // Computed per frame, so toggling enabled takes effect on the next frame.
            boolean isNeedSaveWavFile = this.segmentSize == this.chunkSize && this.enabled;
            short[] data = this.queue.take();
            int sampleCount = data.length;
            long timestamp = System.currentTimeMillis();
            if (this.segmentStartTime == 0L) {
                // Integer division: 160 / 80000 is 0, so the first start time is just the first
                // frame's arrival time.
                this.segmentStartTime = timestamp - (long)(sampleCount / this.segmentSize * 1000);
            }

            synchronized(this) {
                // A frame taken after stop is dropped, since offsets and buffers may have been
                // reset.
                if (!this.recording) {
                    return;
                }

                if (this.segmentOffset + sampleCount < this.segmentSize) {
                    System.arraycopy(data, 0, this.segmentBuffer, this.segmentOffset, sampleCount);
                    this.segmentOffset += sampleCount;
                } else if (this.segmentOffset + sampleCount == this.segmentSize) {
                    System.arraycopy(data, 0, this.segmentBuffer, this.segmentOffset, sampleCount);
                    this.dispatchSegment(this.segmentBuffer, this.segmentSize, this.segmentStartTime, timestamp, isNeedSaveWavFile);
                    this.segmentOffset = 0;
                    this.segmentStartTime = timestamp;
                } else if (this.segmentOffset + sampleCount > this.segmentSize) {
                    // Example: segment 80000, offset 79900, 160 samples copies 100, dispatches,
                    // then moves the remaining 60 to the buffer start with offset 60.
                    System.arraycopy(data, 0, this.segmentBuffer, this.segmentOffset, this.segmentSize - this.segmentOffset);
                    this.dispatchSegment(this.segmentBuffer, this.segmentSize, this.segmentStartTime, timestamp, isNeedSaveWavFile);
                    int overflow = this.segmentOffset + sampleCount - this.segmentSize;
                    System.arraycopy(data, this.segmentSize - this.segmentOffset, this.segmentBuffer, 0, overflow);
                    this.segmentOffset = overflow;
                    this.segmentStartTime = timestamp;
                }

                // When segments already serve as ASR samples, the chunk path is skipped.
                if (!isNeedSaveWavFile) {
                    this.appendToChunk(data, sampleCount, timestamp);
                }

            }
        }

        public final void appendToChunk(short[] data, int sampleCount, long timestamp) {
            // The chunk buffer is null after stop, so frames arriving then are not added.
            if (this.chunkBuffer != null) {
                if (this.chunkStartTime == 0L) {
                    this.chunkStartTime = timestamp - (long)(sampleCount / this.chunkSize * 1000);
                }

                if (this.chunkOffset + sampleCount < this.chunkSize) {
                    System.arraycopy(data, 0, this.chunkBuffer, this.chunkOffset, sampleCount);
                    this.chunkOffset += sampleCount;
                } else if (this.chunkOffset + sampleCount == this.chunkSize) {
                    System.arraycopy(data, 0, this.chunkBuffer, this.chunkOffset, sampleCount);
                    this.dispatchChunk(this.chunkBuffer, this.chunkSize, this.chunkStartTime, timestamp);
                    this.chunkOffset = 0;
                    this.chunkStartTime = timestamp;
                } else if (this.chunkOffset + sampleCount > this.chunkSize) {
                    System.arraycopy(data, 0, this.chunkBuffer, this.chunkOffset, this.chunkSize - this.chunkOffset);
                    this.dispatchChunk(this.chunkBuffer, this.chunkSize, this.chunkStartTime, timestamp);
                    int overflow = this.chunkOffset + sampleCount - this.chunkSize;
                    System.arraycopy(data, this.chunkSize - this.chunkOffset, this.chunkBuffer, 0, overflow);
                    this.chunkOffset = overflow;
                    this.chunkStartTime = timestamp;
                }

            }
        }

        @Override
        public void writeSamples(short[] ary, int len) {
            // Frames of any other length are ignored.
            if (len == 160) {
                synchronized(this) {
                    // Checked under the lock so no frame is queued once stop has run.
                    if (!this.recording) {
                        return;
                    }

                    // Each call passes its own copy of the frame to the queue.
                    short[] data = new short[len];
                    System.arraycopy(ary, 0, data, 0, len);

                    try {
                        this.queue.put(data);
                    } catch (InterruptedException ie) {
                        Logger7.logException(ie);
                        Thread.currentThread().interrupt();
                    }

                }
            }
        }

        public final void dispatchSegment(short[] data, int size, long startTime, long endTime, boolean isNeedSave) {
            AudioChunk audioChunk = new AudioChunk(data, size, startTime, endTime);
            // Every segment goes to the audio data store; the ASR copy is optional.
            SecurityManager.getInstance().putAudioData(audioChunk);
            if (isNeedSave) {
                SecurityManager.getInstance().putAsrSample(audioChunk);
            }

        }

        public final void dispatchChunk(short[] buffer, int size, long startTime, long endTime) {
            AudioChunk chunk = new AudioChunk(buffer, size, startTime, endTime);
            SecurityManager.getInstance().putAsrSample(chunk);
        }

        @Override
        public void onAudioRecordStart(String controller) {
            this.log("SecurityAudioPcmConsumer#onAudioStart");
            synchronized(this) {
                // Buffers are reused if already allocated; stop clears the chunk and frame buffers
                // but keeps the segment buffer.
                if (this.segmentBuffer == null) {
                    this.segmentBuffer = new short[this.segmentSize];
                }

                if (this.chunkBuffer == null) {
                    this.chunkBuffer = new short[this.chunkSize];
                }

                if (this.frameBuffer == null) {
                    this.frameBuffer = new short[160];
                }

                // recording must be true before the thread starts, or run would exit at once; each
                // start creates a new thread.
                this.recording = true;
                this.recordThread = new Thread(this);
                this.recordThread.start();
            }
        }

        @Override
        public void onAudioRecordStop(String controller) {
            this.log("SecurityAudioPcmConsumer#onAudioStop");
            synchronized(this) {
                this.chunkBuffer = null;
                this.frameBuffer = null;
                // Zeroed times make the next frame re-estimate the segment and chunk start times.
                this.segmentStartTime = 0L;
                this.segmentOffset = 0;
                this.chunkStartTime = 0L;
                this.chunkOffset = 0;
                this.recording = false;
                if (this.recordThread != null) {
                    this.recordThread.interrupt();
                    this.recordThread = null;
                }

            }
        }
    }
