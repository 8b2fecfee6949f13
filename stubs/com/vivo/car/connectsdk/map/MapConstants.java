// Stand-in for the phone maker's SDK class MapConstants (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.vivo.car.connectsdk.map;

public class MapConstants {
    public MapConstants() {
    }
    /** What the phone hands off to the car: a route search, or a navigation to start. */
    public enum HandOffType {
        SEARCH_ROUTE(1),
        START_NAVI(2);

        private final int id;

        HandOffType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
