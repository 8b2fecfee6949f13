/*
 * Probes by reflection whether both HMS location classes load; any Throwable during loading yields
 * false.
 */
package com.huawei.hms;

public class HmsClassCheck {
    public static boolean isHmsSdkValid() {
        try {
            Class.forName("com.huawei.hms.location.FusedLocationProviderClient");
            Class.forName("com.huawei.hms.location.LocationServices");
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }
}
