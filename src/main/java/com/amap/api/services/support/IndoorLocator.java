/*
 * Starts and stops HuaweiLocator's indoor location source and pauses it during filtered scenes.
 * startLocation registers the device status listener once and adds the action listener. It then
 * starts the source at once, or sets pendingStart when needFilterByScene holds. Action 8, handled
 * on the locator's handler, stops the source and marks it pending during a scene, or restarts it
 * once the scene ends. Status action 1 re-runs startLocation while the locator is started and
 * location is on. stopLocation clears pendingStart, removes the action listener, stops the source
 * and clears all handler work.
 */
package com.amap.api.services.support;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.environment.device.DeviceListener;

import org.json.JSONObject;

public final class IndoorLocator extends HuaweiLocator {
    /**
     * True while the source is held off by a scene and should restart when the scene ends.
     */
    public boolean pendingStart;

    /**
     * Ensures repeated startLocation calls add the status listener only once. stopLocation does
     * not reset it, so the listener stays registered.
     */
    public boolean listenerRegistered = false;

    public final DeviceListener statusListener = new DeviceListener() {
        public final void onChange(long action, JSONObject data) {
            // Only status action 1 is handled, and only while hasStart reports the locator as
            // started.
            if (action == 1) {
                if (IndoorLocator.this.hasStart()) {
                    if (LocationContext.getSignal().getDevice().isLocationOn()) {
                        IndoorLocator.this.startLocation();
                        LogUtils.i(IndoorLocator.this.tag, "need re-open");
                    }

                    return;
                }
            }

        }

        public final long getAction() {
            return 1L;
        }
    };

    public final Runnable cancelRunnable = new Runnable() {
        public final void run() {
            // Removes only itself from the handler when run.
            IndoorLocator.this.getHandler().removeCallbacks(IndoorLocator.this.cancelRunnable);
        }
    };

    public final LocationGlobal.ActionChangedListener actionListener = new LocationGlobal.ActionChangedListener() {
        public final void onChange(int action) {
            if (action == 8) {
                // Posting runs the scene check and the pendingStart update on the locator's
                // handler.
                IndoorLocator.this.getHandler().post(new Runnable() {
                    public final void run() {
                        if (IndoorLocator.this.needFilterByScene()) {
                            IndoorLocator.this.stopHms();
                            IndoorLocator.this.pendingStart = true;
                            LogUtils.i(IndoorLocator.this.tag, "stop hms as on scene");
                        } else if (IndoorLocator.this.pendingStart) {
                            IndoorLocator.this.startHms();
                            IndoorLocator.this.pendingStart = false;
                            LogUtils.i(IndoorLocator.this.tag, "start hms as on not scene");
                        }
                    }
                });
            }

        }

        public final long getAction() {
            return 8L;
        }
    };

    public IndoorLocator() {
        super(300);
        // Appends "_indoor" to the inherited tag so log lines from this locator can be told apart.
        tag = StringAppender2.appendTwo(new StringBuilder(), tag, "_indoor");
    }

    public final void startHms() {
        super.startLocation();
    }

    public final void stopHms() {
        super.stopLocation();

        try {
            getHandler().removeCallbacks(cancelRunnable);
        } catch (Exception e) {
            LogUtils.i(tag, "removeLocationUpdatesWithCallback exception:" + e.getMessage());
        }
    }

    public final void startLocation() {
        LogUtils.s(tag, "req hms indoor");
        if (!listenerRegistered) {
            LocationContext.getSignal().getDevice().addStatusListener(statusListener, getHandler().getLooper());
            listenerRegistered = true;
        }

        if (!needFilterByScene()) {
            startHms();
        } else {
            pendingStart = true;
            LogUtils.i(tag, "indoor open faild as on scene");
        }

        // Called on every startLocation, so repeated starts add the listener again; whether
        // duplicates are kept depends on LocationGlobal.
        LocationGlobal.addActionListener(actionListener);
    }

    public final void stopLocation() {
        LogUtils.s(tag, "remove hms indoor");
        pendingStart = false;
        LocationGlobal.removeActionListener(actionListener);
        stopHms();
        // A null token removes every callback and message on the handler, including pending scene
        // checks.
        getHandler().removeCallbacksAndMessages(null);
    }
}
