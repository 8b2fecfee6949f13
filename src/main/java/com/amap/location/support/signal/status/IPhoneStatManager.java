package com.amap.location.support.signal.status;

import com.amap.location.support.handler.AmapLooper;

/**
 * Phone state the location layer depends on: permissions, location/airplane/screen switches,
 * network and process state, with change notification.
 */
public interface IPhoneStatManager {
    boolean addStatusListener(PhoneStatListener listener, AmapLooper looper);

    boolean removeStatusListener(PhoneStatListener listener);

    boolean hasCoarseLocationPermission();

    boolean hasFineLocationPermission();

    boolean hasLocationPermission();

    boolean hasReadPhoneStatePermission();

    boolean hasStoragePermission();

    boolean isActiveNetworkMetered();

    boolean isAirplaneModeOn();

    boolean isLocationDim();

    boolean isLocationOn();

    boolean isScreenOn();

    int getProcessImportance();

    int getProcessImportance(String pkgName);
}
