// Stand-in for the phone maker's SDK class OnSuccessListener (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    default void onSuccess(com.huawei.hms.location.LocationSettingsResponse a0) {
    }
    default void onSuccess(Void a0) {
    }
}
