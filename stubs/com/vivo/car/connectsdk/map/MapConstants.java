// Stand-in for the phone maker's SDK class MapConstants (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.vivo.car.connectsdk.map;

public class MapConstants {
    public static int HandOffType;
    public MapConstants() {
    }
}
