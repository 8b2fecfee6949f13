package com.autonavi.minimap.basemap.traffic;

/**
 * The traffic events related to a map page: a page that owns them hands out their handler, which
 * follows the page's life.
 */
public interface ReleatedTrafficEventContract {

    interface IReleatedTrafficEventOwner {
        BaseReleatedTrafficEventHandler getReleatedTrafficEventHandler();
    }

    abstract class BaseReleatedTrafficEventHandler {
        public void onResume() {
        }

        public void onPause() {
        }

        public void onDestory() {
        }

        public void onMapSurfaceChanged() {
        }

        /** Whether the handler took the back press (e.g. to close its event card). */
        public boolean handleBackPressed() {
            return false;
        }
    }
}
