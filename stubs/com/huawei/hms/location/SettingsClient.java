// Stand-in for the phone maker's mobile-services SDK (com.huawei.hms.location.SettingsClient; only on that maker's phones): without the services
// every settings check fails.
package com.huawei.hms.location;

import com.huawei.hmf.tasks.Task;

public class SettingsClient {
    public SettingsClient() {
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return Task.forException(new IllegalStateException("mobile services not available"));
    }
}
