package com.amap.location.api.listener;

import com.amap.ams.aidldefine.LocationStatus;

public interface ILocationStatusListener {
    void onEventReport(LocationStatus status);
}
