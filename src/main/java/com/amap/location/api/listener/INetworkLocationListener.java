package com.amap.location.api.listener;

import com.amap.location.type.location.Location;

public interface INetworkLocationListener {
    void onLocationChanged(Location location);
}
