/*
 * Holds one satellite measurement as public fields whose defaults lie outside normal ranges
 * (-9999, -1, Long.MAX_VALUE, Double.MAX_VALUE, "0"), plus a private bitfield recording which
 * optional values were supplied. Callers add bits with setFlag and test them through the has*
 * methods, all of which go through isFlagSet. The flags are single bits: bit 0 and bits 9 through
 * 14.
 */
package com.amap.location.sdkh.base.type.gnss;

import java.io.Serializable;

public class AmapGnssMeasurement implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final int INVALID_VALUE_N9999 = -9999;

    public static final int HAS_SNR = 1;
    public static final int HAS_CARRIER_FREQUENCY = 1 << 9;
    public static final int HAS_CARRIER_CYCLES = 1 << 10;
    public static final int HAS_CARRIER_PHASE = 1 << 11;
    public static final int HAS_CARRIER_PHASE_UNCERTAINTY = 1 << 12;
    public static final int HAS_AUTOMATIC_GAIN_CONTROL = 1 << 13;
    public static final int HAS_NO_FLAGS = 0;

    /**
     * Possible multipathIndicator values; the field's default of -1 is none of them.
     */
    public static final int MULTIPATH_INDICATOR_DETECTED = 1;
    public static final int MULTIPATH_INDICATOR_NOT_DETECTED = 2;
    public static final int MULTIPATH_INDICATOR_UNKNOWN = 0;

    // bitfield of HAS_* constants
    private int mFlags = HAS_NO_FLAGS;
    public int describeContents = Integer.MAX_VALUE;

    // flags
    private boolean isFlagSet(int flag) {
        // True only when every bit of flag is set, so a combined mask such as HAS_CARRIER_PHASE |
        // HAS_CARRIER_CYCLES needs both.
        return (mFlags & flag) == flag;
    }

    public boolean hasAutomaticGainControlLevelDb() {
        return isFlagSet(HAS_AUTOMATIC_GAIN_CONTROL);
    }

    public boolean hasCarrierCycles() {
        return isFlagSet(HAS_CARRIER_CYCLES);
    }

    public boolean hasCarrierFrequencyHz() {
        return isFlagSet(HAS_CARRIER_FREQUENCY);
    }

    public boolean hasCarrierPhase() {
        return isFlagSet(HAS_CARRIER_PHASE);
    }

    public boolean hasCarrierPhaseUncertainty() {
        return isFlagSet(HAS_CARRIER_PHASE_UNCERTAINTY);
    }

    public boolean hasSnrInDb() {
        return isFlagSet(HAS_SNR);
    }

    public boolean hasCodeType() {
        return isFlagSet(HAS_CODE_TYPE);
    }

    /**
     * Adds the given HAS_* flag to this {@link AmapGnssMeasurement}.
     */
    public void setFlag(int flag) {
        // Bits only accumulate; nothing here clears one once set.
        mFlags |= flag;
    }

    public static final int ADR_STATE_VALID = 1;
    public static final int STATE_UNKNOWN = 0;
    /**
     * Bit 14, tested by hasCodeType above; being a compile-time constant it can be used before
     * this declaration.
     */
    public static final int HAS_CODE_TYPE = 1 << 14;

    /**
     * Defaults let a reader tell an unset value from a real one, e.g. -1 for values that are
     * otherwise non-negative and -9999 for signed ones.
     */
    public double accumulatedDeltaRangeMeters = INVALID_VALUE_N9999;
    public int accumulatedDeltaRangeState = STATE_UNKNOWN;
    public double accumulatedDeltaRangeUncertaintyMeters = -1;
    public double automaticGainControlLevelDb = INVALID_VALUE_N9999;
    public float carrierFrequencyHz = -1;
    public long carrierCycles = Long.MAX_VALUE;
    public double carrierPhase = Double.MAX_VALUE;
    public double carrierPhaseUncertainty = Double.MAX_VALUE;
    public double cn0DbHz = -1;
    public String codeType = "0";
    public int constellationType = -1;
    public int multipathIndicator = -1;
    public double pseudorangeRateMetersPerSecond = INVALID_VALUE_N9999;
    public double pseudorangeRateUncertaintyMetersPerSecond = -1;
    public long receivedSvTimeNanos = -1;
    public long receivedSvTimeUncertaintyNanos = -1;
    public double snrInDb = INVALID_VALUE_N9999;
    public int state = STATE_UNKNOWN;
    public int svid = -1;
    public double timeOffsetNanos = INVALID_VALUE_N9999;

    @Override
    public String toString() {
        // The flag bitfield is not printed, so the output alone does not show which values were
        // marked available.
        return "AmapGnssMeasurement{" +
                "describeContents=" + describeContents +
                ", accumulatedDeltaRangeMeters=" + accumulatedDeltaRangeMeters +
                ", accumulatedDeltaRangeState=" + accumulatedDeltaRangeState +
                ", accumulatedDeltaRangeUncertaintyMeters=" + accumulatedDeltaRangeUncertaintyMeters +
                ", automaticGainControlLevelDb=" + automaticGainControlLevelDb +
                ", carrierFrequencyHz=" + carrierFrequencyHz +
                ", carrierCycles=" + carrierCycles +
                ", carrierPhase=" + carrierPhase +
                ", carrierPhaseUncertainty=" + carrierPhaseUncertainty +
                ", cn0DbHz=" + cn0DbHz +
                ", codeType='" + codeType + '\'' +
                ", constellationType=" + constellationType +
                ", multipathIndicator=" + multipathIndicator +
                ", pseudorangeRateMetersPerSecond=" + pseudorangeRateMetersPerSecond +
                ", pseudorangeRateUncertaintyMetersPerSecond=" + pseudorangeRateUncertaintyMetersPerSecond +
                ", receivedSvTimeNanos=" + receivedSvTimeNanos +
                ", receivedSvTimeUncertaintyNanos=" + receivedSvTimeUncertaintyNanos +
                ", snrInDb=" + snrInDb +
                ", state=" + state +
                ", svid=" + svid +
                ", timeOffsetNanos=" + timeOffsetNanos +
                '}';
    }
}
