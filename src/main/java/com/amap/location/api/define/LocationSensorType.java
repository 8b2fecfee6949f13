package com.amap.location.api.define;

/**
 * The device sensors the location engine reads.
 */
public enum LocationSensorType {
    LOCATION_SENSOR_TYPE_ACCE3D,
    LOCATION_SENSOR_TYPE_GYRO,
    LOCATION_SENSOR_TYPE_MAGNETIC,
    LOCATION_SENSOR_TYPE_ORIENTATION,
    LOCATION_SENSOR_TYPE_GAME_ROTATION,
    LOCATION_SENSOR_TYPE_AIR_PRESSURE,
    LOCATION_SENSOR_TYPE_LIGHT
}
