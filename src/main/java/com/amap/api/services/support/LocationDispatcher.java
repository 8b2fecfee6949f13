/*
 * Dispatches location fixes to registered LocationRequestListeners. Each listener is wrapped in a
 * LocationListenerWrapper that handles messages on the listener's Looper. The wrapper filters
 * fixes by the listener's location mode, delivers accepted ones, and removes one-shot listeners
 * after their first delivery. applyOffset returns a copy of a fix whose coordinates go through
 * CoordinateConverter when LocationService2 reports itself enabled. It also converts when the
 * Taiwan offset switch is on and the current adcode is in Taiwan. reset clears listeners, the last
 * fix and the started flag together under the dispatcher's lock.
 */
package com.amap.api.services.support;

import android.os.Looper;
import android.os.Message;

import com.amap.location.api.listener.LocationRequestListener;
import com.amap.location.sdkh.base.common.dispatch.Dispatcher;
import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.type.location.Location;
import com.autonavi.amap.manager.AMapServiceManager;

import unnamed.AdcodeService;
import unnamed.LocationService2;

public final class LocationDispatcher extends Dispatcher<LocationRequestListener> {
    public Location lastLocation;
    /**
     * Read once in the constructor from the "twOffsetSwitch" bundle switch, defaulting to false;
     * later switch changes do not reach an existing dispatcher.
     */
    public boolean taiwanOffsetEnabled = false;

    public final class LocationListenerWrapper extends ListenerWrapper<LocationRequestListener> {

        /**
         * Set after a one-shot delivery so that fixes already queued on the Looper are not passed
         * to the listener again.
         */
        public boolean finished;

        public LocationListenerWrapper(LocationRequestListener locationRequestListener, Looper looper) {
            super(locationRequestListener, looper);
        }

        @Override // com.amap.location.sdkh.base.common.dispatch.ListenerWrapper
        public final void handleMessage(Message message) {
            // Only messages with what == 1 and a non-null obj carry a fix; all others are ignored.
            if (message.what == 1) {
                Object obj = message.obj;
                if (obj != null) {
                    Location location = (Location) obj;
                    // mode 2 only accepts GPS fixes, mode 3 rejects indoor fixes
                    if (((LocationRequestListener) getListener()).getLocationMode() == 2 ? !("gps".equals(location.getProvider())) : ((LocationRequestListener) getListener()).getLocationMode() == 3 ? "indoor".equals(location.getProvider()) : false) {
                        // A filtered fix returns before the once-only check, so it neither reaches
                        // the listener nor ends a one-shot request; modes other than 2 and 3
                        // accept every provider.
                        return;
                    }
                    if (!this.finished) {
                        ((LocationRequestListener) getListener()).onLocationChanged(location);
                    }
                    // For a once-only request the listener is unregistered right after its first
                    // accepted fix.
                    if (((LocationRequestListener) getListener()).isRequestOnlyOnce()) {
                        LocationDispatcher.this.removeListener((LocationRequestListener) getListener());
                        this.finished = true;
                    }
                }
            }
        }
    }

    public LocationDispatcher() {
        this.taiwanOffsetEnabled = BundleSwitchPrefs.getBoolean2("twOffsetSwitch", false);
    }

    /**
     * Null input gives null; otherwise a new Location is returned and the input's coordinates are
     * left unchanged.
     */
    public final Location applyOffset(Location location) {
        if (location == null) {
            return null;
        }
        BundleServiceManager locator = ServiceLocator.Holder.INSTANCE;
        boolean needConvert = locator.getBundleService(LocationService2.class).isEnabled();
        // The Taiwan adcode lookup runs only when the switch is on and LocationService2 has not
        // already asked for conversion.
        if (this.taiwanOffsetEnabled && !needConvert) {
            String adcode = locator.getBundleService(LocationService2.class).getAdcode();
            if (AMapServiceManager.getService(AdcodeService.class).isTaiWan(adcode)) {
                needConvert = true;
            }
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        if (needConvert) {
            // convertLatLng returns latitude at index 0 and longitude at index 1.
            double[] convertLatLng = CoordinateConverter.convertLatLng(location.getLatitude(), location.getLongitude());
            latitude = convertLatLng[0];
            longitude = convertLatLng[1];
        }
        Location location2 = new Location(location);
        location2.setLatitude(latitude);
        location2.setLongitude(longitude);
        return location2;
    }

    @Override // com.amap.location.sdkh.base.common.dispatch.Dispatcher
    public final boolean needReport(LocationRequestListener obj) {
        return obj.isReport();
    }

    @Override // com.amap.location.sdkh.base.common.dispatch.Dispatcher
    public final ListenerWrapper<LocationRequestListener> newListenInstance(LocationRequestListener obj, Looper looper) {
        return new LocationListenerWrapper(obj, looper);
    }

    @Override // com.amap.location.sdkh.base.common.dispatch.Dispatcher
    public final synchronized void onListenChanged() {
    }

    /**
     * Synchronized like onListenChanged; marks the dispatcher as not started and forgets the last
     * fix along with all listeners.
     */
    public final synchronized void reset() {
        clear();
        this.lastLocation = null;
        this.mHasStart = false;
    }
}
