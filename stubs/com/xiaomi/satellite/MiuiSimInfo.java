// Stand-in for the phone maker's SDK class MiuiSimInfo (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.xiaomi.satellite;

public class MiuiSimInfo {
    public MiuiSimInfo() {
    }
    public String getPhoneNumber() {
        return null;
    }
    public int getSlotId() {
        return 0;
    }
    public String getOperatorName() {
        return null;
    }
    public int getSatelliteType() {
        return 0;
    }
}
