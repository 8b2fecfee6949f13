/*
 * Holds one position fix from any source, such as GNSS, network, indoor or fused, as public fields
 * with matching getters and setters, plus a map of optional named attributes read back through
 * typed getters that fall back to a default. The nested constant classes give the provider
 * strings, type codes, sub-type codes and attribute keys that callers store in those fields.
 * isLocationCorrect is the sanity check for a fix, and setPcd packs three small values into one
 * int that the pcd getters unpack. Every access to the attribute map locks on the map, including
 * the copy in the copy constructor.
 */
package com.amap.location.sdkh.base.type.location;

import android.os.SystemClock;

import com.amap.api.services.support.TripleConcat;

public class AmapLocation {
    /**
     * Stays -1 until setIod stores a type and a confidence together; the copy constructor carries
     * both over.
     */
    public int iod = -1;
    public int iodConfidence = -1;
    /**
     * Private and read only through getDiagnosisType; it is 0 until setDiagnosisType is called.
     */
    private int diagnosisType;
    /**
     * Named optional attributes (parking info, dops, the coordinates before an offset, ...).
     */
    private final java.util.Map<String, Object> mOptAttrs = new java.util.HashMap<>();

    /**
     * Keys for the optional attribute map; the type word in each name tells which typed getter
     * reads it back, so a value under FLOAT_HIGH_ACCURACY should be stored as a Number and read
     * with getOptAttrFloat. The strings themselves are the map keys, so two constants must never
     * share a value.
     */
    public static class OptAttr {
        public static final String FLOAT_HIGH_ACCURACY = "highacc";
        public static final String DOUBLE_HIGH_ALTITUDE = "highalt";
        public static final String FLOAT_HIGH_BEARING = "highang";
        public static final String FLOAT_HIGH_SPEED = "highspeed";

        public static final String BOOLEAN_HAS_GCJ = "hasgcj";
        public static final String DOUBLE_GCJ_LAT = "gcjlat";
        public static final String DOUBLE_GCJ_LNG = "gcjlng";

        public static final String DOUBLE_GNSS_AVE_SNR = "aveSnr";

        public static final String INT_SCENE = "scence";
        public static final String INT_SCENE_CONFIDENCE = "confidence";

        public static final String INT_NETWORK_CACHE_TYPE = "netCacheType";
        public static final String BYTES_NETWORK_PARKINFO = "parkInfo";
    }

    /**
     * Values for the provider field; isLocationCorrect compares it against GNSS, so any other
     * string, including null, gets the stricter non-GNSS accuracy rule.
     */
    public static class Provider {
        public static final String GNSS = "gps";
        public static final String NETWORK = "network";
        public static final String AGNSS = "agnss";
        public static final String INDOOR = "indoor";
        public static final String FUSED = "fused";
    }

    /**
     * Codes for the type field; the values are not contiguous, so code must compare against the
     * constants rather than test a range.
     */
    public static class Type {
        public static final int NULL = -1;

        public static final int GNSS = 0;
        public static final int NETWORK = 1;

        public static final int AGNSS = 13;
        public static final int RTK = 14;
        public static final int RTK_FRONT_FUSION = 15;
    }

    /**
     * Codes for the subType field, grouped by range: network sources use -10 to 4 plus 14 and 24,
     * AGNSS chips 256 to 260, RTK 514 to 516 and GNSS conditions 768 to 772, while NULL at -999
     * lies outside every group.
     */
    public static class SubType {
        public static final int NULL = -999;

        //network
        public static final int NETWORK_AUTONAVI = -1;
        public static final int NETWORK_GOOGLE = -2;
        public static final int NETWORK_CAS = -3;
        public static final int NETWORK_SKYHOOK = -4;
        public static final int NETWORK_LM = -5;
        public static final int NETWORK_HMS_INDOOR = -6; // hms室内定位
        public static final int NETWORK_NLP = -7;
        public static final int NETWORK_AMAP_BLUETOOTH_INDOOR = -8; // 高德定位蓝牙点
        public static final int NETWORK_AMAP_WIFI_INDOOR = -9; // 高德定位WiFi点
        public static final int NETWORK_ZL_BLUETOOTH_INDOOR = -10;
        public static final int NETWORK_GPS = 0;
        public static final int NETWORK_WIFI = 1;
        public static final int NETWORK_HYBRID = 2;
        public static final int NETWORK_BASESTATION = 3;
        public static final int NETWORK_NEARBASESTATION = 4;
        public static final int NETWORK_SMALLFINGER_WIFI = 14;
        public static final int NETWORK_SMALLFINGER_HYBRID = 24;


        //gps related
        public static final int GNSS_NETWORK_FAKE = 768;
        public static final int GNSS_NEMA_INVALID = 769;
        public static final int GNSS_NEMA_INS = 770;
        public static final int GNSS_NEMA_NO_GGA = 771;
        public static final int GNSS_INTERFERENCE = 772;

        //agnss chip
        public static final int AGNSS_CHIP_SPP = 256;
        public static final int AGNSS_CHIP_CT = 257;
        public static final int AGNSS_CHIP_SPP2 = 258;
        public static final int AGNSS_CHIP_CT3 = 259;
        public static final int AGNSS_CHIP_TKF = 260;

        //rtk
        public static final int RTK_HMS = 514;
        public static final int RTK_AMS = 515;
        public static final int RTK_AHL = 516;
    }

    public int locCode;
    public String provider;
    public long locationUtcTime;
    /**
     * When set by the three-argument constructor this holds SystemClock.elapsedRealtimeNanos,
     * nanoseconds since boot, while locationUtcTime holds wall-clock milliseconds, so the two must
     * not be compared or subtracted directly.
     */
    public long locationTickTime;
    public long osTickMillis;
    public double latitude;
    public double longitude;
    public double altitude;
    public float speed;
    public float bearing;
    /**
     * Read by isLocationCorrect: a GNSS fix may carry 0, but a fix from any other provider needs a
     * value above 0.
     */
    public float accuracy;
    public float verticalAccuracyMeters;
    public float speedAccuracyMetersPerSecond;
    public float bearingAccuracyDegrees;
    public String poiid;
    public int floor;
    public String floorName;
    public String source;
    public int priority;
    public int type;
    public int subType;
    /**
     * Packs type in bits 0-7, confidence in bits 8-15 and freshness in bits 16-23; setPcd clamps
     * the parts, but a direct write to this public field can set higher bits, which the getters
     * mask away.
     */
    public int pcd = 0;
    public boolean dim;
    public String semantics;
    public boolean speedKmh;
    public String optContent;
    public boolean coorCanUseInMap;
    public int satelliteCount;
    public String extrasKeys;
    public double hdop;

    /**
     * Start at the same -9999999 marker that isLocationCorrect treats as an unset coordinate; the
     * default and three-argument constructors leave them there.
     */
    public double gcjLatitude = -9999999d;
    public double gcjLongitude = -9999999d;

    /**
     * Returns false for null, for the -9999999 marker in either coordinate, for a longitude
     * outside -180..180 or a latitude outside -90..90, for NaN, and for a bad accuracy. The NaN
     * checks are needed because every comparison with NaN is false, so a NaN would pass the range
     * tests. For example a "gps" fix with accuracy 0 passes, since only values below -1e-8 fail,
     * while the same fix from "network" fails because it needs accuracy above 0. Any Throwable
     * from the getters also yields false.
     */
    public static boolean isLocationCorrect(AmapLocation mLocation) {
        if (mLocation == null) {
            return false;
        }
        try {
            // 当经纬度为系统默认值时，认为是不准确的
            // 经度范围为：-180~180
            // 纬度范围为：-90~90
            double longitude = mLocation.getLongitude();
            double latitude = mLocation.getLatitude();
            boolean isGps = Provider.GNSS.equals(mLocation.getProvider());
            return ! (longitude == -9999999d || latitude == -9999999d ||
                    longitude > 180 || latitude > 90 ||
                    longitude < -180 || latitude < -90 || isGps && mLocation.getAccuracy() < -1e-8
                    || !isGps && mLocation.getAccuracy() <= 0 || Double.isNaN(latitude) || Double.isNaN(longitude));
        } catch (Throwable th) {
        }
        return false;
    }


    public float getAccuracy() {
        return accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getBearing() {
        return bearing;
    }

    public float getBearingAccuracyDegrees() {
        return bearingAccuracyDegrees;
    }

    public String getExtrasKeys() {
        return extrasKeys;
    }


    public int getFloor() {
        return floor;
    }

    public String getFloorName() {
        return floorName;
    }

    public double getHdop() {
        return hdop;
    }

    /**
     * iod 类型
     */
    public int getIodType() {
        return iod;
    }

    public int getIodConfidence() {
        return iodConfidence;
    }
    public double getLatitude() {
        return latitude;
    }

    public int getLocCode() {
        return locCode;
    }

    public long getLocationTickTime() {
        return locationTickTime;
    }

    public long getLocationUtcTime() {
        return locationUtcTime;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getOptContent() {
        return optContent;
    }

    public long getOsTickMillis() {
        return osTickMillis;
    }
    //类型
    public int getPcdType() {
        // Masking with 0xff keeps bits 0-7 only, so this stays in 0-255.
        return pcd & 0xff;
    }

    public int getPcdConfidence() {
        // Shifts out the type byte before masking; setPcd keeps this part in 0-100.
        return (pcd >> 8) & 0xff;
    }

    // 有效新鲜度
    public int getPcdFreshness() {
        // setPcd keeps this part in 0-100 as well.
        return (pcd >> 16) & 0xff;
    }

    // 每个字节以两位十六进制表示
    public String getPcdInfo() {
        // Integer.toHexString gives lower-case digits without padding, so each part shorter than
        // two digits gets a leading zero. After setPcd(300, 50, -5) the clamped parts are 255, 50
        // and 0, giving "ff", "32" and "00", passed to TripleConcat.concat in type, confidence,
        // freshness order.
        String typeHex = Integer.toHexString((pcd) & 0xff);
        String typeText = typeHex.length() < 2 ? "0".concat(typeHex) : typeHex;
        String confidenceHex = Integer.toHexString(((pcd) >> 8) & 0xff);
        String confidenceText = confidenceHex.length() < 2 ? "0".concat(confidenceHex) : confidenceHex;
        String freshnessHex = Integer.toHexString(((pcd) >> 16) & 0xff);
        return TripleConcat.concat(typeText, confidenceText,
                freshnessHex.length() < 2 ? "0".concat(freshnessHex) : freshnessHex);
    }

    public String getPoiid() {
        return poiid;
    }

    public int getPriority() {
        return priority;
    }

    public String getProvider() {
        return provider;
    }

    public int getSatelliteCount() {
        return satelliteCount;
    }

    public String getSemantics() {
        return semantics;
    }


    public String getSource() {
        return source;
    }

    public float getSpeed() {
        return speed;
    }

    public float getSpeedAccuracyMetersPerSecond() {
        return speedAccuracyMetersPerSecond;
    }

    public int getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }

    /**
     * A null value is stored like any other, so has then returns true while getOptAttr returns
     * null.
     */
    public void putOptAttr(String key, Object value) {
        synchronized (mOptAttrs) {
            mOptAttrs.put(key, value);
        }
    }

    public boolean has(String key) {
        synchronized (mOptAttrs) {
            return mOptAttrs.containsKey(key);
        }
    }

    /**
     * Returns null both for a missing key and for a stored null; use has to tell the two apart.
     */
    public Object getOptAttr(String key) {
        synchronized (mOptAttrs) {
            return mOptAttrs.get(key);
        }
    }

    /**
     * Reads under the lock once through getOptAttr and converts outside it. Any Number converts,
     * so a Long above the int range is narrowed by intValue and a Double 2.7 gives 2; a missing
     * key or a non-Number value gives defaultValue.
     */
    public int getOptAttrInt(String key, int defaultValue) {
        Object value = getOptAttr(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long getOptAttrLong(String key, long defaultValue) {
        Object value = getOptAttr(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public float getOptAttrFloat(String key, float defaultValue) {
        Object value = getOptAttr(key);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    /**
     * An Integer 5 stored under the key reads back here as 5.0.
     */
    public double getOptAttrDouble(String key, double defaultValue) {
        Object value = getOptAttr(key);
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    /**
     * Only a Boolean object counts; the String "true" gives defaultValue.
     */
    public boolean getOptAttrBoolean(String key, boolean defaultValue) {
        Object value = getOptAttr(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public String getOptAttrString(String key, String defaultValue) {
        Object value = getOptAttr(key);
        // No conversion happens: a Number stored under the key gives defaultValue, not its text.
        return value instanceof String ? (String) value : defaultValue;
    }

    /**
     * Removing a key that is absent leaves the map unchanged.
     */
    public void removeOptAttr(String key) {
        synchronized (mOptAttrs) {
            mOptAttrs.remove(key);
        }
    }

    /**
     * Whether the location came out of the main (fused) channel; one marked with a non-zero
     * "channel" attribute comes from a side channel.
     */
    public static boolean isMainChannelLocation(AmapLocation location) {
        // Null gives false; a missing "channel" key or a non-Number value reads as 0 and so counts
        // as main channel.
        return location != null && location.getOptAttrInt("channel", 0) == 0;
    }

    /**
     * Great-circle distance to the other location in meters.
     */
    public double distanceTo(AmapLocation other) {
        return com.amap.location.sdkh.base.tools.geo.GeoUtils.distance(this, other);
    }

    /**
     * The diagnosis strategy in force for this location; 0 when none.
     */
    public int getDiagnosisType() {
        return diagnosisType;
    }

    public void setDiagnosisType(int diagnosisType) {
        this.diagnosisType = diagnosisType;
    }

    public float getVerticalAccuracyMeters() {
        return verticalAccuracyMeters;
    }

    public boolean isCoorCanUseInMap() {
        return coorCanUseInMap;
    }

    public boolean isDim() {
        return dim;
    }

    public boolean isSpeedKmh() {
        return speedKmh;
    }

    public void setAccuracy(final float accuracy) {
        this.accuracy = accuracy;
    }


    public void setAltitude(final double altitude) {
        this.altitude = altitude;
    }

    public void setBearing(final float bearing) {
        this.bearing = bearing;
    }

    public void setBearingAccuracyDegrees(final float bearingAccuracyDegrees) {
        this.bearingAccuracyDegrees = bearingAccuracyDegrees;
    }

    public void setCoorCanUseInMap(final boolean coorCanUseInMap) {
        this.coorCanUseInMap = coorCanUseInMap;
    }

    public void setDim(final boolean dim) {
        this.dim = dim;
    }

    public void setExtrasKeys(String extrasKeys) {
        this.extrasKeys = extrasKeys;
    }

    public void setFloor(final int floor) {
        this.floor = floor;
    }

    public void setFloorName(final String floorName) {
        this.floorName = floorName;
    }

    public void setHdop(double hdop) {
        this.hdop = hdop;
    }

    /**
     * Sets both values in one call; there is no setter for one alone, though both fields are
     * public.
     */
    public void setIod(int iodType, int iodConfidence) {
        this.iod = iodType;
        this.iodConfidence = iodConfidence;
    }

    public void setLatitude(final double latitude) {
        this.latitude = latitude;
    }

    public void setLocCode(final int locCode) {
        this.locCode = locCode;
    }

    public void setLocationTickTime(final long locationTickTime) {
        this.locationTickTime =locationTickTime;
    }

    public void setLocationUtcTime(final long locationUtcTime) {
        this.locationUtcTime = locationUtcTime;
    }

    public void setLongitude(final double longitude) {
        this.longitude = longitude;
    }

    public void setOptContent(final String optContent) {
        this.optContent = optContent;
    }

    public void setOsTickMillis(final long osTickMillis) {
        this.osTickMillis = osTickMillis;
    }

    /**
     * Clamps type to 0-255 and confidence and freshness to 0-100, so each part fits its byte and
     * the sum never carries into the next byte. For example setPcd(10, 80, 100) gives 10 + 80*256
     * + 100*65536 = 6574090.
     */
    public void setPcd(int pcdType, int pcdConfidence, int pcdFreshness) {
        pcdType = Math.max(0, Math.min(pcdType, 255));
        pcdConfidence = Math.max(0, Math.min(pcdConfidence, 100));
        pcdFreshness = Math.max(0, Math.min(pcdFreshness, 100));
        pcd = (pcdType) + (pcdConfidence << 8) + (pcdFreshness << 16);
    }

    public void setPoiid(final String poiid) {
        this.poiid = poiid;
    }

    public void setPriority(final int priority) {
        this.priority = priority;
    }

    public void setProvider(final String provider) {
        this.provider = provider;
    }

    public void setSatelliteCount(final int satelliteCount) {
        this.satelliteCount = satelliteCount;
    }

    public void setSemantics(final String semantics) {
        this.semantics = semantics;
    }

    public void setSource(final String source) {
        this.source = source;
    }

    public void setSpeed(final float speed) {
        this.speed = speed;
    }

    public void setSpeedAccuracyMetersPerSecond(final float speedAccuracyMetersPerSecond) {
        this.speedAccuracyMetersPerSecond = speedAccuracyMetersPerSecond;
    }


    public void setSpeedKmh(final boolean speedKmh) {
        this.speedKmh = speedKmh;
    }

    public void setSubType(final int subType) {
        this.subType = subType;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public void setVerticalAccuracyMeters(final float verticalAccuracyMeters) {
        this.verticalAccuracyMeters = verticalAccuracyMeters;
    }

    /**
     * Unlike the three-argument constructor, leaves source and provider null and both timestamps
     * 0.
     */
    public AmapLocation() {
    }

    /**
     * Calls the three-argument constructor first, so the source and timestamps it sets are then
     * overwritten by the copied values below. The attribute map is copied under the source's lock
     * with putAll, so the new map is separate but its values, such as a byte array under
     * BYTES_NETWORK_PARKINFO, are the same objects. A null argument throws NullPointerException.
     */
    public AmapLocation(AmapLocation location) {
        this(location.provider, location.type, location.subType);

        this.locationUtcTime = location.locationUtcTime;
        this.locationTickTime = location.locationTickTime;
        this.osTickMillis = location.osTickMillis;

        this.latitude = location.latitude;
        this.longitude = location.longitude;
        this.altitude = location.altitude;

        this.speed = location.speed;
        this.bearing = location.bearing;
        this.accuracy = location.accuracy;

        this.verticalAccuracyMeters = location.verticalAccuracyMeters;
        this.speedAccuracyMetersPerSecond = location.speedAccuracyMetersPerSecond;
        this.bearingAccuracyDegrees = location.bearingAccuracyDegrees;

        this.poiid = location.poiid;
        this.floor = location.floor;
        this.floorName = location.floorName;
        this.source = location.source;
        this.pcd = location.pcd;
        this.iod = location.iod;
        this.iodConfidence = location.iodConfidence;

        this.dim = location.dim;
        this.semantics = location.semantics;
        this.speedKmh = location.speedKmh;
        this.coorCanUseInMap = location.coorCanUseInMap;

        this.priority = location.priority;
        this.satelliteCount = location.satelliteCount;
        this.extrasKeys = location.extrasKeys;

        this.hdop = location.hdop;

        this.gcjLatitude = location.gcjLatitude;
        this.gcjLongitude = location.gcjLongitude;
        synchronized (location.mOptAttrs) {
            this.mOptAttrs.putAll(location.mOptAttrs);
        }
    }

    /**
     * Sets source to "amap" and stamps both timestamps with the current time; every other field
     * keeps its default, such as the gcj coordinates at -9999999 and iod at -1.
     */
    public AmapLocation(String provider, int type, int subType) {
        this.provider = provider;
        this.type = type;
        this.subType = subType;

        this.source = "amap";
        this.locationUtcTime = System.currentTimeMillis();
        this.locationTickTime = SystemClock.elapsedRealtimeNanos();
    }
}
