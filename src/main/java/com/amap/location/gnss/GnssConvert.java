/*
 * Converts one epoch of raw receiver measurements and its clock into a GnssObservation holding a
 * reference GPS time and per-signal pseudorange, Doppler and carrier-phase records.
 * buildGnssObservation derives the epoch time in nanoseconds from the clock's biases, or from the
 * fix time when they are missing. It hands that time to buildObservation, which uses SatSignal to
 * name each signal and set its frequency and receive time. The result is then screened for
 * pseudorange consistency and for Doppler disagreement with referenceRateMps. Bias values and
 * referenceRateMps are static and shared across calls until reset clears them.
 */
package com.amap.location.gnss;

import com.amap.location.sdkh.base.type.gnss.AmapGnssClock;
import com.amap.location.sdkh.base.type.gnss.AmapGnssMeasurement;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.gnssrtk.GnssObservation;
import com.amap.location.support.security.gnssrtk.GpsTime;
import com.amap.location.support.security.gnssrtk.SatObservation;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GnssConvert {

    private static final long NANOS_PER_MS = TimeUnit.MILLISECONDS.toNanos(1);
    private static final long NANOS_PER_DAY = TimeUnit.DAYS.toNanos(1);
    private static final long NANOS_PER_WEEK = TimeUnit.DAYS.toNanos(7);

    //GLONASS频道
    private static final int[] FREQ_CHANNEL_TABLE = {
        +1, -4, +5, +6, +1, -4, +5, +6,
        -2, -7, 0, -1, -2, -7, 0, -1,
        +4, -3, +3, +2, +4, -3, +3, +2
    };

    /**
     * Bias state shared between epochs: it is stored when an epoch brings both biases and is not
     * reusing stored values, and reused on later epochs that pass needLastOne.
     */
    private static long lastFullBiasNanos = -1;
    private static double lastBiasNanos = -1;
    private static long biasDeltaNanos = 0;
    private static boolean biasInitialized = false;
    /**
     * Set from outside this class; while non-null, epochs whose pseudorange rates mostly disagree
     * with it are rejected.
     */
    public static Double referenceRateMps = null;

    //半秒的光程(米)
    private static final double PSEUDORANGE_LIMIT_MS_FACTOR = 1.49896229E08;
    //1毫秒的光程(米)
    private static final double PSEUDORANGE_WRAPAROUND_MS = 299792.458;
    private static final double SPEED_OF_LIGHT_MPS = 2.99792458E08;

    /**
     * Adds the 18 leap seconds and removes the gap between the Unix and GPS epochs, giving
     * nanoseconds since the GPS epoch.
     */
    private static long utcMsToGpsNanos(long utcTimeMs) {
        long utcTimeNanos = TimeUnit.MILLISECONDS.toNanos(utcTimeMs);
        long gpsTimeNanos = utcTimeNanos + TimeUnit.SECONDS.toNanos(18);//UTC + 跳秒 = GPS时间
        return gpsTimeNanos - epochOffsetNanos;
    }

    // 计算基准时间
    public static GpsTime toGpsTime(long gpsNanos,double biasNanos) {
        // Whole seconds are shifted back onto the Unix epoch, and the rest plus biasNanos becomes
        // the fraction; e.g. gpsNanos 5,300,000,000 with biasNanos 0.75 gives sec 0.30000000075.
        GpsTime g;

        long gpsSeconds = TimeUnit.NANOSECONDS.toSeconds(gpsNanos);
        long restNanos = gpsNanos - TimeUnit.SECONDS.toNanos(gpsSeconds);
        double rest = restNanos * 1E-9 + biasNanos * 1E-9;

        g = new GpsTime();
        g.time = gpsSeconds + epochOffsetSeconds;
        g.sec = rest;

        return g;
    }

    /**
     * Clears the shared state, so the next epoch with both biases stores them afresh.
     */
    public static void reset() {
        biasInitialized = false;
        lastFullBiasNanos = -1;
        lastBiasNanos = -1;
        biasDeltaNanos = 0;
        referenceRateMps = null;
    }

    /**
     * Returns null for a measurement with no tracking state or an unrecognised signal.
     */
    private static SatObservation buildObservation(AmapGnssMeasurement m,long seconds) {
        SatObservation obs = null;
        if(m.state == 0) {
            return obs;
        }
        // state_CT is true when neither the time-of-week bit nor the GLONASS time-of-day bit is
        // set, so only the sub-millisecond part of the range is known.
        boolean state_CT = true;
        boolean isTowDecoded = (m.state & 8) > 0;//周内时解码
        boolean isGloTodDecoded = (m.state & 0x80) > 0;//GLONASS日内时解码
        if(isTowDecoded || isGloTodDecoded) {
            state_CT = false;
        }
        float carrierFreq = 0.0F;
        if(m.hasCarrierFrequencyHz()) {//发送卫星信号的频率
            carrierFreq = m.carrierFrequencyHz;
        }
        int svid = m.svid;//卫星id
        int constellation = m.constellationType;//定位系统
        long svTimeUncertaintyNanos = m.receivedSvTimeUncertaintyNanos;//卫星时间的不确定性
        double prrUncertaintyMps = m.pseudorangeRateUncertaintyMetersPerSecond;//伪距率的不确定性
        String m_codeType = m.codeType;

        // The seconds argument is the epoch time in nanoseconds; SatSignal reduces it to the
        // receive time within the constellation's week or day.
        SatSignal signal = new SatSignal(constellation,carrierFreq,m_codeType,svid,seconds);

        //组装卫星信号的id(系统+频率+码属性)
        String code = signal.getSignalId();
        if("null".equals(code)) {
            return obs;
        }

        double freq = signal.getCarrierFreqHz();//载波频率
        String satId = signal.getChannelName();//信道名称
        long sigTime = signal.getSignalTimeNanos();
        long tPR = sigTime + (new Double(m.timeOffsetNanos).longValue());//得到扣除时钟钟差的接收时间
        long tTOW = m.receivedSvTimeNanos;//伪距测量时的卫星时间
        long deltaNanos;//伪距变化时间
        // Example: a difference of 72,345,678 ns keeps 345,678 ns, about 103,633 m; the remainder
        // keeps the sign of the difference.
        if(state_CT == true) {
            deltaNanos = tPR - tTOW;
            long ms = NANOS_PER_MS;
            deltaNanos = deltaNanos - (deltaNanos / ms) * ms;//只保留1毫秒以内的部分
        } else {
            // Folds the difference into plus or minus half a day or half a week to undo rollover;
            // e.g. receive 10 ms into a week and send 60 ms before its end give 70 ms minus a
            // week, and adding a week leaves 70 ms.
            deltaNanos = tPR - tTOW;
            long factor;
            if (m.constellationType == 3) {//GLONASS
                factor = NANOS_PER_DAY;
                if (deltaNanos > factor / 2) {
                    deltaNanos -= factor;
                } else if (deltaNanos < -factor / 2) {
                    deltaNanos += factor;
                }
            } else {
                factor = NANOS_PER_WEEK;
                if (deltaNanos > factor / 2) {
                    deltaNanos -= factor;
                } else if (deltaNanos < -factor / 2) {
                    deltaNanos += factor;
                }
            }
        }

        //去掉跳变值后的伪距(纳秒换算为米)
        double pseudorange = (double)deltaNanos * 0.29979245800000004;

        //时间未解码时只保留1毫秒光程以内的伪距
        if(state_CT == true) {
            pseudorange = pseudorange % PSEUDORANGE_WRAPAROUND_MS;
        }
        double prr = m.pseudorangeRateMetersPerSecond;//多普勒速度
        double adr = m.accumulatedDeltaRangeMeters;//总载波相位
        // Doppler is minus the rate divided by the wavelength; a zero frequency would make the
        // wavelength infinite, so Doppler is forced to 0.
        double dop = -prr / (SPEED_OF_LIGHT_MPS / freq);//伪距计算多普勒
        if(freq == 0) {
            dop = 0.0D;
        }
        obs = new SatObservation(satId, code, pseudorange, m.cn0DbHz, dop, prr, adr, freq, m.accumulatedDeltaRangeState, prrUncertaintyMps, svTimeUncertaintyNanos);

        // isCT may later be set to 1 on decoded observations that fail the consistency check.
        obs.isCT = (state_CT == false ? 0 : 1);
        obs.isSmooth = 0;
        return obs;
    }

    /**
     * Receiver clock minus the full bias, minus the whole nanoseconds of biasNanos; the fraction
     * of biasNanos is carried separately as secFrac.
     */
    private static long computeBiasDelta(long timeNanos, long fullBiasNanos, double biasNanos) {
        return (timeNanos - fullBiasNanos) - new Double(biasNanos).longValue();
    }

    //GPS起始历元(1980-01-06)与Unix历元之间的秒数
    public static final long epochOffsetSeconds = TimeUnit.DAYS.toSeconds(3657);
    public static final long epochOffsetNanos = TimeUnit.SECONDS.toNanos(epochOffsetSeconds);

    /**
     * Returns null when the system version is below 26, an input is null, or the Doppler check
     * fails.
     */
    public static GnssObservation buildGnssObservation(List<AmapGnssMeasurement> amapMeasurements,
            AmapGnssClock amapClock, long fixTime, boolean needLastOne) {
        if(HeaderConfig.getSystemVersionInt() < 26 || amapMeasurements == null ||
            amapClock == null) {
            if(HeaderConfig.getProductId() == 8) {
                ALLog.d("gnssconvert","measurements is null:" +
                    (amapMeasurements == null) + ", clok is null:" + (amapClock == null));
            }
            return null;
        }
        GnssObservation result = new GnssObservation();
        HashMap<String, SatObservation> obsMaps = new HashMap();
        long gpsNanos;
        double secFrac;
        // Reusing the stored biases keeps successive epochs on one bias reference; only the drift
        // of this clock's full bias is recorded.
        if(biasInitialized && needLastOne) {
            gpsNanos = computeBiasDelta(amapClock.timeNanos, lastFullBiasNanos, lastBiasNanos);
            // longValue truncates toward zero, so 12.75 gives 0.75 and -12.75 gives -0.75.
            secFrac = lastBiasNanos - new Double(lastBiasNanos).longValue();
            if (amapClock.hasFullBiasNanos()) {
                biasDeltaNanos = amapClock.fullBiasNanos - lastFullBiasNanos;
            }
        }
        else {
            if (amapClock.hasFullBiasNanos() && amapClock.hasBiasNanos()) {
                biasInitialized = true;
                lastFullBiasNanos = amapClock.fullBiasNanos;
                lastBiasNanos = amapClock.biasNanos;
                biasDeltaNanos = 0L;
                gpsNanos = computeBiasDelta(amapClock.timeNanos, lastFullBiasNanos, lastBiasNanos);//得到GPS时间
                secFrac = lastBiasNanos - new Double(lastBiasNanos).longValue();//biasNanos的小数部分
            } else {
                // Nothing is stored on this path, so a later epoch with both biases still
                // initialises the state.
                gpsNanos = utcMsToGpsNanos(fixTime);
                secFrac = 0.0D;
            }
        }
        //计算定位基准时间
        GpsTime gpsTime = toGpsTime(gpsNanos, (double)secFrac);//得到秒数
        for(AmapGnssMeasurement m:amapMeasurements){
            SatObservation observation = buildObservation(m,gpsNanos);
            if(observation != null) {
                // A second measurement of the same channel and code replaces the first.
                obsMaps.put(observation.satId + "_" + observation.obsCode, observation);
            }
        }

        // Finds the decoded observation with the most other decoded ones within half a second of
        // light travel; ties keep the first in map order. It anchors which decoded pseudoranges
        // count as consistent.
        String bdMaxTimeKey = "";
        int bdMaxTimeValue = 0;
        double maxPseudorange = 0.0D;

        for(Iterator i = obsMaps.entrySet().iterator(); i.hasNext();) {
            Map.Entry maxPrntry = (Map.Entry)i.next();
            if(((SatObservation)maxPrntry.getValue()).isCT == 1) {
                continue;
            }
            String key = (String)maxPrntry.getKey();
            double pseudorange = ((SatObservation)maxPrntry.getValue()).pseudorange;
            int numWithin100ms = 0;
            for(Iterator j = obsMaps.entrySet().iterator(); j.hasNext();) {
                Map.Entry inentory = (Map.Entry)j.next();
                if(((SatObservation)inentory.getValue()).isCT == 1){
                    continue;
                }

                if(((String)inentory.getKey()).equals(key)) {
                    continue;
                }

                if (pseudorange - PSEUDORANGE_LIMIT_MS_FACTOR < ((SatObservation)inentory.getValue()).pseudorange &&
                    ((SatObservation)inentory.getValue()).pseudorange < pseudorange + PSEUDORANGE_LIMIT_MS_FACTOR) {
                    numWithin100ms++;
                }
            }
            if(numWithin100ms > bdMaxTimeValue) {
                bdMaxTimeValue = numWithin100ms;
                bdMaxTimeKey = key;
                maxPseudorange = pseudorange;
            }
        }

        // With no decoded pair inside the window, every observation is kept unchanged.
        if(bdMaxTimeValue == 0) {
            for(Iterator i = obsMaps.entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry)i.next();
                result.satObservations.add((SatObservation)entry.getValue());
            }
        } else {
            // Decoded observations outside the anchor's window are downgraded to undecoded and cut
            // to their sub-millisecond range, e.g. 70,000,000 m becomes about 148,357 m.
            for(Iterator i = obsMaps.entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry)i.next();
                if(((String)entry.getKey()).equals(bdMaxTimeKey)) {
                    result.satObservations.add((SatObservation)entry.getValue());
                } else if(((SatObservation)entry.getValue()).isCT == 1){
                    result.satObservations.add((SatObservation)entry.getValue());
                }else{
                    if(maxPseudorange - PSEUDORANGE_LIMIT_MS_FACTOR < ((SatObservation)entry.getValue()).pseudorange && ((SatObservation)entry.getValue()).pseudorange < maxPseudorange + PSEUDORANGE_LIMIT_MS_FACTOR){
                        result.satObservations.add((SatObservation)entry.getValue());
                    }else {
                        SatObservation obs = (SatObservation)entry.getValue();
                        obs.isCT = 1;
                        obs.pseudorange %= PSEUDORANGE_WRAPAROUND_MS;
                        result.satObservations.add(obs);
                    }
                }
            }
        }
        result.satNums = result.satObservations.size();
        result.gpsTime = gpsTime;

        if(referenceRateMps != null && isDopplerAbnormal(result)) {
            UpTunnel.addCount(100711);
            if(HeaderConfig.getProductId() == 8) {
                ALLog.d("gnssconvert","mDfr:" + referenceRateMps);
            }
            return null;
        }
        return result;
    }

    /**
     * Abnormal when more than two observations differ from referenceRateMps by over 1000 m/s,
     * there are more than three in all, and fewer than four agree; e.g. 3 off out of 5 is
     * abnormal, 3 off out of 8 is not.
     */
    private static boolean isDopplerAbnormal(GnssObservation result) {
        int count = 0;
        int total = 0;
        for(int i = 0; i < result.satNums; i++) {
            SatObservation obs = result.satObservations.get(i);
            if(Math.abs(obs.pseudorangeRateMetersPerSecond - referenceRateMps)> 1000.0) {
                count++;
            }
            total++;
        }
        if(count > 2 && total > 3 && (total - count) < 4) {
            return true;
        }
        return false;
    }

}
