package com.amap.api.services.support;

/**
 * Compass switches of the location cloud config: headingFromAccMag() whether the heading comes from the
 * accelerometer and magnetometer rather than the orientation sensor, keepOrientationSensor() whether the orientation
 * sensor is kept as well.
 */
public final class CompassCloudConfig {
    public static boolean headingFromAccMag() {
        return LocationCloudConfig.getBoolean("compass_acc_mag", true);
    }

    public static boolean keepOrientationSensor() {
        return LocationCloudConfig.getBoolean("compass_keep_orientation", false);
    }
}
