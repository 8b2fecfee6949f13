/*
 * Reads a recorded SQLite log back into memory as one list of timed records for replay, taking one
 * table after another with each table's rows ordered by local_ticktime. loadRecords needs database
 * to be set first. It fills three side lists from the DIN, NPO (through loadNpoRecords) and SGA
 * tables, then builds one location record per recognised GPS row and copies a matching side-list
 * entry into that location's attributes, removing each entry it uses. The remaining tables become
 * GSV, SAT, NMEA, sensor, SH signal and BLT records appended after the GPS ones, with
 * loadBltRecords and loadGsiRecords adding the last two groups. The returned list is therefore
 * grouped by table, not merged by time.
 */
package com.amap.api.services.support;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.CoordUtils;
import com.amap.location.type.location.Location;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Item;
import unnamed.ItemInfo;
import unnamed.ItemResponse;

/**
 * All state lives in public fields: callers assign database directly, and the side lists can be
 * read after loading to see which entries no location claimed.
 */
public final class ReplayDBManager {
    /**
     * Static slot for a shared instance; volatile so that a write by one thread is seen by other
     * threads.
     */
    public static volatile ReplayDBManager instance;
    /**
     * Must be opened and assigned by the caller before loadRecords; loadRecords throws a
     * RuntimeException while it is null, and the other load methods use it without checking.
     */
    public SQLiteDatabase database;

    /**
     * NPO rows built by loadNpoRecords; a network location removes the entry it claims, so after
     * loadRecords only unclaimed entries remain.
     */
    public final ArrayList parkingRecords = new ArrayList();
    /**
     * SGA rows read in loadRecords; agnss locations remove the entry whose time matches theirs.
     */
    public final ArrayList gnssRecords = new ArrayList();
    /**
     * DIN rows read in loadRecords; indoor network locations remove the entry whose time matches
     * theirs exactly.
     */
    public final ArrayList dinRecords = new ArrayList();

    /**
     * A table absent before SH, or an absent column in one (other than MGC's origin_magnetic),
     * makes rawQuery or getColumnIndexOrThrow throw out of this method; failures in SH, BLT and
     * GSI are caught and the rows read so far are kept.
     */
    public final ArrayList loadRecords() {
        ArrayList list = new ArrayList();
        if (database == null) {
            throw new RuntimeException("ReplayDBManager not init");
        } else {
            // The side lists are cleared here and in loadNpoRecords, while the returned list is
            // created fresh on every call, so repeated loads do not pile up entries.
            dinRecords.clear();
            // Every table is read with a do-while after moveToFirst, so a null cursor or an empty
            // table adds nothing instead of failing.
            Cursor cursor = database.rawQuery(String.format("select * from %s order by local_ticktime", "DIN"), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long localTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_ticktime"));
                    long sourceTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("source_ticktime"));
                    // pos holds integers in millionths of a degree, longitude first: [121500000,
                    // 31230000] gives longitude 121.5 and latitude 31.23. If it does not parse to
                    // at least two values, both coordinates are left at 0.
                    int[] pos = ReplayParser.parseIntArray(cursor.getString(cursor.getColumnIndexOrThrow("pos")));
                    double latitude;
                    double longitude;
                    if (pos != null && pos.length >= 2) {
                        latitude = pos[1] / 1000000.0D;
                        longitude = pos[0] / 1000000.0D;
                    } else {
                        longitude = 0.0D;
                        latitude = 0.0D;
                    }

                    int floor = cursor.getInt(cursor.getColumnIndexOrThrow("floor"));
                    String poi = cursor.getString(cursor.getColumnIndexOrThrow("poi"));
                    // DinTextStyle fields serve as carriers: duration keeps source_ticktime for
                    // the later comparison with a location's UTC time, offsetX and offsetY keep
                    // latitude and longitude, fontSize the floor and text the poi.
                    DinTextStyle din = new DinTextStyle(sourceTickTime, localTickTime);
                    din.duration = sourceTickTime;
                    din.offsetX = latitude;
                    din.offsetY = longitude;
                    din.fontSize = floor;
                    din.text = poi;
                    dinRecords.add(din);
                } while (cursor.moveToNext());
            }

            // Has to run before the GPS table is read, because each non-indoor network location
            // searches parkingRecords for its parking data.
            this.loadNpoRecords();
            gnssRecords.clear();
            // SGA rows are kept aside rather than returned; agnss locations copy satellite counts
            // from them further down.
            cursor = database.rawQuery(String.format("select * from %s order by local_ticktime", "SGA"), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long localTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_ticktime"));
                    long sourceTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("source_ticktime"));
                    int totalSatNum = cursor.getInt(cursor.getColumnIndexOrThrow("total_sat_num"));
                    int validSatNumSpeed = cursor.getInt(cursor.getColumnIndexOrThrow("valid_sat_num_speed"));
                    // Read through getInt, so any fraction stored in gps_speed_acc is dropped
                    // before the value is widened to double.
                    double gpsSpeedAcc = cursor.getInt(cursor.getColumnIndexOrThrow("gps_speed_acc"));
                    int softGnssType = cursor.getInt(cursor.getColumnIndexOrThrow("soft_gnss_type"));
                    SgaRecord sga = new SgaRecord(sourceTickTime, localTickTime);
                    sga.sourceTime = sourceTickTime;
                    // The two counts and the type are narrowed to short, so values above 32767
                    // would wrap around.
                    sga.totalSatNum = (short) totalSatNum;
                    sga.validSatNumSpeed = (short) validSatNumSpeed;
                    sga.gpsSpeedAcc = gpsSpeedAcc;
                    sga.softGnssType = (short) softGnssType;
                    gnssRecords.add(sga);
                } while (cursor.moveToNext());
            }

            cursor = database.rawQuery(String.format("select * from %s order by local_ticktime", "GPS"), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long localTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_ticktime"));
                    long sourceTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("source_ticktime"));
                    // utc_time is only looked up and thrown away, but getColumnIndexOrThrow still
                    // requires the column to exist; the UTC time actually set comes from
                    // utc_ticktime.
                    cursor.getLong(cursor.getColumnIndexOrThrow("utc_time"));
                    int sourceType = cursor.getInt(cursor.getColumnIndexOrThrow("source_type"));
                    int subSourceType = cursor.getInt(cursor.getColumnIndexOrThrow("sub_source_type"));
                    int coordSys = cursor.getInt(cursor.getColumnIndexOrThrow("coor_sys"));
                    int[] rawPos = ReplayParser.parseIntArray(cursor.getString(cursor.getColumnIndexOrThrow("raw_pos")));
                    // raw_pos uses the same longitude-first, millionths-of-a-degree layout as the
                    // DIN pos column, so rawPos[1] = 31230000 gives latitude 31.23.
                    double latitude = rawPos[1] / 1000000.0D;
                    int rawLongitude = rawPos[0];
                    float bearing = cursor.getFloat(cursor.getColumnIndexOrThrow("azi"));
                    float speed = cursor.getFloat(cursor.getColumnIndexOrThrow("spd"));
                    int altitudeIndex = cursor.getColumnIndexOrThrow("alt");
                    double longitude = rawLongitude / 1000000.0D;
                    double altitude = cursor.getDouble(altitudeIndex);
                    float accuracy = cursor.getFloat(cursor.getColumnIndexOrThrow("acc"));
                    float verticalAccuracy = cursor.getFloat(cursor.getColumnIndexOrThrow("pos_vertical_acc"));
                    int satelliteNum = cursor.getInt(cursor.getColumnIndexOrThrow("satellite_num"));
                    int precisionPosition = cursor.getInt(cursor.getColumnIndexOrThrow("is_precision_position"));
                    float speedAccuracy = cursor.getFloat(cursor.getColumnIndexOrThrow("spd_acc"));
                    float courseAccuracy = cursor.getFloat(cursor.getColumnIndexOrThrow("course_acc"));
                    int scene = cursor.getInt(cursor.getColumnIndexOrThrow("scene"));
                    int sceneConfidence = cursor.getInt(cursor.getColumnIndexOrThrow("scene_confidence"));
                    long utcTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("utc_ticktime"));
                    int iod = cursor.getInt(cursor.getColumnIndexOrThrow("iod"));
                    int iodConfidence = cursor.getInt(cursor.getColumnIndexOrThrow("iod_confidence"));
                    GpsLocationRecord gpsRecord = new GpsLocationRecord(sourceTickTime, localTickTime);
                    // location starts null and is set only for the recognised source types, with
                    // the label passed to AmapLocation chosen from source_type and, for type 1,
                    // from the sub-source test.
                    gpsRecord.location = null;
                    // Sub-source types -8, -6, -9, -10 and 50 mark indoor fixes of the network source.
                    if (sourceType == 1) {
                        if (subSourceType != -8 && subSourceType != -6 && subSourceType != -9 && subSourceType != -10 && subSourceType != 50) {
                            gpsRecord.location = new AmapLocation("network", sourceType, subSourceType);
                        } else {
                            gpsRecord.location = new AmapLocation("indoor", sourceType, subSourceType);
                        }
                    } else if (sourceType == 2) {
                        gpsRecord.location = new AmapLocation("agnss", sourceType, subSourceType);
                    } else if (sourceType == 0 || sourceType == 14 || sourceType == 15) {
                        gpsRecord.location = new AmapLocation("gps", sourceType, subSourceType);
                    } else {
                        // Any other source_type is logged and leaves location null, so the row is
                        // skipped just below.
                        String message = StringConcat.concat("unknow source_type:", String.valueOf(sourceType));
                        ALLog.w("ReplayDBManager", message);
                        LocationLog.checkNotInLocProcess();
                    }

                    AmapLocation location = gpsRecord.location;
                    if (location == null) {
                        // Inside a do-while, continue jumps to the cursor.moveToNext() condition,
                        // so an unrecognised row is dropped without being added while the loop
                        // still moves on.
                        continue;
                    }

                    // The tick time is source_ticktime multiplied by 1,000,000 (1500 becomes
                    // 1,500,000,000); the UTC time is stored exactly as read.
                    location.setLocationTickTime(sourceTickTime * 1000000L);
                    gpsRecord.location.setLocationUtcTime(utcTickTime);
                    // The location is marked dim unless is_precision_position is exactly 1, so 0,
                    // 2 or any other value all give true.
                    gpsRecord.location.setDim(precisionPosition != 1);
                    // When coor_sys is 1, the stored position is converted with
                    // CoordUtils.Gcj02Towgx84, which hands back its results through the
                    // one-element arrays, and the unconverted pair is kept under gcjlat and gcjlng
                    // with hasgcj set. Any other coor_sys value uses the position as read.
                    if (coordSys == 1) {
                        double[] wgsLatitude = new double[1];
                        double[] wgsLongitude = new double[1];
                        CoordUtils.Gcj02Towgx84(latitude, longitude, wgsLatitude, wgsLongitude);
                        double convertedLatitude = wgsLatitude[0];
                        double convertedLongitude = wgsLongitude[0];
                        gpsRecord.location.setLatitude(convertedLatitude);
                        gpsRecord.location.setLongitude(convertedLongitude);
                        gpsRecord.location.putOptAttr("hasgcj", Boolean.TRUE);
                        gpsRecord.location.putOptAttr("gcjlat", latitude);
                        gpsRecord.location.putOptAttr("gcjlng", longitude);
                    } else {
                        gpsRecord.location.setLatitude(latitude);
                        gpsRecord.location.setLongitude(longitude);
                    }

                    gpsRecord.location.setBearing(bearing);
                    // spd and spd_acc are divided by 3.6, the km/h to m/s factor, so 36 becomes
                    // 10; bearing, altitude and the accuracies pass through unchanged.
                    gpsRecord.location.setSpeed(speed / 3.6F);
                    gpsRecord.location.setSpeedAccuracyMetersPerSecond(speedAccuracy / 3.6F);
                    gpsRecord.location.setAltitude(altitude);
                    gpsRecord.location.setAccuracy(accuracy);
                    gpsRecord.location.setVerticalAccuracyMeters(verticalAccuracy);
                    // satelliteCount set here from satellite_num is overwritten further down by
                    // the SGA total when an agnss location finds a matching SGA entry.
                    gpsRecord.location.putOptAttr("satelliteCount", satelliteNum);
                    gpsRecord.location.setBearingAccuracyDegrees(courseAccuracy);
                    gpsRecord.location.putOptAttr("scence", scene);
                    gpsRecord.location.putOptAttr("confidence", sceneConfidence);
                    gpsRecord.location.setIod(iod, iodConfidence);
                    Iterator iterator;
                    // Each location takes at most one side-list entry, and that entry is removed
                    // so no later location can take it again.
                    if (sourceType == 1) {
                        // This repeats the indoor sub-source test above; the two sets of values
                        // have to stay identical so that a location labelled indoor is matched
                        // against DIN and a network one against NPO.
                        if (subSourceType != -8 && subSourceType != -6 && subSourceType != -9 && subSourceType != -10 && subSourceType != 50) {
                            iterator = parkingRecords.iterator();
                            while (iterator.hasNext()) {
                                NpoRequest npo = (NpoRequest) iterator.next();
                                // Times match when they are equal after integer division by 10, so
                                // 12340 through 12349 all match each other while 12349 and 12350
                                // do not. The first matching entry in local_ticktime order is
                                // used.
                                if (npo.timestamp / 10L == sourceTickTime / 10L) {
                                    byte[] payload = npo.payload;
                                    if (payload != null) {
                                        // parkInfo gets the UTF-8 JSON bytes built in
                                        // loadNpoRecords; an NPO row whose parking_info was empty
                                        // or failed to parse has no payload and adds nothing here.
                                        gpsRecord.location.putOptAttr("parkInfo", payload);
                                    }

                                    if (!TextUtils.isEmpty(npo.encoding)) {
                                        gpsRecord.location.setSemantics(npo.encoding);
                                    }

                                    // Removing from the list while its iterator is open only works
                                    // because the loop breaks at once; a further iterator.next()
                                    // after the removal would throw
                                    // ConcurrentModificationException.
                                    parkingRecords.remove(npo);
                                    break;
                                }
                            }
                        } else {
                            iterator = dinRecords.iterator();
                            while (iterator.hasNext()) {
                                DinTextStyle din = (DinTextStyle) iterator.next();
                                // Indoor locations match a DIN row only when that row's
                                // source_ticktime, kept in duration, exactly equals the UTC time
                                // set from this row's utc_ticktime, unlike the divide-by-10
                                // comparison used for NPO and SGA.
                                if (din.duration == gpsRecord.location.getLocationUtcTime()) {
                                    gpsRecord.location.setPoiid(din.text);
                                    gpsRecord.location.setFloor(din.fontSize);
                                    // The DIN position becomes the GCJ attributes, replacing any
                                    // pair set earlier from the GPS row when coor_sys was 1.
                                    gpsRecord.location.putOptAttr("hasgcj", Boolean.TRUE);
                                    gpsRecord.location.putOptAttr("gcjlat", din.offsetX);
                                    gpsRecord.location.putOptAttr("gcjlng", din.offsetY);
                                    dinRecords.remove(din);
                                    break;
                                }
                            }
                        }
                    } else if (sourceType == 2) {
                        iterator = gnssRecords.iterator();
                        while (iterator.hasNext()) {
                            SgaRecord sga = (SgaRecord) iterator.next();
                            // Uses the same divide-by-10 time match as the NPO search; the SGA
                            // values then overwrite satelliteCount and add the other chip
                            // attributes.
                            if (sga.sourceTime / 10L == sourceTickTime / 10L) {
                                gpsRecord.location.putOptAttr("satelliteCount", sga.totalSatNum);
                                gpsRecord.location.putOptAttr("satunms", sga.validSatNumSpeed);
                                gpsRecord.location.putOptAttr("chipSpeedConfidence", sga.gpsSpeedAcc);
                                gpsRecord.location.putOptAttr("softGnssType", sga.softGnssType);
                                gnssRecords.remove(sga);
                                break;
                            }
                        }
                    }

                    // Only rows with a recognised source type get here, so every GPS entry in the
                    // list carries a non-null location.
                    list.add(gpsRecord);
                } while (cursor.moveToNext());
            }

            cursor = database.rawQuery(String.format("select * from %s order by local_ticktime", "GSV"), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long localTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_ticktime"));
                    long sourceTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("source_ticktime"));
                    int satelliteNum = cursor.getInt(cursor.getColumnIndexOrThrow("satellite_num"));
                    int sysType = cursor.getInt(cursor.getColumnIndexOrThrow("sys_type"));
                    String prn = cursor.getString(cursor.getColumnIndexOrThrow("prn"));
                    String elevation = cursor.getString(cursor.getColumnIndexOrThrow("elevation"));
                    String azimuth = cursor.getString(cursor.getColumnIndexOrThrow("azimuth"));
                    String snr = cursor.getString(cursor.getColumnIndexOrThrow("snr"));
                    // GSV columns are copied as they stand: satellite_num goes into totalMessages
                    // and sys_type into messageNumber, while the four per-satellite columns stay
                    // as unparsed strings.
                    GsvSentence gsv = new GsvSentence(sourceTickTime, localTickTime);
                    gsv.totalMessages = satelliteNum;
                    gsv.messageNumber = sysType;
                    gsv.prn = prn;
                    gsv.elevation = elevation;
                    gsv.azimuth = azimuth;
                    gsv.snr = snr;
                    list.add(gsv);
                } while (cursor.moveToNext());
            }

            cursor = database.rawQuery(String.format("select * from %s order by local_ticktime", "SAT"), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long localTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_ticktime"));
                    long sourceTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("source_ticktime"));
                    String svid = cursor.getString(cursor.getColumnIndexOrThrow("svid"));
                    String usedInFix = cursor.getString(cursor.getColumnIndexOrThrow("usedInFix"));
                    String snr = cursor.getString(cursor.getColumnIndexOrThrow("snr"));
                    String elevation = cursor.getString(cursor.getColumnIndexOrThrow("elevation"));
                    String azimuth = cursor.getString(cursor.getColumnIndexOrThrow("azimuth"));
                    String systemType = cursor.getString(cursor.getColumnIndexOrThrow("systemType"));
                    String hasEphemeris = cursor.getString(cursor.getColumnIndexOrThrow("hasEphemeris"));
                    String hasAlmanac = cursor.getString(cursor.getColumnIndexOrThrow("hasAlmanac"));
                    String hasCarrierFrequencyHz = cursor.getString(cursor.getColumnIndexOrThrow("hasCarrierFrequencyHz"));
                    String carrierFrequencyHz = cursor.getString(cursor.getColumnIndexOrThrow("carrierFrequencyHz"));
                    // Every SAT column is copied as a raw string; nothing is parsed at this stage.
                    SatRecord sat = new SatRecord(sourceTickTime, localTickTime);
                    sat.svid = svid;
                    sat.usedInFix = usedInFix;
                    sat.snr = snr;
                    sat.elevation = elevation;
                    sat.azimuth = azimuth;
                    sat.systemType = systemType;
                    sat.hasEphemeris = hasEphemeris;
                    sat.hasAlmanac = hasAlmanac;
                    sat.hasCarrierFrequencyHz = hasCarrierFrequencyHz;
                    sat.carrierFrequencyHz = carrierFrequencyHz;
                    list.add(sat);
                } while (cursor.moveToNext());
            }

            cursor = database.rawQuery(String.format("select * from %s order by local_ticktime", "NMA"), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long localTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_ticktime"));
                    long sourceTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("source_ticktime"));
                    String nmea = cursor.getString(cursor.getColumnIndexOrThrow("nmea"));
                    NmeaRecord nmeaRecord = new NmeaRecord(sourceTickTime, localTickTime);
                    nmeaRecord.nmea = nmea;
                    list.add(nmeaRecord);
                } while (cursor.moveToNext());
            }

            cursor = database.rawQuery(String.format("select * from %s order by local_ticktime", "CPS"), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long localTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_ticktime"));
                    long sourceTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("source_ticktime"));
                    double azimuth = cursor.getDouble(cursor.getColumnIndexOrThrow("azi"));
                    // SensorRecord carries the table name as its type tag, and the meaning of each
                    // values slot depends on that tag; CPS puts the azimuth in slot 0.
                    SensorRecord sensor = new SensorRecord(sourceTickTime, localTickTime, "CPS");
                    sensor.values[0] = azimuth;
                    list.add(sensor);
                } while (cursor.moveToNext());
            }

            cursor = database.rawQuery(String.format("select * from %s order by local_ticktime", "APR"), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long localTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_ticktime"));
                    long sourceTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("source_ticktime"));
                    double pressure = cursor.getDouble(cursor.getColumnIndexOrThrow("hpa"));
                    // APR puts the hpa reading in slot 0.
                    SensorRecord sensor = new SensorRecord(sourceTickTime, localTickTime, "APR");
                    sensor.values[0] = pressure;
                    list.add(sensor);
                } while (cursor.moveToNext());
            }

            cursor = database.rawQuery(String.format("select * from %s order by local_ticktime", "GYR"), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long localTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_ticktime"));
                    long sourceTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("source_ticktime"));
                    int axis = cursor.getInt(cursor.getColumnIndexOrThrow("axis"));
                    int interval = cursor.getInt(cursor.getColumnIndexOrThrow("interval"));
                    float temperature = cursor.getFloat(cursor.getColumnIndexOrThrow("temperature"));
                    String gyro = cursor.getString(cursor.getColumnIndexOrThrow("gyro"));
                    String originGyro = cursor.getString(cursor.getColumnIndexOrThrow("origin_gyro"));
                    // GYR layout: slot 0 axis, 1 interval, 2 temperature, 3 to 5 the first three
                    // gyro values and 6 to 8 the first three origin_gyro values; the slots of a
                    // column that fails its check keep their initial values.
                    SensorRecord sensor = new SensorRecord(sourceTickTime, localTickTime, "GYR");
                    sensor.values[0] = axis;
                    sensor.values[1] = interval;
                    sensor.values[2] = temperature;
                    double[] gyroValues = ReplayParser.parseDoubleArray(gyro);
                    if (gyro != null && gyroValues.length >= 3) {
                        sensor.values[3] = Double.valueOf(gyroValues[0]).floatValue();
                        sensor.values[4] = Double.valueOf(gyroValues[1]).floatValue();
                        sensor.values[5] = Double.valueOf(gyroValues[2]).floatValue();
                    }

                    double[] originGyroValues = ReplayParser.parseDoubleArray(originGyro);
                    // Only the first three parsed values are used, and any further ones are
                    // ignored.
                    if (originGyroValues != null && originGyroValues.length >= 3) {
                        sensor.values[6] = Double.valueOf(originGyroValues[0]).floatValue();
                        sensor.values[7] = Double.valueOf(originGyroValues[1]).floatValue();
                        sensor.values[8] = Double.valueOf(originGyroValues[2]).floatValue();
                    }

                    list.add(sensor);
                } while (cursor.moveToNext());
            }

            cursor = database.rawQuery(String.format("select * from %s order by local_ticktime", "A3D"), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long localTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_ticktime"));
                    long sourceTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("source_ticktime"));
                    int axis = cursor.getInt(cursor.getColumnIndexOrThrow("axis"));
                    int interval = cursor.getInt(cursor.getColumnIndexOrThrow("interval"));
                    String acceleration = cursor.getString(cursor.getColumnIndexOrThrow("acceleration"));
                    String originAcceleration = cursor.getString(cursor.getColumnIndexOrThrow("origin_acceleration"));
                    // A3D layout: axis, interval, acceleration in slots 2 to 4 and
                    // origin_acceleration in 5 to 7; the origin column goes through
                    // parseFloatArray, so it needs no double-to-float step.
                    SensorRecord sensor = new SensorRecord(sourceTickTime, localTickTime, "A3D");
                    sensor.values[0] = axis;
                    sensor.values[1] = interval;
                    double[] accelerationValues = ReplayParser.parseDoubleArray(acceleration);
                    if (accelerationValues != null && accelerationValues.length >= 3) {
                        sensor.values[2] = Double.valueOf(accelerationValues[0]).floatValue();
                        sensor.values[3] = Double.valueOf(accelerationValues[1]).floatValue();
                        sensor.values[4] = Double.valueOf(accelerationValues[2]).floatValue();
                    }

                    float[] originAccelerationValues = ReplayParser.parseFloatArray(originAcceleration);
                    if (originAccelerationValues != null && originAccelerationValues.length >= 3) {
                        sensor.values[5] = originAccelerationValues[0];
                        sensor.values[6] = originAccelerationValues[1];
                        sensor.values[7] = originAccelerationValues[2];
                    }

                    list.add(sensor);
                } while (cursor.moveToNext());
            }

            cursor = database.rawQuery(String.format("select * from %s order by local_ticktime", "MGC"), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long localTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_ticktime"));
                    long sourceTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("source_ticktime"));
                    int axis = cursor.getInt(cursor.getColumnIndexOrThrow("axis"));
                    int interval = cursor.getInt(cursor.getColumnIndexOrThrow("interval"));
                    String magnetic = cursor.getString(cursor.getColumnIndexOrThrow("magnetic"));
                    String originMagnetic;
                    // origin_magnetic is optional here: if the lookup or the read throws, the
                    // error is logged and an empty string is used, so a table without that column
                    // still loads.
                    try {
                        originMagnetic = cursor.getString(cursor.getColumnIndexOrThrow("origin_magnetic"));
                    } catch (Exception e) {
                        ALLog.e("parseMGCSensor", e);
                        LocationLog.checkNotInLocProcess();
                        originMagnetic = "";
                    }

                    SensorRecord sensor = new SensorRecord(sourceTickTime, localTickTime, "MGC");
                    sensor.values[0] = axis;
                    sensor.values[1] = interval;
                    double[] magneticValues = ReplayParser.parseDoubleArray(magnetic);
                    // The origin values are parsed only when magnetic itself parsed to a non-null
                    // array; otherwise slots 2 to 7 are all left at their initial values.
                    if (magneticValues != null) {
                        if (magneticValues.length >= 3) {
                            sensor.values[2] = Double.valueOf(magneticValues[0]).floatValue();
                            sensor.values[3] = Double.valueOf(magneticValues[1]).floatValue();
                            sensor.values[4] = Double.valueOf(magneticValues[2]).floatValue();
                        }

                        float[] originMagneticValues = ReplayParser.parseFloatArray(originMagnetic);
                        if (originMagneticValues != null && originMagneticValues.length >= 3) {
                            sensor.values[5] = originMagneticValues[0];
                            sensor.values[6] = originMagneticValues[1];
                            sensor.values[7] = originMagneticValues[2];
                        }
                    }

                    list.add(sensor);
                } while (cursor.moveToNext());
            }

            cursor = database.rawQuery(String.format("select * from %s order by local_ticktime", "ORT"), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long localTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_ticktime"));
                    long sourceTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("source_ticktime"));
                    int axis = cursor.getInt(cursor.getColumnIndexOrThrow("axis"));
                    int interval = cursor.getInt(cursor.getColumnIndexOrThrow("interval"));
                    String orientation = cursor.getString(cursor.getColumnIndexOrThrow("orientation"));
                    // ORT layout: axis, interval, then the first three orientation values in slots
                    // 2 to 4.
                    SensorRecord sensor = new SensorRecord(sourceTickTime, localTickTime, "ORT");
                    sensor.values[0] = axis;
                    sensor.values[1] = interval;
                    double[] orientationValues = ReplayParser.parseDoubleArray(orientation);
                    if (orientationValues != null && orientationValues.length >= 3) {
                        sensor.values[2] = Double.valueOf(orientationValues[0]).floatValue();
                        sensor.values[3] = Double.valueOf(orientationValues[1]).floatValue();
                        sensor.values[4] = Double.valueOf(orientationValues[2]).floatValue();
                    }

                    list.add(sensor);
                } while (cursor.moveToNext());
            }

            cursor = database.rawQuery(String.format("select * from %s order by local_ticktime", "LIT"), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long localTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_ticktime"));
                    long sourceTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("source_ticktime"));
                    int lightValue = cursor.getInt(cursor.getColumnIndexOrThrow("light_value"));
                    int interval = cursor.getInt(cursor.getColumnIndexOrThrow("interval"));
                    // LIT keeps the light value and interval in slots 0 and 1, and OHR below does
                    // the same with overhead_state and confidence.
                    SensorRecord sensor = new SensorRecord(sourceTickTime, localTickTime, "LIT");
                    sensor.values[0] = lightValue;
                    sensor.values[1] = interval;
                    list.add(sensor);
                } while (cursor.moveToNext());
            }

            cursor = database.rawQuery(String.format("select * from %s order by local_ticktime", "OHR"), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long localTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_ticktime"));
                    long sourceTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("source_ticktime"));
                    int overheadState = cursor.getInt(cursor.getColumnIndexOrThrow("overhead_state"));
                    int confidence = cursor.getInt(cursor.getColumnIndexOrThrow("confidence"));
                    SensorRecord sensor = new SensorRecord(sourceTickTime, localTickTime, "OHR");
                    sensor.values[0] = overheadState;
                    sensor.values[1] = confidence;
                    list.add(sensor);
                } while (cursor.moveToNext());
            }

            // SH is read inside a try whose catch ignores the error, so a log without this table
            // or one of its columns still loads; rows added before an error stay in the list, and
            // the rows after it are lost.
            try {
                cursor = database.rawQuery(String.format("select * from %s order by local_ticktime", "SH"), null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        long localTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_ticktime"));
                        long sourceTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("source_ticktime"));
                        int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                        int errorCode = cursor.getInt(cursor.getColumnIndexOrThrow("error_code"));
                        int satelliteCode = cursor.getInt(cursor.getColumnIndexOrThrow("satellite_code"));
                        int authorizationCode = cursor.getInt(cursor.getColumnIndexOrThrow("authorization_code"));
                        int statusCode = cursor.getInt(cursor.getColumnIndexOrThrow("status_code"));
                        SignalRecord signal = new SignalRecord(sourceTickTime, localTickTime);
                        signal.type = type;
                        signal.errorCode = errorCode;
                        signal.satelliteCode = satelliteCode;
                        signal.authorizationCode = authorizationCode;
                        signal.statusCode = statusCode;
                        list.add(signal);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
            }

            // BLT rows are appended before GSI rows, and both methods catch their own errors, so
            // the list is still returned when those tables are absent.
            loadBltRecords(list);
            loadGsiRecords(list);
            return list;
        }
    }

    /**
     * Clears parkingRecords and adds one NpoRequest per NPO row, even when parking_info is empty
     * or unparsable. It uses database without a null check, so it depends on loadRecords having
     * checked it first.
     */
    public final void loadNpoRecords() {
        parkingRecords.clear();
        Cursor cursor = database.rawQuery(String.format("select * from %s order by local_ticktime", "NPO"), null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                long localTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_ticktime"));
                long sourceTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("source_ticktime"));
                int parkingAcc = cursor.getInt(cursor.getColumnIndexOrThrow("parking_acc"));
                // parking_num, indoor_poiid and indoor_floor are looked up and their values
                // discarded, but getColumnIndexOrThrow still requires each column to exist.
                cursor.getInt(cursor.getColumnIndexOrThrow("parking_num"));
                String parkingInfo = cursor.getString(cursor.getColumnIndexOrThrow("parking_info"));
                cursor.getString(cursor.getColumnIndexOrThrow("indoor_poiid"));
                cursor.getInt(cursor.getColumnIndexOrThrow("indoor_floor"));
                String semantic = cursor.getString(cursor.getColumnIndexOrThrow("semantic"));
                NpoRequest npo = new NpoRequest(sourceTickTime, localTickTime);
                // timestamp repeats source_ticktime; it is the value loadRecords compares with
                // each non-indoor network location.
                npo.timestamp = sourceTickTime;
                if (!TextUtils.isEmpty(parkingInfo)) {
                    try {
                        // The parking JSON is rebuilt as an ItemResponse whose code is
                        // parking_acc, then serialised with fastjson into the UTF-8 bytes stored
                        // as payload.
                        ItemResponse response = new ItemResponse();
                        response.setCode(parkingAcc);
                        ArrayList<Item> items = new ArrayList<>();
                        JSONArray array = new JSONArray(parkingInfo);
                        // An empty array builds nothing, so payload keeps its initial value.
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.optJSONObject(i);
                                // Outer objects use short keys: a position, b level, c type
                                // (stored as its decimal string), d floor, f id and g the info
                                // list, with e read and dropped. Keys absent from an object give 0
                                // or an empty string through optInt and optString.
                                int position = object.optInt("a");
                                int level = object.optInt("b");
                                int type = object.optInt("c");
                                int floor = object.optInt("d");
                                object.optInt("e");
                                String id = object.optString("f");
                                JSONArray infoArray = object.optJSONArray("g");
                                ArrayList<ItemInfo> infos = new ArrayList<>();
                                if (infoArray != null && infoArray.length() > 0) {
                                    for (int j = 0; j < infoArray.length(); j++) {
                                        JSONObject infoObject = infoArray.optJSONObject(j);
                                        // Inner info objects order their keys differently: a
                                        // level, b type, c position, d id.
                                        int infoLevel = infoObject.optInt("a");
                                        int infoType = infoObject.optInt("b");
                                        int infoPosition = infoObject.optInt("c");
                                        String infoId = infoObject.optString("d");
                                        ItemInfo info = new ItemInfo();
                                        info.setId(infoId);
                                        info.setType(infoType);
                                        info.setLevel(infoLevel);
                                        info.setPosition(infoPosition);
                                        infos.add(info);
                                    }
                                }

                                Item item = new Item();
                                item.setLevel(level);
                                item.setPosition(position);
                                item.setType(String.valueOf(type));
                                item.setFloor(floor);
                                item.setId(id);
                                item.setInfos(infos);
                                items.add(item);
                            }

                            response.setItems(items);
                            npo.payload = JSON.toJSONString(response).getBytes(StandardCharsets.UTF_8);
                        }
                    } catch (JSONException e) {
                    }
                }

                // semantic is attached whether or not the JSON parsed; loadRecords copies it to a
                // location only when it is non-empty.
                npo.encoding = semantic;
                parkingRecords.add(npo);
            } while (cursor.moveToNext());
        }
    }

    /**
     * Appends one GSI SensorRecord per row with axis, interval, the first three game_rotation
     * values in slots 2 to 4 and the first three originData values in 5 to 7. Any error, including
     * an absent table, is swallowed and the rows already added are kept.
     */
    public final void loadGsiRecords(ArrayList list) {
        try {
            Cursor cursor = database.rawQuery(String.format("select * from %s order by local_ticktime", "GSI"), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long localTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_ticktime"));
                    long sourceTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("source_ticktime"));
                    int axis = cursor.getInt(cursor.getColumnIndexOrThrow("axis"));
                    int interval = cursor.getInt(cursor.getColumnIndexOrThrow("interval"));
                    String gameRotation = cursor.getString(cursor.getColumnIndexOrThrow("game_rotation"));
                    String originData = cursor.getString(cursor.getColumnIndexOrThrow("originData"));
                    SensorRecord sensor = new SensorRecord(sourceTickTime, localTickTime, "GSI");
                    double[] rotationValues = ReplayParser.parseDoubleArray(gameRotation);
                    double[] originValues = ReplayParser.parseDoubleArray(originData);
                    sensor.values[0] = axis;
                    sensor.values[1] = interval;
                    if (rotationValues != null && rotationValues.length >= 3) {
                        sensor.values[2] = Double.valueOf(rotationValues[0]).floatValue();
                        sensor.values[3] = Double.valueOf(rotationValues[1]).floatValue();
                        sensor.values[4] = Double.valueOf(rotationValues[2]).floatValue();
                    }

                    if (originValues != null && originValues.length >= 3) {
                        sensor.values[5] = Double.valueOf(originValues[0]).floatValue();
                        sensor.values[6] = Double.valueOf(originValues[1]).floatValue();
                        sensor.values[7] = Double.valueOf(originValues[2]).floatValue();
                    }

                    list.add(sensor);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Appends one BltRecord per BLT row, holding a BltDevice for each entry of the name column.
     * The other columns are serialised arrays read at the same index, so each needs at least as
     * many entries as the names; if one is shorter, the exception lands in the outer catch and
     * ends all remaining BLT rows, while records added earlier stay.
     */
    public final void loadBltRecords(ArrayList list) {
        try {
            Cursor cursor = database.rawQuery(String.format("select * from %s order by local_ticktime", "BLT"), null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long localTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_ticktime"));
                    long sourceTickTime = cursor.getLong(cursor.getColumnIndexOrThrow("source_ticktime"));
                    String names = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    String types = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                    String ids = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                    String rssis = cursor.getString(cursor.getColumnIndexOrThrow("rssi"));
                    String connectedFlags = cursor.getString(cursor.getColumnIndexOrThrow("is_connected"));
                    String pairedFlags = cursor.getString(cursor.getColumnIndexOrThrow("has_pair"));
                    String utcTimes = cursor.getString(cursor.getColumnIndexOrThrow("utc_time"));
                    String tickTimes = cursor.getString(cursor.getColumnIndexOrThrow("tick_time"));
                    BltRecord record = new BltRecord(sourceTickTime, localTickTime);
                    String[] nameValues = ReplayParser.parseStringArray(names);
                    int[] typeValues = ReplayParser.parseIntArray(types);
                    long[] idValues = ReplayParser.parseLongArray(ids);
                    int[] rssiValues = ReplayParser.parseIntArray(rssis);
                    boolean[] connectedValues = ReplayParser.parseBooleanArray(connectedFlags);
                    boolean[] pairedValues = ReplayParser.parseBooleanArray(pairedFlags);
                    long[] utcTimeValues = ReplayParser.parseLongArray(utcTimes);
                    long[] tickTimeValues = ReplayParser.parseLongArray(tickTimes);
                    // A row whose name array is null or empty adds no record at all.
                    if (nameValues != null && nameValues.length > 0) {
                        for (int i = 0; i < nameValues.length; ++i) {
                            BltDevice device = new BltDevice();
                            device.name = nameValues[i];
                            device.type = typeValues[i];
                            device.id = idValues[i];
                            device.rssi = rssiValues[i];
                            device.connected = connectedValues[i];
                            device.paired = pairedValues[i];
                            long utcTime = utcTimeValues[i];
                            device.tickTime = tickTimeValues[i];
                            record.devices.add(device);
                        }

                        // The record is added only after every device has been built, so a row
                        // that fails partway through is not added.
                        list.add(record);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        }
    }
}
