// Stand-in for the phone maker's mobile-services SDK (com.huawei.hms.location.LocationServices; only on that maker's phones): the clients it gives
// fail every request, as on a phone without the services.
package com.huawei.hms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient();
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient();
    }
}
