/*
 * Collects locations, GNSS measurement epochs and type-tagged byte blobs in three batch lists.
 * Every two seconds on a handler, it packs whatever has built up into one FlatBuffers root table,
 * gzips it, Base64-encodes it and hands it to UpTunnel. ReportTask drives the cycle: it asks each
 * BatchBuffer to serialize into a shared builder, and each one writes its items as a vector and
 * clears its list. It then adds a device header on the first report, any pending text and two
 * timestamps. Each serializer returns -1 when it cannot write, and the root table leaves that slot
 * out.
 */
package com.amap.api.services.support;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import android.util.Base64;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.sdkh.base.tools.io.GZipUtils;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.sdkh.base.type.gnss.AmapGnssClock;
import com.amap.location.sdkh.base.type.gnss.AmapGnssMeasurement;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.google.flatbuffers.FlatBufferBuilder;

import java.util.LinkedList;
import java.util.List;

public final class LocationReporter {
    /**
     * The recording session that reporting was last started for: wall-clock and elapsed time.
     */
    public static volatile String sessionId;
    /**
     * Handler on the given looper; run reposts reportTask on it, so the repeating reports run on
     * that looper's thread.
     */
    public final AmapHandler handler;
    public final ReportTask reportTask;
    public final LocationBatch locationBatch;
    public final GnssBatch gnssBatch;
    public final BinaryBatch binaryBatch;
    /**
     * Text held between reports; run copies it into the report and empties it, so each piece is
     * sent once, and an empty buffer adds no text slot.
     */
    public final StringBuffer pendingText;
    /**
     * Checked at the start of each run: while false the task neither reports nor reposts itself,
     * which ends the two-second loop.
     */
    public boolean enabled;
    /**
     * Counts report cycles that got past the header step; only a cycle that finds it still at 0
     * writes the header table.
     */
    public int reportCount = 0;

    public LocationReporter(AmapLooper amapLooper) {
        pendingText = new StringBuffer();
        reportTask = new ReportTask();
        locationBatch = new LocationBatch();
        gnssBatch = new GnssBatch();
        binaryBatch = new BinaryBatch();
        handler = AmapContext.getHandlerThreadManager().createHandler(amapLooper, null);
    }

    /**
     * Base for the three batch kinds: a list of pending items plus a capacity set by the subclass
     * (10 for locations and binaries, 20 for GNSS).
     */
    public abstract static class BatchBuffer<T> {
        public final LinkedList<T> items = new LinkedList<>();
        public int capacity = 5;

        public BatchBuffer(int n) {
            capacity = n;
        }

        /**
         * Holds the list's lock for the whole write, and the subclass clears the list inside that
         * same lock. Code that also locks items therefore sees the list either before or after a
         * flush, never half-written.
         */
        public final int serialize(FlatBufferBuilder builder) {
            int offset;
            synchronized (items) {
                offset = this.serializeItems(builder, items);
            }

            return offset;
        }

        /**
         * Each implementation writes every item in list into builder and returns the vector's
         * offset, or -1 on failure, clearing list only on success.
         */
        public abstract int serializeItems(FlatBufferBuilder builder, LinkedList list);
    }

    public static final class BinaryBatch extends BatchBuffer<PairedValue<Integer, byte[]>> {
        public BinaryBatch() {
            super(10);
        }

        @Override
        public final int serializeItems(FlatBufferBuilder flatBufferBuilder, LinkedList linkedList) {
            // -1 marks failure. ReportTask adds only offsets above zero, so a failed batch leaves
            // its slot absent and its items stay in the list for the next report.
            int vectorOffset = -1;

            try {
                int size = linkedList.size();
                int[] offsets = new int[size];

                for (int index = 0; index < size; ++index) {
                    PairedValue entry = (PairedValue) linkedList.get(index);
                    byte[] data = (byte[]) entry.second;
                    long wallClockMillis = entry.wallClockMillis;
                    long elapsedMillis = entry.elapsedMillis;
                    int binaryTable = FlatTableConstants.ZERO_OFFSET;
                    // FlatBuffers builds back to front, so the bytes are pushed last to first and
                    // read back in their original order; startVector(1, n, 1) means one-byte
                    // elements aligned to one.
                    flatBufferBuilder.startVector(1, data.length, 1);

                    for (int byteIndex = data.length - 1; byteIndex >= 0; --byteIndex) {
                        flatBufferBuilder.addByte(data[byteIndex]);
                    }

                    int dataOffset = flatBufferBuilder.endVector();

                    // The table is begun only after the byte vector ends, because FlatBuffers
                    // forbids building a vector inside an open table. Its slots are 0 elapsed
                    // time, 1 wall-clock time, 2 data and 3 type.
                    int type = (Integer) entry.first;
                    flatBufferBuilder.startObject(4);
                    flatBufferBuilder.addLong(1, wallClockMillis, 0L);
                    flatBufferBuilder.addLong(0, elapsedMillis, 0L);
                    flatBufferBuilder.addInt(3, type, 0);
                    flatBufferBuilder.addOffset(2, dataOffset, 0);
                    offsets[index] = flatBufferBuilder.endObject();
                }

                // The offsets vector is also filled in reverse so that element 0 is the first list
                // entry; e.g. entries A, B, C are added C, B, A and read back A, B, C.
                flatBufferBuilder.startVector(4, size, 4);

                for (int index = size - 1; index >= 0; --index) {
                    flatBufferBuilder.addOffset(offsets[index]);
                }

                vectorOffset = flatBufferBuilder.endVector();
                // The list is cleared only after endVector succeeds, so the items are kept if any
                // step threw.
                linkedList.clear();
            } catch (Exception e) {
                ALLog.d(e);
            }

            return vectorOffset;
        }
    }

    public static final class GnssBatch extends BatchBuffer<PairedValue<List<AmapGnssMeasurement>, AmapGnssClock>> {
        public GnssBatch() {
            super(20);
        }

        @Override
        public final int serializeItems(FlatBufferBuilder flatBufferBuilder, LinkedList linkedList) {
            int vectorOffset = -1;

            try {
                int size = linkedList.size();
                int[] offsets = new int[size];

                for (int index = 0; index < size; ++index) {
                    PairedValue entry = (PairedValue) linkedList.get(index);
                    // Both children are written before startObject because nested objects cannot
                    // be built while a table is open. The slots are then 0 elapsed time, 1 wall
                    // clock, 2 measurements and 3 clock.
                    List measurements = (List) entry.first;
                    AmapGnssClock clock = (AmapGnssClock) entry.second;
                    int measurementsOffset = serializeMeasurements(flatBufferBuilder, measurements);
                    int clockOffset = serializeClock(flatBufferBuilder, clock);
                    long wallClockMillis = entry.wallClockMillis;
                    long elapsedMillis = entry.elapsedMillis;
                    flatBufferBuilder.startObject(4);
                    flatBufferBuilder.addLong(1, wallClockMillis, 0L);
                    flatBufferBuilder.addLong(0, elapsedMillis, 0L);
                    // serializeMeasurements and serializeClock return -1 for a null input, so an
                    // epoch lacking either omits that slot. An empty measurement list still yields
                    // a zero-length vector with a positive offset.
                    if (clockOffset > 0) {
                        flatBufferBuilder.addOffset(3, clockOffset, 0);
                    }

                    if (measurementsOffset > 0) {
                        flatBufferBuilder.addOffset(2, measurementsOffset, 0);
                    }

                    offsets[index] = flatBufferBuilder.endObject();
                }

                flatBufferBuilder.startVector(4, size, 4);

                for (int index = size - 1; index >= 0; --index) {
                    flatBufferBuilder.addOffset(offsets[index]);
                }

                vectorOffset = flatBufferBuilder.endVector();
                linkedList.clear();
            } catch (Exception e) {
                ALLog.d(e);
            }

            return vectorOffset;
        }

        // Unavailable values are written as -9999.
        public static int serializeMeasurements(FlatBufferBuilder flatBufferBuilder, List linkedList) {
            // Returns -1 for a null list, which the caller skips. Otherwise each measurement
            // becomes a 20-slot table, and the tables become a vector in list order.
            int vectorOffset = -1;
            if (linkedList != null) {
                int size = linkedList.size();
                int[] offsets = new int[size];

                for (int index = 0; index < size; ++index) {
                    AmapGnssMeasurement measurement = (AmapGnssMeasurement) linkedList.get(index);
                    int codeTypeOffset;
                    // A null or empty code type is written as an empty string, so slot 9 refers to
                    // a string for every measurement.
                    if (TextUtils.isEmpty(measurement.codeType)) {
                        codeTypeOffset = flatBufferBuilder.createString("");
                    } else {
                        codeTypeOffset = flatBufferBuilder.createString(measurement.codeType);
                    }

                    int accumulatedDeltaRangeState = measurement.accumulatedDeltaRangeState;
                    double accumulatedDeltaRangeMeters = measurement.accumulatedDeltaRangeMeters;
                    double accumulatedDeltaRangeUncertaintyMeters = measurement.accumulatedDeltaRangeUncertaintyMeters;
                    double automaticGainControlLevelDb;
                    // Absent readings use two kinds of sentinel: Double.MAX_VALUE or
                    // Long.MAX_VALUE for AGC level, carrier cycles, carrier phase, its uncertainty
                    // and SNR, and -1 for carrier frequency. E.g. carrierCycles = Long.MAX_VALUE
                    // is written as -9999, while cn0DbHz, svid and the other fields pass through
                    // unchanged.
                    if (measurement.automaticGainControlLevelDb == Double.MAX_VALUE) {
                        automaticGainControlLevelDb = -9999.0D;
                    } else {
                        automaticGainControlLevelDb = measurement.automaticGainControlLevelDb;
                    }

                    float carrierFrequencyHz;
                    if (measurement.carrierFrequencyHz == -1.0F) {
                        carrierFrequencyHz = -9999.0F;
                    } else {
                        carrierFrequencyHz = measurement.carrierFrequencyHz;
                    }

                    long carrierCycles;
                    if (measurement.carrierCycles == Long.MAX_VALUE) {
                        carrierCycles = -9999L;
                    } else {
                        carrierCycles = measurement.carrierCycles;
                    }

                    double carrierPhase;
                    if (measurement.carrierPhase == Double.MAX_VALUE) {
                        carrierPhase = -9999.0D;
                    } else {
                        carrierPhase = measurement.carrierPhase;
                    }

                    double carrierPhaseUncertainty;
                    if (measurement.carrierPhaseUncertainty == Double.MAX_VALUE) {
                        carrierPhaseUncertainty = -9999.0D;
                    } else {
                        carrierPhaseUncertainty = measurement.carrierPhaseUncertainty;
                    }

                    double cn0DbHz = measurement.cn0DbHz;
                    int constellationType = measurement.constellationType;
                    int multipathIndicator = measurement.multipathIndicator;
                    double pseudorangeRateMetersPerSecond = measurement.pseudorangeRateMetersPerSecond;
                    double pseudorangeRateUncertaintyMetersPerSecond = measurement.pseudorangeRateUncertaintyMetersPerSecond;
                    long receivedSvTimeNanos = measurement.receivedSvTimeNanos;
                    long receivedSvTimeUncertaintyNanos = measurement.receivedSvTimeUncertaintyNanos;
                    double snrInDb;
                    if (measurement.snrInDb == Double.MAX_VALUE) {
                        snrInDb = -9999.0D;
                    } else {
                        snrInDb = measurement.snrInDb;
                    }

                    int state = measurement.state;
                    int svid = measurement.svid;
                    double timeOffsetNanos = measurement.timeOffsetNanos;
                    // The 8-byte fields are added first, then the 4-byte ones, which keeps padding
                    // low; readers find each value by slot number, not by call order. A value
                    // equal to its default of 0 is not stored and reads back as 0.
                    flatBufferBuilder.startObject(20);
                    flatBufferBuilder.addDouble(19, timeOffsetNanos, 0.0D);
                    flatBufferBuilder.addDouble(16, snrInDb, 0.0D);
                    flatBufferBuilder.addLong(15, receivedSvTimeUncertaintyNanos, 0L);
                    flatBufferBuilder.addLong(14, receivedSvTimeNanos, 0L);
                    flatBufferBuilder.addDouble(13, pseudorangeRateUncertaintyMetersPerSecond, 0.0D);
                    flatBufferBuilder.addDouble(12, pseudorangeRateMetersPerSecond, 0.0D);
                    flatBufferBuilder.addDouble(8, cn0DbHz, 0.0D);
                    flatBufferBuilder.addDouble(7, carrierPhaseUncertainty, 0.0D);
                    flatBufferBuilder.addDouble(6, carrierPhase, 0.0D);
                    flatBufferBuilder.addLong(5, carrierCycles, 0L);
                    flatBufferBuilder.addDouble(3, automaticGainControlLevelDb, 0.0D);
                    flatBufferBuilder.addDouble(2, accumulatedDeltaRangeUncertaintyMeters, 0.0D);
                    flatBufferBuilder.addDouble(1, accumulatedDeltaRangeMeters, 0.0D);
                    flatBufferBuilder.addInt(18, svid, 0);
                    flatBufferBuilder.addInt(17, state, 0);
                    flatBufferBuilder.addInt(11, multipathIndicator, 0);
                    flatBufferBuilder.addInt(10, constellationType, 0);
                    flatBufferBuilder.addOffset(9, codeTypeOffset, 0);
                    flatBufferBuilder.addFloat(4, carrierFrequencyHz, 0.0D);
                    flatBufferBuilder.addInt(0, accumulatedDeltaRangeState, 0);
                    offsets[index] = flatBufferBuilder.endObject();
                }

                // Offsets are added in reverse so the vector keeps the list's order.
                flatBufferBuilder.startVector(4, size, 4);

                for (int index = size - 1; index >= 0; --index) {
                    flatBufferBuilder.addOffset(offsets[index]);
                }

                vectorOffset = flatBufferBuilder.endVector();
            }

            return vectorOffset;
        }

        public static int serializeClock(FlatBufferBuilder flatBufferBuilder, AmapGnssClock amapGnssClock) {
            int clockOffset = -1;
            // Returns -1 for a null clock, and the caller then omits the clock slot.
            if (amapGnssClock != null) {
                double biasNanos;
                // Sentinels differ by field: Double.MAX_VALUE or Long.MAX_VALUE mark a missing
                // bias, drift and full bias, while -1 marks missing uncertainties, leap second and
                // elapsed realtime. timeNanos and the discontinuity count are copied as they are.
                // E.g. leapSecond -1 becomes -9999, while leapSecond 18 stays 18.
                if (amapGnssClock.biasNanos == Double.MAX_VALUE) {
                    biasNanos = -9999.0D;
                } else {
                    biasNanos = amapGnssClock.biasNanos;
                }

                double biasUncertaintyNanos;
                if (amapGnssClock.biasUncertaintyNanos == -1.0D) {
                    biasUncertaintyNanos = -9999.0D;
                } else {
                    biasUncertaintyNanos = amapGnssClock.biasUncertaintyNanos;
                }

                double driftNanosPerSecond;
                if (amapGnssClock.driftNanosPerSecond == Double.MAX_VALUE) {
                    driftNanosPerSecond = -9999.0D;
                } else {
                    driftNanosPerSecond = amapGnssClock.driftNanosPerSecond;
                }

                double driftUncertaintyNanosPerSecond;
                if (amapGnssClock.driftUncertaintyNanosPerSecond == -1.0D) {
                    driftUncertaintyNanosPerSecond = -9999.0D;
                } else {
                    driftUncertaintyNanosPerSecond = amapGnssClock.driftUncertaintyNanosPerSecond;
                }

                long fullBiasNanos;
                if (amapGnssClock.fullBiasNanos == Long.MAX_VALUE) {
                    fullBiasNanos = -9999L;
                } else {
                    fullBiasNanos = amapGnssClock.fullBiasNanos;
                }

                int hardwareClockDiscontinuityCount = amapGnssClock.hardwareClockDiscontinuityCount;
                int leapSecond;
                if (amapGnssClock.leapSecond == -1) {
                    leapSecond = -9999;
                } else {
                    leapSecond = amapGnssClock.leapSecond;
                }

                long timeNanos = amapGnssClock.timeNanos;
                double timeUncertaintyNanos;
                if (amapGnssClock.timeUncertaintyNanos == -1.0D) {
                    timeUncertaintyNanos = -9999.0D;
                } else {
                    timeUncertaintyNanos = amapGnssClock.timeUncertaintyNanos;
                }

                long elapsedRealtimeNanos;
                if (amapGnssClock.elapsedRealtimeNanos == -1L) {
                    elapsedRealtimeNanos = -9999L;
                } else {
                    elapsedRealtimeNanos = amapGnssClock.elapsedRealtimeNanos;
                }

                double elapsedRealtimeUncertaintyNanos;
                if (amapGnssClock.elapsedRealtimeUncertaintyNanos == -1.0D) {
                    elapsedRealtimeUncertaintyNanos = -9999.0D;
                } else {
                    elapsedRealtimeUncertaintyNanos = amapGnssClock.elapsedRealtimeUncertaintyNanos;
                }

                // An 11-slot table: slot 0 bias, 1 bias uncertainty, 4 full bias, 5 discontinuity
                // count, 6 leap second, 7 timeNanos, 9 and 10 elapsed realtime and its
                // uncertainty.
                flatBufferBuilder.startObject(11);
                flatBufferBuilder.addDouble(10, elapsedRealtimeUncertaintyNanos, 0.0D);
                flatBufferBuilder.addLong(9, elapsedRealtimeNanos, 0L);
                flatBufferBuilder.addDouble(8, timeUncertaintyNanos, 0.0D);
                flatBufferBuilder.addLong(7, timeNanos, 0L);
                flatBufferBuilder.addLong(4, fullBiasNanos, 0L);
                flatBufferBuilder.addDouble(3, driftUncertaintyNanosPerSecond, 0.0D);
                flatBufferBuilder.addDouble(2, driftNanosPerSecond, 0.0D);
                flatBufferBuilder.addDouble(1, biasUncertaintyNanos, 0.0D);
                flatBufferBuilder.addDouble(0, biasNanos, 0.0D);
                flatBufferBuilder.addInt(6, leapSecond, 0);
                flatBufferBuilder.addInt(5, hardwareClockDiscontinuityCount, 0);
                clockOffset = flatBufferBuilder.endObject();
            }

            return clockOffset;
        }
    }

    /**
     * Holds locations with their capture times; a null payload is left out of the output vector.
     */
    public static final class LocationBatch extends BatchBuffer<TimestampedValue<AmapLocation>> {
        public LocationBatch() {
            super(10);
        }

        @Override
        public final int serializeItems(FlatBufferBuilder flatBufferBuilder, LinkedList linkedList) {
            int vectorOffset = -1;

            try {
                int size = linkedList.size();
                int[] offsets = new int[size];
                // count advances only for written entries, so the vector can be shorter than the
                // list. E.g. a list of [location, null, location] gives a vector of 2, while all 3
                // list entries are cleared.
                int count = 0;

                for (int index = 0; index < linkedList.size(); ++index) {
                    TimestampedValue entry = (TimestampedValue) linkedList.get(index);
                    AmapLocation location = (AmapLocation) entry.payload;
                    long wallClockMillis = entry.wallClockMillis;
                    long elapsedMillis = entry.elapsedMillis;
                    int offset;
                    if (location != null) {
                        // The satellite count falls back to -1 when the location lacks that
                        // attribute, and the diagnosis type is narrowed to a byte.
                        offset = LocationTable.createEntry(flatBufferBuilder, location.getLocationUtcTime(), wallClockMillis, location.getLocationTickTime(), location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getSpeed(), location.getBearing(), location.getAccuracy(), location.getVerticalAccuracyMeters(), location.getSpeedAccuracyMetersPerSecond(), location.getBearingAccuracyDegrees(), location.getType(), location.getOptAttrInt("satelliteCount", -1), (byte) location.getDiagnosisType(), location.getSubType());
                    } else {
                        offset = -1;
                    }

                    // For a null location nothing is stored, so the vector holds only written
                    // entries.
                    if (offset > 0) {
                        int wrapperTable = FlatBufferConstants.DEFAULT;
                        // Three tables are built here, each closed before the next opens: a
                        // wrapper holding the location entry in slot 1 and the byte 1 in slot 0, a
                        // scene table, and the outer entry that points at both.
                        flatBufferBuilder.startObject(2);
                        flatBufferBuilder.addOffset(1, offset, 0);
                        flatBufferBuilder.addByte(0, (byte) 1, 0);
                        offset = flatBufferBuilder.endObject();
                        // Scene and confidence fall back to -1 when the attribute is absent; since
                        // -1 differs from the 0 default, it is stored explicitly.
                        int scene = location.getOptAttrInt("scence", -1);
                        int confidence = location.getOptAttrInt("confidence", -1);
                        int iod = location.getIodType();
                        int iodConfidence = location.getIodConfidence();
                        int sceneTable = ConfigTable2.defaultValue;
                        flatBufferBuilder.startObject(4);
                        flatBufferBuilder.addInt(3, iodConfidence, 0);
                        flatBufferBuilder.addInt(2, iod, 0);
                        flatBufferBuilder.addInt(1, confidence, 0);
                        flatBufferBuilder.addInt(0, scene, 0);
                        int sceneOffset = flatBufferBuilder.endObject();
                        int positionTable = PositionTable.defaultSlot;
                        flatBufferBuilder.startObject(4);
                        // The time slots match the other batches (0 elapsed, 1 wall clock); slot 2
                        // holds the wrapper and slot 3 the scene table.
                        flatBufferBuilder.addLong(1, wallClockMillis, 0L);
                        flatBufferBuilder.addLong(0, elapsedMillis, 0L);
                        flatBufferBuilder.addOffset(3, sceneOffset, 0);
                        flatBufferBuilder.addOffset(2, offset, 0);
                        offset = flatBufferBuilder.endObject();
                        offsets[count++] = offset;
                    }
                }

                flatBufferBuilder.startVector(4, count, 4);

                for (int index = count - 1; index >= 0; --index) {
                    flatBufferBuilder.addOffset(offsets[index]);
                }

                vectorOffset = flatBufferBuilder.endVector();
                linkedList.clear();
            } catch (Exception e) {
                ALLog.d(e);
            }

            return vectorOffset;
        }
    }

    public final class ReportTask implements Runnable {
        @Override
        public final void run() {
            if (enabled && handler != null) {
                try {
                    // All three batches share one builder and are serialized before the root table
                    // opens, since FlatBuffers children must exist before their parent.
                    FlatBufferBuilder builder = new FlatBufferBuilder();
                    int locationsOffset = locationBatch.serialize(builder);
                    int gnssOffset = gnssBatch.serialize(builder);
                    int binaryOffset = binaryBatch.serialize(builder);
                    int headerOffset;
                    // the device header is only sent with the first report
                    if (reportCount == 0) {
                        // The header table holds the tag "V5", manufacturer, device mode, div,
                        // product version, the system version as an int, and an empty string in
                        // slot 6.
                        int versionOffset = builder.createString("V5");
                        int manufacturerOffset = builder.createString(HeaderConfig.getManufacturer());
                        int deviceModeOffset = builder.createString(HeaderConfig.getDeviceMode());
                        int divOffset = builder.createString(HeaderConfig.getDiv());
                        int productVersionOffset = builder.createString(HeaderConfig.getProductVersion());
                        int emptyOffset = builder.createString("");
                        int systemVersion = HeaderConfig.getSystemVersionInt();
                        builder.startObject(7);
                        builder.addOffset(6, emptyOffset, 0);
                        builder.addOffset(5, productVersionOffset, 0);
                        builder.addOffset(4, divOffset, 0);
                        builder.addInt(3, systemVersion, 0);
                        builder.addOffset(2, deviceModeOffset, 0);
                        builder.addOffset(1, manufacturerOffset, 0);
                        builder.addOffset(0, versionOffset, 0);
                        headerOffset = builder.endObject();
                    } else {
                        headerOffset = -1;
                    }

                    // If a step before this line threw, the count stays 0 and the next run tries
                    // the header again.
                    reportCount++;
                    int textOffset;
                    if (pendingText.length() > 0) {
                        textOffset = builder.createString(pendingText.toString());
                        pendingText.setLength(0);
                    } else {
                        textOffset = 0;
                    }

                    int clientTagOffset = builder.createString(TextUtils.nonNull(HeaderConfig.getAdiu()));
                    // The root table has 23 slots, and this code fills 0 (elapsed realtime), 1
                    // (current time), 2 (ADIU), 5 (locations), 10 (GNSS), 19 (header), 20 (binary)
                    // and 21 (text). Each offset slot is set only when its value is above zero, so
                    // a batch that returned -1 is left out.
                    builder.startObject(23);
                    builder.addLong(0, AmapContext.getPlatformStatus().getElapsedRealtime(), 0L);
                    builder.addLong(1, AmapContext.getPlatformStatus().getCurrentTimeMillis(), 0L);
                    if (clientTagOffset > 0) {
                        builder.addOffset(2, clientTagOffset, 0);
                    }

                    if (headerOffset > 0) {
                        builder.addOffset(19, headerOffset, 0);
                    }

                    if (locationsOffset > 0) {
                        builder.addOffset(5, locationsOffset, 0);
                    }

                    if (gnssOffset > 0) {
                        builder.addOffset(10, gnssOffset, 0);
                    }

                    if (binaryOffset > 0) {
                        builder.addOffset(20, binaryOffset, 0);
                    }

                    if (textOffset > 0) {
                        builder.addOffset(21, textOffset, 0);
                    }

                    int rootOffset = builder.endObject();
                    builder.finish(rootOffset);
                    // The finished bytes are gzipped and Base64-encoded with flag 2
                    // (Base64.NO_WRAP, no line breaks), then sent as the bytes of that text.
                    UpTunnel.reportBlockData(102131, Base64.encodeToString(GZipUtils.compress(builder.sizedByteArray()), 2).getBytes());
                } catch (Exception e) {
                    ALLog.d(e);
                }

                // Reposted even after a caught exception, so one bad cycle does not stop
                // reporting; the period is the 2000 ms delay plus the run's own time.
                handler.postDelayed(reportTask, 2000L);
            }
        }
    }
}
