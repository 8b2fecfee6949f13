/*
 * Keeps location request listeners, each wrapped in a ListenerDispatcher handler on its own
 * looper, and accepts only listeners whose isReport returns true. correctLocation returns a copy
 * of a location, converting its coordinates when LocationService2 reports isEnabled. With the
 * switch on, it also converts when the current adcode is in Taiwan. Each dispatcher filters
 * delivered locations by the listener's mode and provider, and removes once-only listeners after
 * the first accepted fix.
 */
package com.amap.api.services.support;

import android.os.Looper;
import android.os.Message;

import com.amap.location.api.listener.LocationRequestListener;
import com.amap.location.type.location.Location;
import com.autonavi.amap.manager.AMapServiceManager;

import unnamed.AdcodeService;
import unnamed.LocationService2;

public final class TaiwanLocationFilter extends ListenerRegistry {

    /**
     * Read once at construction, so a later change to the switch takes effect only in a new
     * instance.
     */
    public boolean twOffsetEnabled = false;
    public Location lastLocation;

    public TaiwanLocationFilter() {
        super();
        twOffsetEnabled = BundleSwitchPrefs.getBoolean2("twOffsetSwitch", false);
    }

    /**
     * Drops every registration and the last location, and marks the registry inactive, under the
     * same lock as onChanged.
     */
    public final synchronized void reset() {
        this.clear();
        this.lastLocation = null;
        this.active = false;
    }

    @Override
    public final TypedHandler createHolder(Object listener, Looper looper) {
        return new ListenerDispatcher((LocationRequestListener) listener, looper);
    }

    @Override
    public final synchronized void onChanged() {

    }

    @Override
    public final boolean accepts(Object listener) {
        return ((LocationRequestListener) listener).isReport();
    }

    /**
     * Never modifies input. It returns a new Location with the same other fields and possibly
     * converted coordinates, or null for null input.
     */
    public final Location correctLocation(Location input) {
        if (input == null) {
            return null;
        } else {
            BundleServiceManager serviceLocator = ServiceLocator.Holder.INSTANCE;
            boolean offsetApplied = serviceLocator.getBundleService(LocationService2.class).isEnabled();
            // with the switch on, locations inside Taiwan are converted as well
            if (twOffsetEnabled && !offsetApplied) {
                String adcode = serviceLocator.getBundleService(LocationService2.class).getAdcode();
                if (AMapServiceManager.getService(AdcodeService.class).isTaiWan(adcode)) {
                    offsetApplied = true;
                }
            }

            double outLat;
            double outLng;
            if (offsetApplied) {
                double[] coords = CoordinateConverter.convertLatLng(input.getLatitude(), input.getLongitude());
                // The converter's result is read as latitude at index 0 and longitude at index 1.
                outLat = coords[0];
                outLng = coords[1];
            } else {
                outLat = input.getLatitude();
                outLng = input.getLongitude();
            }

            Location output = new Location(input);
            output.setLatitude(outLat);
            output.setLongitude(outLng);
            return output;
        }
    }

    public final class ListenerDispatcher extends TypedHandler<LocationRequestListener> {

        /**
         * Set once a once-only listener is served, so locations already queued to this handler are
         * not delivered again.
         */
        public boolean dispatched;

        public ListenerDispatcher(LocationRequestListener listener, Looper looper) {
            super(listener, looper);
        }

        @Override
        public final void handleMessage(Message message) {
            if (message.what == 1 && message.obj != null) {
                Location location = (Location) message.obj;
                boolean validProvider = true;
                // Mode 2 accepts only gps fixes, mode 3 drops indoor fixes, and any other mode
                // accepts all. For example, mode 3 with provider indoor is ignored.
                if (((LocationRequestListener) payload).getLocationMode() == 2) {
                    validProvider = "gps".equals(location.getProvider());
                } else if (((LocationRequestListener) payload).getLocationMode() == 3) {
                    validProvider = !"indoor".equals(location.getProvider());
                }

                if (validProvider) {
                    if (!dispatched) {
                        ((LocationRequestListener) payload).onLocationChanged(location);
                    }

                    if (((LocationRequestListener) payload).isRequestOnlyOnce()) {
                        TaiwanLocationFilter.this.remove((LocationRequestListener) payload);
                        dispatched = true;
                    }
                }
            }
        }
    }

}
