package com.amap.api.services.support;

import com.amap.location.sdkh.base.type.gnss.AmapGnssClock;
import com.amap.location.sdkh.base.type.gnss.AmapGnssMeasurement;
import com.autonavi.jni.ae.pos.LocSatObs;
import com.autonavi.jni.ae.pos.LocSignalRgm;

import java.util.List;

/**
 * Turns one batch of raw GNSS measurements and its receiver clock into the engine's signal type.
 */
public final class LocSignalConverter {

    /**
     * Null without a clock or measurements. Each measurement is one observation; its satellite
     * index is the constellation type times 100 plus the svid, and its frequency index 0 for the
     * L1/E1/B1 band (above 1.5 GHz or unknown) and 1 for the lower bands.
     */
    public static LocSignalRgm convert(long tickTime, AmapGnssClock clock, List<AmapGnssMeasurement> measurements) {
        if (clock == null || measurements == null || measurements.isEmpty()) {
            return null;
        }
        LocSignalRgm rgm = new LocSignalRgm();
        rgm.signalTickTime = tickTime;
        rgm.timeNanos = clock.timeNanos;
        rgm.fullBiasNanos = clock.fullBiasNanos;
        rgm.biasNanos = clock.biasNanos;
        rgm.hardwareClockDiscontinuityCount = clock.hardwareClockDiscontinuityCount;
        for (AmapGnssMeasurement m : measurements) {
            if (m == null) {
                continue;
            }
            LocSatObs obs = new LocSatObs();
            obs.satIdx = m.constellationType * 100 + m.svid;
            obs.freqIdx = m.carrierFrequencyHz > 0 && m.carrierFrequencyHz < 1.5E9F ? 1 : 0;
            obs.accumulatedDeltaRangeMeters = m.accumulatedDeltaRangeMeters;
            obs.accumulatedDeltaRangeState = m.accumulatedDeltaRangeState;
            obs.pseudorangeRateMetersPerSecond = m.pseudorangeRateMetersPerSecond;
            obs.cn0DbHz = m.cn0DbHz;
            obs.state = m.state;
            obs.receivedSvTimeNanos = m.receivedSvTimeNanos;
            rgm.satObs.add(obs);
        }
        return rgm;
    }
}
