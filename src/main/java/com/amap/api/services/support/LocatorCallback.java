/*
 * Listens passively for location fixes and, for each non-null fix, posts a callback that tells the
 * GPS controller a location arrived. The controller is resolved in the constructor and retried on
 * each fix until found. The pending list ensures that only the callback from the latest fix fires.
 */
package com.amap.api.services.support;

import androidx.annotation.NonNull;

import com.amap.bundle.logs.AMapLog;
import com.amap.location.api.listener.LocationRequestPassiveListener;
import com.amap.location.type.location.Location;
import com.autonavi.map.suspend.refactor.ISuspendManager;
import com.autonavi.map.suspend.refactor.gps.IGpsMapController;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Passive location listener that lazily resolves the GPS controller and queues a success callback
 * for each location fix, run on the main thread.
 */
public class LocatorCallback extends LocationRequestPassiveListener {
    /**
     * Starts true so the first call runs RenderInitializer.init once, even when that first
     * location is null.
     */
    public boolean firstLocationLogged = true;
    public ISuspendManager suspendManager = null;
    public @NonNull IGpsMapController gpsController = null;
    public final @NonNull ArrayList<Runnable> pendingRunnables;

    public LocatorCallback(ISuspendManager suspendManager) {
        super("AMapManager");
        this.suspendManager = suspendManager;
        // The constructor dereferences suspendManager, so it must not be null; the controller may
        // still be null here and is looked up again on each fix.
        if (suspendManager.getGpsManager() != null && suspendManager.getGpsManager().getGpsController() != null) {
            this.gpsController = (IGpsMapController) ControllerWrapper.wrap(suspendManager.getGpsManager().getGpsController());
        }
        this.pendingRunnables = new ArrayList<>();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (firstLocationLogged) {
            Objects.toString(location);
            RenderInitializer.init();
            firstLocationLogged = false;
        }
        if (location != null) {
            synchronized (this) {
                pendingRunnables.clear();
            }
            if (gpsController == null) {
                if (suspendManager.getGpsManager() != null && suspendManager.getGpsManager().getGpsController() != null) {
                    gpsController = (IGpsMapController) ControllerWrapper.wrap(suspendManager.getGpsManager().getGpsController());
                }
            }
            if (gpsController == null) {
                AMapLog.e("LocatorCallback", "onLocationChanged mGpsController is null");
                return;
            }
            // This add happens under the lock that guards the clear above. The callback runs on
            // the main thread, unless a newer fix has replaced it by then.
            Runnable success = new Runnable() {
                @Override
                public void run() {
                    synchronized (LocatorCallback.this) {
                        // Example: fix A posts rA, then fix B arrives before rA runs, clears the
                        // list and adds rB. rA's remove fails and it returns, so
                        // onGetLocationSuccess runs once, for B. Removing also keeps each runnable
                        // from firing twice.
                        if (!pendingRunnables.remove(this)) {
                            return;
                        }
                    }
                    LocatorCallback.this.gpsController.onGetLocationSuccess();
                }
            };
            synchronized (this) {
                pendingRunnables.add(success);
            }
            MainThreadPoster.post(success);
        }
    }
}
