package com.amap.location.sdkh.base.type.gnss;

import java.io.Serializable;

/**
 * GNSS receiver clock snapshot. Each optional value pairs with a HAS_* bit in mFlags. A value
 * counts as present only when its bit is set; otherwise the field holds its default.
 */
public class AmapGnssClock implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final int INVALID_VALUE_N9999 = -9999;

    public static final int HAS_LEAP_SECOND = 1;
    public static final int HAS_TIME_UNCERTAINTY = 1 << 1;
    public static final int HAS_FULL_BIAS = 1 << 2;
    public static final int HAS_BIAS = 1 << 3;
    public static final int HAS_BIAS_UNCERTAINTY = 1 << 4;
    public static final int HAS_DRIFT = 1 << 5;
    public static final int HAS_DRIFT_UNCERTAINTY = 1 << 6;
    public static final int HAS_ELAPSED_REALTIME_NANOS = 1 << 7;
    public static final int HAS_ELAPSED_REALTIME_UNCERTAINTY_NANOS = 1 << 8;
    public static final int HAS_NO_FLAGS = 0;

    // bitfield of HAS_* constants
    private int mFlags = HAS_NO_FLAGS;
    /**
     * A plain field defaulting to Integer.MAX_VALUE; nothing here computes it.
     */
    public int describeContents = Integer.MAX_VALUE;

    // flags
    private boolean isFlagSet(int flag) {
        // True only if every bit of flag is set, so a combined mask needs all of its bits.
        // HAS_NO_FLAGS (0) always tests true.
        return (mFlags & flag) == flag;
    }

    /**
     * Returns {@code true} if {@link #biasNanos} is available, {@code false} otherwise.
     */
    public boolean hasBiasNanos() {
        return isFlagSet(HAS_BIAS);
    }

    /**
     * Returns {@code true} if {@link #biasUncertaintyNanos} is available, {@code false}
     * otherwise.
     */
    public boolean hasBiasUncertaintyNanos() {
        return isFlagSet(HAS_BIAS_UNCERTAINTY);
    }

    /**
     * Returns {@code true} if {@link #driftNanosPerSecond} is available, {@code false}
     * otherwise.
     */
    public boolean hasDriftNanosPerSecond() {
        return isFlagSet(HAS_DRIFT);
    }

    /**
     * Returns {@code true} if {@link #driftUncertaintyNanosPerSecond} is available, {@code
     * false} otherwise.
     */
    public boolean hasDriftUncertaintyNanosPerSecond() {
        return isFlagSet(HAS_DRIFT_UNCERTAINTY);
    }

    /**
     * Returns {@code true} if {@link #elapsedRealtimeNanos} is available, {@code false}
     * otherwise.
     */
    public boolean hasElapsedRealtimeNanos() {
        return isFlagSet(HAS_ELAPSED_REALTIME_NANOS);
    }

    /**
     * Returns {@code true} if {@link #elapsedRealtimeUncertaintyNanos} is available, {@code
     * false} otherwise.
     */
    public boolean hasElapsedRealtimeUncertaintyNanos() {
        return isFlagSet(HAS_ELAPSED_REALTIME_UNCERTAINTY_NANOS);
    }

    /**
     * Returns {@code true} if {@link #fullBiasNanos} is available, {@code false} otherwise.
     */
    public boolean hasFullBiasNanos() {
        return isFlagSet(HAS_FULL_BIAS);
    }

    /**
     * Returns {@code true} if {@link #leapSecond} is available, {@code false} otherwise.
     */
    public boolean hasLeapSecond() {
        return isFlagSet(HAS_LEAP_SECOND);
    }

    /**
     * Returns {@code true} if {@link #timeUncertaintyNanos} is available, {@code false}
     * otherwise.
     */
    public boolean hasTimeUncertaintyNanos() {
        return isFlagSet(HAS_TIME_UNCERTAINTY);
    }

    /**
     * Adds the given HAS_* flag to this {@link AmapGnssClock}.
     */
    public void setFlag(int flag) {
        // Bits are only ever ORed in; nothing clears them, so flags accumulate over the object's
        // life.
        mFlags |= flag;
    }


    /**
     * These defaults stay until a value is assigned. Check the matching has*() rather than
     * comparing against -9999, -1 or Long.MAX_VALUE.
     */
    public double biasNanos = INVALID_VALUE_N9999;
    public double biasUncertaintyNanos = -1;
    public double driftNanosPerSecond = INVALID_VALUE_N9999;
    public double driftUncertaintyNanosPerSecond = -1;
    public long elapsedRealtimeNanos = -1;
    public double elapsedRealtimeUncertaintyNanos = -1;
    public long fullBiasNanos = Long.MAX_VALUE;
    public int hardwareClockDiscontinuityCount = -1;
    public int leapSecond = -1;
    public long timeNanos = -1;
    public double timeUncertaintyNanos = -1;

    @Override
    public String toString() {
        // mFlags is not printed, so this output does not show which values are valid.
        return "AmapGnssClock{" +
                "describeContents=" + describeContents +
                ", biasNanos=" + biasNanos +
                ", biasUncertaintyNanos=" + biasUncertaintyNanos +
                ", driftNanosPerSecond=" + driftNanosPerSecond +
                ", driftUncertaintyNanosPerSecond=" + driftUncertaintyNanosPerSecond +
                ", elapsedRealtimeNanos=" + elapsedRealtimeNanos +
                ", elapsedRealtimeUncertaintyNanos=" + elapsedRealtimeUncertaintyNanos +
                ", fullBiasNanos=" + fullBiasNanos +
                ", hardwareClockDiscontinuityCount=" + hardwareClockDiscontinuityCount +
                ", leapSecond=" + leapSecond +
                ", timeNanos=" + timeNanos +
                ", timeUncertaintyNanos=" + timeUncertaintyNanos +
                '}';
    }
}
