package com.amap.bundle.location.locator.module;

/**
 * The last known location kept across starts, read and written through a shared-preferences
 * backed proxy: each accessor maps to the key of its property name. Coordinates are stored as
 * (possibly encoded) text.
 */
public interface LocationStorage {

    String getLatitude();

    void setLatitude(String latitude);

    String getLongitude();

    void setLongitude(String longitude);

    String getAltitude();

    void setAltitude(String altitude);

    float getAccuracy();

    void setAccuracy(float accuracy);

    String getTimestamp();

    void setTimestamp(String timestamp);

    boolean isFistLocateCompleted();

    void setFistLocateCompleted(boolean completed);
}
