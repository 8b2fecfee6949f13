// Stand-in for the phone maker's SDK class MapConstants (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.vivo.car.connectsdk.map;

public class MapConstants {
    public MapConstants() {
    }
    public static class HandOffType {
        public static final int SEARCH_ROUTE = 1;
        public static final int START_NAVI = 2;
        public HandOffType() {
        }
    }
}
