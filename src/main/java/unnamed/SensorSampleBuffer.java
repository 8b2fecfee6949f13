/*
 * Resamples timestamped six-value readings onto a fixed grid of 40,000,000-unit intervals. Each
 * completed interval yields the time-weighted average of the piecewise linear curve through the
 * samples, which is passed to the listener with the interval's end time. Sample objects are reused
 * through a small pool, and the buffer resets after a long gap and trims itself when it grows
 * long.
 */
package unnamed;

import java.util.LinkedList;

public final class SensorSampleBuffer {
    private static final long INTERVAL_NS = 40000000L;
    /**
     * Overwritten for every interval, so the listener receives the same array each time and must
     * copy any values it keeps.
     */
    public final float[] accumulator = new float[6];
    public final Listener listener;
    public long nextBoundary = -1;
    public final SamplePool pool = new SamplePool();
    public final LinkedList<Sample> samples = new LinkedList<>();

    public interface Listener {
        void onInterval(long j, float[] fArr);
    }

    public static final class Sample {
        public long timestamp;
        public final float[] values = new float[6];

        /**
         * Copies only when fArr fits in six entries; a longer array leaves values unchanged, and
         * entries past a shorter one keep their earlier contents.
         */
        public final void set(long j, float[] fArr) {
            this.timestamp = j;
            if (fArr.length <= this.values.length) {
                System.arraycopy(fArr, 0, this.values, 0, fArr.length);
            }
        }
    }

    public static final class SamplePool {
        public final LinkedList<Sample> free = new LinkedList<>();

        public SamplePool() {
            float[] fArr = new float[6];
            for (int i = 0; i < 10; i++) {
                Sample sample = new Sample();
                sample.set(0, fArr);
                recycle(sample);
            }
        }

        public final void recycle(Sample sample) {
            if (sample != null && this.free.size() < 10) {
                this.free.offer(sample);
            }
        }
    }

    public SensorSampleBuffer(Listener listener2) {
        this.listener = listener2;
    }

    /**
     * Adds a sample and emits time-weighted averages for every completed
     * interval boundary, interpolating linearly between neighbouring samples.
     */
    public final void addSample(long timestamp, float[] values) {
        // A gap over 200,000,000 since the last sample discards all history and the grid position,
        // so no average spans the gap.
        if (samples.size() > 0 && timestamp - samples.getLast().timestamp > 200000000L) {
            samples.clear();
            nextBoundary = -1L;
        }
        // Past 500 samples the oldest is dropped, and if the new first sample lies beyond the
        // pending boundary, the boundary moves to the first grid point strictly after it.
        if (samples.size() > 500L) {
            samples.removeFirst();
            if (samples.getFirst().timestamp > nextBoundary) {
                long firstTimestamp = samples.getFirst().timestamp;
                if (firstTimestamp % INTERVAL_NS == 0L) {
                    nextBoundary = firstTimestamp + INTERVAL_NS;
                } else {
                    nextBoundary = (long) Math.ceil(firstTimestamp / 4E07) * INTERVAL_NS;
                }
            }
        }
        Sample sample = pool.free.poll();
        if (sample == null) {
            sample = new Sample();
        }
        sample.set(timestamp, values);
        samples.add(sample);
        // For example, 100,000,000 gives ceil(2.5) = 3 and a boundary of 120,000,000, and
        // 80,000,000, already on the grid, also gives 120,000,000.
        if (nextBoundary < 0L) {
            if (timestamp % INTERVAL_NS == 0L) {
                nextBoundary = timestamp + INTERVAL_NS;
            } else {
                nextBoundary = (long) Math.ceil(timestamp / 4E07) * INTERVAL_NS;
            }
        }
        while (samples.size() >= 2) {
            long lastTimestamp = samples.getLast().timestamp;
            long boundary = nextBoundary;
            if (lastTimestamp <= boundary) {
                break;
            }
            long windowStart = boundary - INTERVAL_NS;
            for (int i = 0; i < 6; i++) {
                this.accumulator[i] = 0.0F;
            }
            int lastIndex = -1;
            long covered = 0L;
            for (int i1 = 1; i1 < samples.size(); i1++) {
                Sample previous = samples.get(i1 - 1);
                Sample current = samples.get(i1);
                long currentTime = current.timestamp;
                long previousTime = previous.timestamp;
                long span = currentTime - previousTime;
                // Pairs with equal timestamps are skipped, which avoids a zero divisor, and only
                // the part of a pair inside the window counts.
                if (span > 0L && currentTime > windowStart && previousTime < boundary) {
                    long start = Math.max(previousTime, windowStart);
                    long overlap = Math.min(current.timestamp, boundary) - start;
                    covered += overlap;
                    for (int j = 0; j < 6; j++) {
                        float currentValue = current.values[j];
                        float previousValue = previous.values[j];
                        double d = overlap;
                        // This is the line's value at the middle of the overlap, and multiplying
                        // it by the overlap gives the exact integral there. For example, value 0
                        // at 100,000,000 and 3 at 130,000,000 with boundary 120,000,000 give an
                        // overlap of 20,000,000, a midValue of 1 and an average of 1.
                        double midValue = (0.5 * d + start - previous.timestamp) * ((currentValue - previousValue) / span) + previousValue;
                        float[] accumulator = this.accumulator;
                        accumulator[j] = (float) (midValue * d + accumulator[j]);
                    }
                    lastIndex = i1;
                }
            }
            // Dividing by the covered time keeps the average right when samples cover only part of
            // the window; without a listener nothing is emitted, but trimming still runs.
            if (listener != null && covered != 0L) {
                for (int i1 = 0; i1 < 6; i1++) {
                    this.accumulator[i1] /= (float) covered;
                }
                listener.onInterval(boundary, this.accumulator);
            }
            // Removes the samples before the earlier sample of the last overlapping pair, because
            // that pair still spans past the boundary and the next window needs it.
            for (int i1 = 0; i1 < lastIndex - 1; i1++) {
                if (samples.size() > 0) {
                    pool.recycle(samples.removeFirst());
                }
            }
            nextBoundary += INTERVAL_NS;
        }
    }
}
