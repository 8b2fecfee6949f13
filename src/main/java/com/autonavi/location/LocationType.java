/*
 * Maps byte codes in a location result to named location kinds, each with a Chinese description.
 * fromCode turns a byte into a constant and falls back to UNKNOWN for any code without a case,
 * such as 6. fromString parses text to a byte first. The constructor also records a group for each
 * constant, derived from its code.
 */
package com.autonavi.location;

public enum LocationType {
    GPS((byte) 0, "gps定位"),
    WIFI((byte) 1, "wifi定位"),
    MIX((byte) 2, "混合定位"),
    CELL((byte) 3, "细指纹定位结果-基站定位"),
    SECTOR((byte) 4, "细指纹定位结果-相邻扇区定位"),
    CDMA_LNGLAT((byte) 5, "cdma自带经纬度定位"),
    CITY((byte) 7, "城市定位类型"),
    FAILUR((byte) 8, "定位失败的的类型"),
    COSITE((byte) 9, "细指纹定位结果-同址基站定位"),
    SF_WIFI((byte) 14, "细指纹定位结果-wifi定位"),
    SF_CELL((byte) 24, "细指纹定位结果-混合定位"),
    INDOOR((byte) -1, "室内定位"),
    GOOGLE((byte) -2, "google定位"),
    SKYHOOK((byte) -4, "skyhook定位"),
    ACCURATE((byte) -5, "L算法、 M算法"),
    IOS((byte) -6, "iOS粗定位"),
    UNKNOWN((byte) -99, "未知类型");
    
    private Byte code;
    private LocationType group;
    private String description;
    
    private LocationType(Byte b, String str) {
        this.code = b;
        this.description = str;
        // The group is the constant for the code divided by ten, truncated toward zero. SF_WIFI's
        // 14 gives 1 and so WIFI, and SF_CELL's 24 gives MIX, both declared earlier and so already
        // built. Codes from -9 to 9 give 0, and the constant becomes its own group.
        byte byteValue = (byte) (b.byteValue() / 10);
        if (byteValue != (byte) 0) {
            this.group = fromCode(Byte.valueOf(byteValue));
        } else {
            this.group = this;
        }
    }
    
    public static LocationType fromCode(Byte b) {
        switch (b.byteValue()) {
            case (byte) -6:
                return IOS;
            case (byte) -5:
                return ACCURATE;
            case (byte) -4:
                return SKYHOOK;
            case (byte) -2:
                return GOOGLE;
            case (byte) -1:
                return INDOOR;
            case (byte) 0:
                return GPS;
            case (byte) 1:
                return WIFI;
            case (byte) 2:
                return MIX;
            case (byte) 3:
                return CELL;
            case (byte) 4:
                return SECTOR;
            case (byte) 5:
                return CDMA_LNGLAT;
            case (byte) 7:
                return CITY;
            case (byte) 8:
                return FAILUR;
            case (byte) 9:
                return COSITE;
            case (byte) 14:
                return SF_WIFI;
            case (byte) 24:
                return SF_CELL;
            default:
                return UNKNOWN;
                
        }
    }
    
    public Byte getCode() {
        return this.code;
    }
    
    public static LocationType fromString(String str) {
        try {
            // Any parse failure yields UNKNOWN, including null, non-numeric text or a value
            // outside -128 to 127 such as "200".
            return fromCode(Byte.valueOf(Byte.parseByte(str)));
        } catch (Exception e) {
            return UNKNOWN;
        }
    }
}
