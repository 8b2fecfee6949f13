/*
 * Resamples irregularly timed six-value samples onto a fixed 40 ms grid by linear interpolation,
 * with timestamps in nanoseconds. Each advance call stores the sample as the previous or the next
 * keyframe, depending on whether it falls before the next grid time. Once both keyframes are set,
 * every grid time up to the newer keyframe is interpolated and passed to the listener, and the
 * newer keyframe then becomes the previous one. The keyframes, the output array and nextTargetTime
 * carry state from one call to the next.
 */
package unnamed;

public final class SampleFilter {
    private static final long SAMPLING_INTERVAL_NS = 40_000_000L;
    /**
     * -1 until the first sample arrives; after that, the next grid time still to be emitted.
     */
    public long nextTargetTime = -1L;

    public interface FrameListener {
        void onFrame(long targetTime, float[] values);
    }

    /**
     * One output array is reused for every frame and handed to the listener each time, so
     * listeners that keep values need to copy them.
     */
    public final float[] current = new float[6];

    public final FrameListener listener;

    public static final class Keyframe {
        public final float[] values = new float[6];
        public long time;
    }

    public final Keyframe prev;
    public final Keyframe next;

    public SampleFilter(FrameListener listener) {
        this.listener = listener;
        this.prev = new Keyframe();
        this.next = new Keyframe();
    }

    public final void advance(long timestamp, float[] values) {
        // On the first sample the grid time is rounded up to a multiple of 40 ms, or moved one
        // step ahead when it is already on the grid: 100 ms gives 120 ms, and 120 ms gives 160 ms.
        if (nextTargetTime < 0) {
            if (timestamp % SAMPLING_INTERVAL_NS == 0) {
                nextTargetTime = timestamp + SAMPLING_INTERVAL_NS;
            } else {
                nextTargetTime = (long) Math.ceil((double) timestamp / SAMPLING_INTERVAL_NS) * SAMPLING_INTERVAL_NS;
            }
        }

        // Samples before the grid time replace the previous keyframe, and a sample at or past it
        // fills the next keyframe; arrays longer than six values are not copied, but the time is
        // still updated.
        if (timestamp < nextTargetTime) {
            prev.time = timestamp;
            if (values.length <= prev.values.length) {
                System.arraycopy(values, 0, prev.values, 0, values.length);
            }
        } else {
            next.time = timestamp;
            if (values.length <= next.values.length) {
                System.arraycopy(values, 0, next.values, 0, values.length);
            }
        }

        // Gap between the two keyframes too large: restart from the latest one
        if (next.time > 0 && prev.time > 0 && (next.time - prev.time) > 200_000_000L) {
            // A gap of 200 ms is five grid steps. The newer keyframe becomes the previous one, and
            // next.time = 0 skips interpolation on this call, since a time of 0 counts as unset.
            float[] lastValues = next.values;
            prev.time = next.time;
            
            if (lastValues.length <= prev.values.length) {
                System.arraycopy(lastValues, 0, prev.values, 0, lastValues.length);
            }
            next.time = 0;
            
            // Resume from the new timestamp, aligning to grid
            if (timestamp % SAMPLING_INTERVAL_NS == 0) {
                nextTargetTime = timestamp + SAMPLING_INTERVAL_NS;
            } else {
                nextTargetTime = (long) Math.ceil((double) timestamp / SAMPLING_INTERVAL_NS) * SAMPLING_INTERVAL_NS;
            }
        }

        // Emit interpolated frames on the sampling grid up to the latest keyframe
        if (next.time > 0 && prev.time > 0) {
            long timeDiff = next.time - prev.time;
            long currentTarget = nextTargetTime;

            while (currentTarget <= next.time) {
                for (int i = 0; i < 6; i++) {
                    float prevVal = prev.values[i];
                    float nextVal = next.values[i];
                    // The ratio runs from 0 at prev.time to 1 at next.time. For example, prev at
                    // 100 ms, next at 150 ms and a target of 120 ms give 0.4, so a value going
                    // from 1 to 6 becomes 3.
                    float ratio = (float) ((double) (currentTarget - prev.time) / timeDiff);
                    current[i] = prevVal + ratio * (nextVal - prevVal);
                }
                if (listener != null) {
                    listener.onFrame(currentTarget, current);
                }
                // Records the last emitted time; after the loop one interval is added, so in the
                // example above the next call starts at 160 ms.
                nextTargetTime = currentTarget;
                currentTarget += SAMPLING_INTERVAL_NS;
            }

            // The newer keyframe becomes the previous one and next is cleared, so the next sample
            // at or past the grid time pairs with it.
            prev.time = next.time;
            if (next.values.length <= prev.values.length) {
                System.arraycopy(next.values, 0, prev.values, 0, next.values.length);
            }
            next.time = 0;
            nextTargetTime += SAMPLING_INTERVAL_NS;
        }
    }
}
