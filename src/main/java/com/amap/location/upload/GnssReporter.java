/*
 * Serializes GNSS algorithm results, raw measurement events, satellite status and locations into
 * FlatBuffers records, then gzips and Base64-encodes each record and hands it to UpTunnel under a
 * block id that differs per report. The three public report methods share the same private
 * builders: buildTimedLocation and buildLocation for positions, buildScanItems or buildScanItem
 * for measurement events (each pulling in buildMeasurements and buildClock), and
 * buildSatelliteList wrapping buildSatellites. Every nested string, vector and table is created
 * before its parent table is started, because a FlatBufferBuilder cannot build another object
 * while a table is open. Builders return -1 for absent data, and callers add a field only when its
 * offset is positive.
 */
package com.amap.location.upload;

import com.amap.api.services.support.ListUtil;
import com.amap.location.gnss.core.LocationData;
import com.amap.location.gnss.core.ReportSettings;
import com.amap.location.gnss.GnssAlgoResult;
import com.amap.location.gnss.GnssMeasurementsEvent2;
import com.amap.location.gnss.NaviLinkManager;
import com.amap.location.gnss.fb.ClockTable;
import com.amap.location.gnss.fb.GnssFixTable;
import com.amap.location.gnss.fb.GnssRecordTable;
import com.amap.location.gnss.fb.LocationTable;
import com.amap.location.gnss.fb.MeasurementTable;
import com.amap.location.gnss.fb.PositionTable;
import com.amap.location.gnss.fb.SatelliteListTable;
import com.amap.location.gnss.fb.SatelliteTable;
import com.amap.location.gnss.fb.ScanEntryTable;
import com.amap.location.gnss.fb.WifiReportTable;
import com.amap.location.support.AmapContext;
import com.amap.location.sdkh.base.type.gnss.AmapGnssClock;
import com.amap.location.sdkh.base.type.gnss.AmapGnssMeasurement;
import com.amap.location.sdkh.base.type.gnss.AmapSatellite;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import android.util.Base64;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.sdkh.base.tools.io.GZipUtils;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.type.gnss.Satellite;
import com.google.flatbuffers.FlatBufferBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own; each report creates a fresh FlatBufferBuilder, so concurrent reports
 * do not share a buffer, though they do share ReportSettings and the isValid flags on measurement
 * events.
 */
public class GnssReporter {

    /**
     * Builds a GnssRecordTable from the last GNSS fix with its UTC and elapsed times, every
     * measurement event not yet reported, the last fused location, satellite indices and list,
     * result codes, the deadline and, for format version 2, result.extraInfo as the mode, then
     * uploads it under block id 100541. Any exception raised while building or uploading is logged
     * under the gnss_fb tag and the report is dropped.
     */
    public static void reportFullGnss(long deviceTime, GnssAlgoResult result,
                                      List<GnssMeasurementsEvent2> gnssMeasurements,
                                      boolean isReport,
                                      AmapLocation lastGnssLocation, long gnssLocationUtcTime,
                                      long gnssLocationElapsedMillis,
                                      AmapLocation lastFusedLocation) {
        try {
            FlatBufferBuilder builder = new FlatBufferBuilder();
            int sdkVersion = builder.createString(HeaderConfig.getProductVersion());
            int fix = buildTimedLocation(builder, lastGnssLocation, gnssLocationUtcTime, gnssLocationElapsedMillis);
            // buildScanItems marks the events it encodes, so this call changes the caller's list;
            // events already included by an earlier report are left out.
            int scanItems = GnssRecordTable.createScanItemsVector(builder, buildScanItems(builder, gnssMeasurements));
            int last = buildLocation(builder, lastFusedLocation);
            // An empty or null device id is written as the literal string null, so the field is
            // always present.
            int deviceId = builder.createString(TextUtils.isEmpty(ReportSettings.deviceId)
                    ? "null" : ReportSettings.deviceId);
            // Stays -1, and the mode field is skipped, unless ReportSettings.formatVersion is 2.
            int modeStr = -1;
            if (ReportSettings.formatVersion == 2) {
                modeStr = builder.createString(result.extraInfo);
            }
            int satellites = -1;
            // Satellite indices are optional; the vector is written only when the array exists.
            if (result.satelliteIndices != null) {
                satellites = GnssRecordTable.createSatellitesVector(builder, result.satelliteIndices);
            }

            // The satellite list is stamped with the wall-clock and elapsed-realtime values read
            // now, at report time, not with the fix times.
            int satVector = buildSatelliteList(builder, result.satellites,
                    AmapContext.getPlatformStatus().getCurrentTimeMillis(),
                    AmapContext.getPlatformStatus().getElapsedRealtime());

            // From here until endRecord only scalars and offsets created above may be added, which
            // is why every child object was built first.
            GnssRecordTable.startRecord(builder);
            GnssRecordTable.addTimestamp(builder, deviceTime);
            GnssRecordTable.addPlatformType(builder, (byte) ReportSettings.platformType);
            // Builders return -1 for null input, so a non-positive offset leaves the optional
            // field unset.
            if (fix > 0) {
                GnssRecordTable.addLocation(builder, fix);
            }
            if (last > 0) {
                GnssRecordTable.addLastLocation(builder, last);
            }
            GnssRecordTable.addSource(builder, (short) result.sourceType);
            GnssRecordTable.addStatus(builder, (short) result.statusCode);
            GnssRecordTable.addQuality(builder, (short) result.qualityLevel);
            if (scanItems > 0) {
                GnssRecordTable.addScanItems(builder, scanItems);
            }
            GnssRecordTable.addDeviceId(builder, deviceId);
            GnssRecordTable.addFlag(builder, (byte) result.flag);
            if (satellites > 0) {
                GnssRecordTable.addSatellites(builder, satellites);
            }
            if (satVector > 0) {
                GnssRecordTable.addSatelliteList(builder, satVector);
            }
            GnssRecordTable.addReported(builder, (byte) (isReport ? 1 : 0));
            if (modeStr > 0) {
                GnssRecordTable.addMode(builder, modeStr);
            }
            GnssRecordTable.addDeadline(builder, NaviLinkManager.getInstance().getDeadline());
            GnssRecordTable.addVersion(builder, sdkVersion);

            int record = GnssRecordTable.endRecord(builder);
            // Marks record as the root table so a reader can find it from the start of the buffer.
            builder.finish(record);

            // Takes only the used part of the buffer, which is gzip-compressed and Base64-encoded
            // before upload.
            byte[] bytes = builder.sizedByteArray();
            String dataStr = Base64.encodeToString(GZipUtils.compress(bytes), 2);
            // An empty encoding is not sent.
            if (TextUtils.isEmpty(dataStr)) {
                return;
            }
            UpTunnel.reportBlockData(100541, dataStr.getBytes());
        } catch (Exception e) {
            ALLog.e("gnss_fb", e);
        }
    }

    /**
     * Returns -1 when the system version is below 26, the list is null, or it holds only null
     * entries; otherwise returns a vector of MeasurementTable entries in list order with null
     * entries dropped.
     */
    private static int buildMeasurements(FlatBufferBuilder builder, List<AmapGnssMeasurement> measurements) {
        if (HeaderConfig.getSystemVersionInt() < 26 || measurements == null) {
            return -1;
        }
        List<AmapGnssMeasurement> result = new ArrayList<>();
        for (AmapGnssMeasurement measurement : measurements) {
            if (measurement != null) {
                result.add(measurement);
            }
        }
        if (result.size() == 0) {
            return -1;
        }

        int[] arr = new int[result.size()];
        for (int i = 0; i < arr.length; ++i) {
            AmapGnssMeasurement m = result.get(i);
            // Below system version 29, or when the value is empty, the code type is written as the
            // string null; it is created before createMeasurement because that call builds the
            // table inline.
            int codeType = builder.createString(HeaderConfig.getSystemVersionInt() < 29 || TextUtils.isEmpty(m.codeType) ? "null": m.codeType);
            int accumulatedDeltaRangeState = m.accumulatedDeltaRangeState;
            double accumulatedDeltaRangeMeters = m.accumulatedDeltaRangeMeters;
            double accumulatedDeltaRangeUncertaintyMeters = m.accumulatedDeltaRangeUncertaintyMeters;
            // Fields equal to Double.MAX_VALUE or Long.MAX_VALUE, or a carrier frequency of -1,
            // are replaced by -9999; for example a carrierPhase of Double.MAX_VALUE is stored as
            // -9999.0, while 12.5 is stored unchanged.
            double automaticGainControlLevelDb = m.automaticGainControlLevelDb == Double.MAX_VALUE ? -9999 : m.automaticGainControlLevelDb;
            float carrierFrequencyHz = m.carrierFrequencyHz == -1 ? -9999 : m.carrierFrequencyHz;
            long carrierCycles = m.carrierCycles == Long.MAX_VALUE ? -9999 : m.carrierCycles;
            double carrierPhase = m.carrierPhase == Double.MAX_VALUE ? -9999 : m.carrierPhase;
            double carrierPhaseUncertainty = m.carrierPhaseUncertainty == Double.MAX_VALUE ? -9999 : m.carrierPhaseUncertainty;
            // cn0, constellation, multipath, pseudorange rate and received-time fields are copied
            // with no replacement.
            double cn0DbHz = m.cn0DbHz;
            int constellationType = m.constellationType;
            int multipathIndicator = m.multipathIndicator;
            double pseudorangeRateMetersPerSecond = m.pseudorangeRateMetersPerSecond;
            double pseudorangeRateUncertaintyMetersPerSecond = m.pseudorangeRateUncertaintyMetersPerSecond;
            long receivedSvTimeNanos = m.receivedSvTimeNanos;
            long receivedSvTimeUncertaintyNanos = m.receivedSvTimeUncertaintyNanos;
            double snrInDb = m.snrInDb == Double.MAX_VALUE ? -9999 : m.snrInDb;
            arr[i] = MeasurementTable.createMeasurement(builder, accumulatedDeltaRangeState, accumulatedDeltaRangeMeters,
                    accumulatedDeltaRangeUncertaintyMeters, automaticGainControlLevelDb, carrierFrequencyHz,
                    carrierCycles, carrierPhase, carrierPhaseUncertainty, cn0DbHz, codeType, constellationType,
                    multipathIndicator, pseudorangeRateMetersPerSecond, pseudorangeRateUncertaintyMetersPerSecond,
                    receivedSvTimeNanos, receivedSvTimeUncertaintyNanos, snrInDb, m.state, m.svid, m.timeOffsetNanos);
        }

        // arr holds one table offset per non-null measurement, in the order they were collected.
        return ScanEntryTable.createMeasurementsVector(builder, arr);
    }

    /**
     * Converts non-null AmapSatellite entries into SatelliteTable entries through an intermediate
     * Satellite object and returns their vector offset, or -1 if the list is null, has no non-null
     * entries, or building throws. Boolean flags are stored as bytes 1 or 0.
     */
    private static int buildSatellites(FlatBufferBuilder builder, List<AmapSatellite> satellites) {
        if (satellites == null) {
            return -1;
        }

        try {
            List<AmapSatellite> result = new ArrayList<>();
            for (AmapSatellite sm : satellites) {
                if (sm != null) {
                    result.add(sm);
                }
            }
            if (result.size() == 0) {
                return -1;
            }

            int[] arr = new int[result.size()];
            for (int i = 0; i < arr.length; ++i) {
                AmapSatellite sm = result.get(i);
                // The table fields are read back through Satellite's getters rather than straight
                // from sm.
                Satellite satellite = new Satellite(sm.systemType, sm.svid, sm.cn0, sm.usedInFix, sm.elevation,
                        sm.azimuth, sm.hasEphemeris, sm.hasAlmanac, sm.hasCarrierFrequencyHz, sm.carrierFrequencyHz);
                arr[i] = SatelliteTable.createSatellite(builder, (byte) (satellite.isUsedInFix() ? 1 : 0),
                        satellite.getSvid(), satellite.getCn0(), satellite.getElevation(), satellite.getAzimuth(),
                        satellite.getSystemType(), (byte) (satellite.isHasEphemeris() ? 1 : 0),
                        (byte) (satellite.isHasAlmanac() ? 1 : 0), satellite.getCarrierFrequencyHz());
            }
            return SatelliteListTable.createSatellitesVector(builder, arr);

        } catch (Exception e) {
            ALLog.e("gnss_fb", e);
            return -1;
        }
    }

    /**
     * Builds a GnssFixTable with the GNSS fix, new measurement events, satellite indices and list,
     * flag and the caller's score, and uploads it under block id 100542; unlike reportFullGnss it
     * carries no fused location, result codes, mode or deadline.
     */
    public static void reportGnssFix(long deviceTime, GnssAlgoResult result,
                                     List<GnssMeasurementsEvent2> gnssMeasurements,
                                     AmapLocation lastGnssLocation, long gnssLocationUtcTime,
                                     long gnssLocationElapsedMillis, double score) {
        try {
            FlatBufferBuilder builder = new FlatBufferBuilder();
            int sdkVersion = builder.createString(HeaderConfig.getProductVersion());
            int fix = buildTimedLocation(builder, lastGnssLocation, gnssLocationUtcTime, gnssLocationElapsedMillis);
            // Shares the isValid marking with reportFullGnss, so an event included by either
            // report is not included again by the other.
            int scanItems = GnssFixTable.createScanItemsVector(builder, buildScanItems(builder, gnssMeasurements));

            int deviceId = builder.createString(TextUtils.isEmpty(ReportSettings.deviceId)
                    ? "null" : ReportSettings.deviceId);
            int satellites = -1;
            if (result.satelliteIndices != null) {
                satellites = GnssFixTable.createSatellitesVector(builder, result.satelliteIndices);
            }

            int satVector = buildSatelliteList(builder, result.satellites,
                    AmapContext.getPlatformStatus().getCurrentTimeMillis(),
                    AmapContext.getPlatformStatus().getElapsedRealtime());

            GnssFixTable.start(builder);
            GnssFixTable.addTimestamp(builder, deviceTime);
            if (fix > 0) {
                GnssFixTable.addLocation(builder, fix);
            }
            if (scanItems > 0) {
                GnssFixTable.addScanItems(builder, scanItems);
            }
            GnssFixTable.addDeviceId(builder, deviceId);
            GnssFixTable.addFlag(builder, (byte) result.flag);
            if (satellites > 0) {
                GnssFixTable.addSatellites(builder, satellites);
            }
            if (satVector > 0) {
                GnssFixTable.addSatelliteList(builder, satVector);
            }
            GnssFixTable.addScore(builder, score);
            GnssFixTable.addVersion(builder, sdkVersion);

            int measurement = GnssFixTable.endFix(builder);
            builder.finish(measurement);

            byte[] bytes = builder.sizedByteArray();
            String dataStr = Base64.encodeToString(GZipUtils.compress(bytes), 2);
            if (TextUtils.isEmpty(dataStr)) {
                return;
            }
            UpTunnel.reportBlockData(100542, dataStr.getBytes());
        } catch (Exception e) {
            ALLog.e("gnss_fb", e);
        }
    }

    /**
     * Returns null for a null or empty list, which makes buildScanItem return -1; otherwise the
     * event is chosen by ListUtil.getFromEnd with an argument of 1.
     */
    private static GnssMeasurementsEvent2 pickFirst(List<GnssMeasurementsEvent2> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        return (GnssMeasurementsEvent2) ListUtil.getFromEnd(list, 1);
    }

    /**
     * Builds a WifiReportTable for the location in data, with its network type as the mode,
     * satellite indices as entries and the satellite list, and uploads it under block id 100840.
     * When pickMeasurements is true it also adds data's extra location and one measurement event
     * from pickFirst; this path does not read or set the isValid flags.
     */
    public static void reportLocation(final long time,
                                      final GnssAlgoResult result,
                                      final LocationData data,
                                      final boolean pickMeasurements) {
        try {
            FlatBufferBuilder builder = new FlatBufferBuilder();
            int sdkVersion = builder.createString(HeaderConfig.getProductVersion());
            int gnssFix = buildTimedLocation(builder, data.getLocation(), data.getTimeMillis(), data.getElapsedMillis());
            int deviceId = builder.createString(TextUtils.isEmpty(ReportSettings.deviceId)
                    ? "null" : ReportSettings.deviceId);

            // A missing network type is written as the string null.
            int locTypeStr = builder.createString(!TextUtils.isEmpty(data.getNetworkType()) ? data.getNetworkType() : "null");
            int entries = -1;
            if (result.satelliteIndices != null) {
                entries = WifiReportTable.createEntriesVector(builder, result.satelliteIndices);
            }

            int satVector = buildSatelliteList(builder, result.satellites,
                    AmapContext.getPlatformStatus().getCurrentTimeMillis(),
                    AmapContext.getPlatformStatus().getElapsedRealtime());

            // Both optional parts stay -1 when pickMeasurements is false, so their fields are
            // skipped below.
            int extra = pickMeasurements
                    ? buildTimedLocation(builder, data.getExtraLocation(), data.getExtraTimeMillis(),
                    data.getExtraElapsedMillis()) : -1;
            // 我们先采用挑选一个作为输出。
            int gnss = pickMeasurements
                    ? buildScanItem(builder, pickFirst(data.getMeasurementEvents())) : -1;

            WifiReportTable.start(builder);
            WifiReportTable.addTimeMillis(builder, time);
            if (gnss > 0) {
                WifiReportTable.addScanItems(builder, gnss);
            }
            if (extra > 0) {
                WifiReportTable.addExtraLocation(builder, extra);
            }
            WifiReportTable.addPlatformType(builder, (byte) ReportSettings.platformType);
            if (gnssFix > 0) {
                WifiReportTable.addLocation(builder, gnssFix);
            }
            WifiReportTable.addSource(builder, (short) result.sourceType);
            WifiReportTable.addStatus(builder, (short) result.statusCode);
            WifiReportTable.addDeviceId(builder, deviceId);
            WifiReportTable.addFlag(builder, (byte) result.flag);
            if (entries > 0) {
                WifiReportTable.addEntries(builder, entries);
            }
            if (satVector > 0) {
                WifiReportTable.addSatelliteList(builder, satVector);
            }
            WifiReportTable.addVersion(builder, sdkVersion);
            WifiReportTable.addMode(builder, locTypeStr);

            int measurement = WifiReportTable.end(builder);
            builder.finish(measurement);

            byte[] bytes = builder.sizedByteArray();
            String dataStr = Base64.encodeToString(GZipUtils.compress(bytes), 2);
            if (TextUtils.isEmpty(dataStr)) {
                return;
            }
            UpTunnel.reportBlockData(100840, dataStr.getBytes());
        } catch (Exception e) {
            ALLog.e("gnss_fb", e);
        }
    }

    /**
     * Encodes loc as a PositionTable with UTC time, coordinates, accuracy, speed, an empty ad code
     * and its cache type; returns -1 for a null location.
     */
    private static int buildLocation(FlatBufferBuilder builder, AmapLocation loc) {
        if (loc == null) return -1;
        int adCode = builder.createString("");
        // An empty or null cache type is written as the empty string.
        int cacheType = builder.createString(TextUtils.isEmpty(cacheTypeOf(loc)) ? "" : cacheTypeOf(loc));
        return PositionTable.createPosition(builder, loc.getLocationUtcTime(), loc.getLongitude(),
                loc.getLatitude(), loc.getAccuracy(), loc.getSpeed(), adCode, cacheType);
    }

    /**
     * Only an AmapLocationNetwork carries a cache type; every other location gives the empty
     * string.
     */
    private static String cacheTypeOf(AmapLocation location) {
        if (location instanceof AmapLocationNetwork) {
            return ((AmapLocationNetwork) location).getCacheType();
        }
        return "";
    }

    /**
     * Encodes loc as a LocationTable, pairing the caller's time and elapsedRealtime, which can
     * differ from the location's own UTC and tick times, with provider, position, altitude,
     * accuracy, speed, bearing and subtype. Returns -1 for a null location; an empty provider
     * becomes the empty string.
     */
    private static int buildTimedLocation(FlatBufferBuilder builder,
                                          AmapLocation loc,
                                          long time,
                                          long elapsedRealtime) {
        if (loc == null) return -1;
        int provider = builder.createString(TextUtils.isEmpty(loc.getProvider()) ? "" : loc.getProvider());
        return LocationTable.createLocation(builder, time, elapsedRealtime, loc.getLocationUtcTime(), provider,
                loc.getLongitude(), loc.getLatitude(), loc.getAltitude(), loc.getAccuracy(), loc.getSpeed(),
                loc.getBearing(), loc.getLocationTickTime(), loc.getSubType());
    }

    /**
     * Encodes one measurement event as a ScanEntryTable, or returns -1 for null. Measurements and
     * clock are built before ScanEntryTable.start because nothing can be created while the table
     * is open; either may be absent below system version 26.
     */
    private static int buildScanItem(FlatBufferBuilder builder, GnssMeasurementsEvent2 gnssMeasurementsEvent) {
        if (gnssMeasurementsEvent == null) {
            return -1;
        }
        int measurements = buildMeasurements(builder, gnssMeasurementsEvent.measurements);

        int clock = buildClock(builder, gnssMeasurementsEvent.clock);

        ScanEntryTable.start(builder);
        ScanEntryTable.addTimeMillis(builder, gnssMeasurementsEvent.timeMillis);
        ScanEntryTable.addElapsedRealtime(builder, gnssMeasurementsEvent.elapsedRealtime);
        if (clock > 0) {
            ScanEntryTable.addClock(builder, clock);
        }
        if (measurements > 0) {
            ScanEntryTable.addMeasurements(builder, measurements);
        }
        return ScanEntryTable.end(builder);
    }

    /**
     * Collects events whose isValid is false, sets isValid to true on each so later calls skip
     * them, and encodes each as a ScanEntryTable in list order. The list must be non-null; with no
     * new events it returns an empty array, which the caller still turns into an empty vector.
     */
    private static int[] buildScanItems(FlatBufferBuilder builder, List<GnssMeasurementsEvent2> list) {
        List<GnssMeasurementsEvent2> result = new ArrayList<>();
        for (GnssMeasurementsEvent2 event : list) {
            // The flag is set while collecting, before any encoding, so if encoding later throws,
            // these events stay marked and are not offered again.
            if (!event.isValid) {
                result.add(event);
                event.isValid = true;
            }
        }

        int[] arr = new int[result.size()];
        for (int i = 0; i < arr.length; ++i) {
            GnssMeasurementsEvent2 item = result.get(i);

            int measurements = buildMeasurements(builder, item.measurements);
            int clock = buildClock(builder, item.clock);

            // Assembled the same way as in buildScanItem; the nested offsets were created just
            // above so the table can be started.
            ScanEntryTable.start(builder);
            ScanEntryTable.addTimeMillis(builder, item.timeMillis);
            ScanEntryTable.addElapsedRealtime(builder, item.elapsedRealtime);
            if (clock > 0) {
                ScanEntryTable.addClock(builder, clock);
            }
            if (measurements > 0) {
                ScanEntryTable.addMeasurements(builder, measurements);
            }

            arr[i] = ScanEntryTable.end(builder);
        }
        return arr;
    }

    /**
     * Encodes a GNSS clock as a ClockTable, or returns -1 below system version 26 or for a null
     * clock.
     */
    private static int buildClock(FlatBufferBuilder builder, AmapGnssClock clock) {
        if (HeaderConfig.getSystemVersionInt() < 26
                || clock == null) {
            return -1;
        }
        // Depending on the field, a value of Double.MAX_VALUE, Long.MAX_VALUE or -1 is replaced by
        // -9999; for example a leapSecond of -1 is written as -9999, while 5 is kept.
        double biasNanos = clock.biasNanos == Double.MAX_VALUE ? -9999 : clock.biasNanos;
        double biasUncertaintyNanos = clock.biasUncertaintyNanos == -1 ? -9999 : clock.biasUncertaintyNanos;
        double driftNanosPerSecond = clock.driftNanosPerSecond == Double.MAX_VALUE ? -9999 : clock.driftNanosPerSecond;
        double driftUncertaintyNanosPerSecond = clock.driftUncertaintyNanosPerSecond == -1 ? -9999 : clock.driftUncertaintyNanosPerSecond;
        long fullBiasNanos = clock.fullBiasNanos == Long.MAX_VALUE ? -9999 : clock.fullBiasNanos;
        // Discontinuity count and timeNanos are copied with no replacement.
        int hardwareClockDiscontinuityCount = clock.hardwareClockDiscontinuityCount;
        int leapSecond = clock.leapSecond == -1 ? -9999 :clock.leapSecond;
        long timeNanos = clock.timeNanos;
        double timeUncertaintyNanos = clock.timeUncertaintyNanos == -1 ? -9999 : clock.timeUncertaintyNanos;
        // Elapsed-realtime fields are kept only from system version 29 and when the clock reports
        // having them; otherwise they are -9999.
        long elapsedRealtimeNanos = HeaderConfig.getSystemVersionInt() < 29 || !clock.hasElapsedRealtimeNanos() ? -9999 : clock.elapsedRealtimeNanos;
        double elapsedRealtimeUncertaintyNanos = HeaderConfig.getSystemVersionInt() < 29 || !clock.hasElapsedRealtimeUncertaintyNanos() ? -9999 : clock.elapsedRealtimeUncertaintyNanos;
        return ClockTable.createClock(builder, biasNanos, biasUncertaintyNanos, driftNanosPerSecond, driftUncertaintyNanosPerSecond,
                fullBiasNanos, hardwareClockDiscontinuityCount, leapSecond, timeNanos, timeUncertaintyNanos,
                elapsedRealtimeNanos, elapsedRealtimeUncertaintyNanos);
    }

    /**
     * Wraps the satellite vector in a SatelliteListTable stamped with time and elapsedRealtime. A
     * non-null list whose entries are all null still yields a table holding only the timestamps; a
     * null list or any exception returns -1.
     */
    private static int buildSatelliteList(FlatBufferBuilder builder, List<AmapSatellite> satellites, long time, long elapsedRealtime) {
        if (satellites == null) {
            return -1;
        }

        try {
            // The vector must exist before SatelliteListTable.start, since no other object can be
            // built while that table is open.
            int sats = buildSatellites(builder, satellites);

            SatelliteListTable.start(builder);
            SatelliteListTable.addElapsedMillis(builder, elapsedRealtime);
            SatelliteListTable.addTimeMillis(builder, time);
            if (sats > 0) {
                SatelliteListTable.addSatellites(builder, sats);
            }
            return SatelliteListTable.end(builder);

        } catch (Exception e) {
            ALLog.e("gnss_fb", e);
            return -1;
        }
    }
}
