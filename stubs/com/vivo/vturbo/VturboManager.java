// Stand-in for the phone maker's SDK class VturboManager (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.vivo.vturbo;

public class VturboManager {
    public VturboManager() {
    }
    public static com.xiaomi.satellite.MiuiSatelliteManager getInstance() {
        return null;
    }
}
