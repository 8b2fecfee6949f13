// Stand-in for the phone maker's mobile-services SDK (com.huawei.hms.location.FusedLocationProviderClient; only on that maker's phones): without the
// services no update is ever requested; removing updates succeeds.
package com.huawei.hms.location;

import android.os.Looper;

import com.huawei.hmf.tasks.Task;

public class FusedLocationProviderClient {
    public FusedLocationProviderClient() {
    }

    public Task<Void> requestLocationUpdatesEx(LocationRequest request, LocationCallback callback, Looper looper) {
        return Task.forException(new IllegalStateException("mobile services not available"));
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return Task.forException(new IllegalStateException("mobile services not available"));
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Task.forResult(null);
    }
}
