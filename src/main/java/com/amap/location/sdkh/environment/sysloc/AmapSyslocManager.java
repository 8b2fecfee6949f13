/*
 * Merges many client location listeners onto one internal listener registered with a
 * SyslocProvider. Clients join through requestUpdates and removeUpdates. Each time the listener
 * set changes, onListenChanged folds their minimum times, minimum distances and mock-filter flags
 * into the internal listener. It restarts the provider only when the merged request differs or the
 * inherited start flag is false, and stops the provider when no listener is left. Events reaching
 * the internal listener go out through callback with the MSG_ codes, which each client's
 * LocationListenerWrapper decodes on its own looper.
 */
package com.amap.location.sdkh.environment.sysloc;

import android.os.Looper;

import com.amap.location.sdkh.base.common.dispatch.Dispatcher;
import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.type.location.AmapLocation;

public class AmapSyslocManager extends Dispatcher<AmapLocationListener> implements ISyslocManager {
    /**
     * Message codes given to callback; LocationListenerWrapper.handleMessage matches them by their
     * raw values 1 to 4, so the two must stay in step.
     */
    public static final int MSG_LOCATION_CHANGED = 1;
    public static final int MSG_PROVIDER_DISABLED = 4;
    public static final int MSG_PROVIDER_ENABLED = 3;
    public static final int MSG_STATUS_CHANGED = 2;
    private String TAG = "gnsslocmgr";
    /**
     * The merged request last sent to the provider; MAX_VALUE means none has been sent, so any
     * real merged value counts as a change.
     */
    private long mRequestMinTime = Long.MAX_VALUE;
    private double mRequestMinDistance = Double.MAX_VALUE;
    private StringBuffer mRequestInfo = new StringBuffer();
    /**
     * The one listener handed to the provider; it passes each event to callback, and a status
     * change carries the status as the first int argument and the provider name as the object.
     */
    private AmapLocationListener mAmapLocationListener = new AmapLocationListener("GnssLocationManager") {
        @Override
        public void onLocationChanged(AmapLocation amapLocation) {
            AmapSyslocManager.this.callback(MSG_LOCATION_CHANGED, amapLocation);
        }

        @Override
        public void onProviderDisabled(String provider) {
            AmapSyslocManager.this.callback(MSG_PROVIDER_DISABLED, provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            AmapSyslocManager.this.callback(MSG_PROVIDER_ENABLED, provider);
        }

        @Override
        public void onStatusChanged(String provider, int status) {
            AmapSyslocManager.this.callback(MSG_STATUS_CHANGED, status, 0, provider);
        }
    };
    private final ISyslocManager mProvider = new SyslocProvider();

    /**
     * The shared buffer is cleared first and then filled; an exception while building or logging
     * the line is only logged, so it cannot break onListenChanged.
     */
    private void printGnssRequestInfo() {
        try {
            this.mRequestInfo.setLength(0);
            this.mRequestInfo.append("req info ").append(this.mRequestMinTime).append(",").append(this.mRequestMinDistance).append(",").append(this.mHasStart).append(",").append(getSize()).append("[");
            for (AmapLocationListener amapLocationListener : getListeners()) {
                if (amapLocationListener != null) {
                    this.mRequestInfo.append(amapLocationListener.getName()).append(",").append(amapLocationListener.toString()).append(",").append(amapLocationListener.getMinTime()).append(",").append(amapLocationListener.getMinDistance()).append(",").append(amapLocationListener.isFilterMock()).append("*");
                }
            }
            this.mRequestInfo.append("]");
            LogUtils.i(this.TAG, this.mRequestInfo.toString());
        } catch (Exception e) {
            LogUtils.d(e);
        }
    }

    @Override
    public AmapLocation getLatestLocation() {
        return this.mProvider.getLatestLocation();
    }

    @Override
    public synchronized void onListenChanged() {
        printGnssRequestInfo();
        boolean filterMock = false;
        if (getSize() > 0) {
            boolean needRestart = !this.mHasStart;
            double minDistance = Double.MAX_VALUE;
            long minTime = Long.MAX_VALUE;
            for (AmapLocationListener amapLocationListener : getListeners()) {
                minTime = Math.min(minTime, amapLocationListener.getMinTime());
                minDistance = Math.min(minDistance, amapLocationListener.getMinDistance());
                filterMock |= amapLocationListener.isFilterMock();
            }
            if (this.mRequestMinTime != minTime || this.mRequestMinDistance != minDistance) {
                needRestart = true;
            }
            // The applied values change only on a restart, so when nothing changed the internal
            // listener keeps the last applied request.
            if (needRestart) {
                this.mRequestMinTime = minTime;
                this.mRequestMinDistance = minDistance;
            }
            this.mAmapLocationListener.setFilterMock(filterMock);
            this.mAmapLocationListener.setMinDistance(this.mRequestMinDistance);
            this.mAmapLocationListener.setMinTime(this.mRequestMinTime);
            if (needRestart) {
                // The provider starts only when it is stopped, so a running request is removed
                // before requesting again.
                if (this.mHasStart) {
                    this.mProvider.removeUpdates(this.mAmapLocationListener);
                }
                this.mProvider.requestUpdates(this.mAmapLocationListener, null);
                // While the start flag is still false, the applied values go back to MAX_VALUE, so
                // the next call sees a change and requests again.
                if (!this.mHasStart) {
                    this.mRequestMinTime = Long.MAX_VALUE;
                    this.mRequestMinDistance = Double.MAX_VALUE;
                }
            }
        } else if (getSize() == 0 && this.mHasStart) {
            this.mHasStart = false;
            this.mRequestMinTime = Long.MAX_VALUE;
            this.mRequestMinDistance = Double.MAX_VALUE;
            this.mProvider.removeUpdates(this.mAmapLocationListener);
        }
        this.mProvider.onListenChanged();
    }

    @Override
    public void resetRequest() {
    }

    @Override
    public boolean removeUpdates(AmapLocationListener amapLocationListener) {
        return removeListener(amapLocationListener);
    }

    @Override
    public boolean requestUpdates(AmapLocationListener amapLocationListener, Looper looper) {
        if (amapLocationListener != null && TextUtils.isEmpty(amapLocationListener.getName())) {
            LogUtils.w(this.TAG, "request gps but not set name");
        }
        return addListener(amapLocationListener, looper);
    }

    @Override
    public ListenerWrapper<AmapLocationListener> newListenInstance(AmapLocationListener amapLocationListener, Looper looper) {
        return new LocationListenerWrapper(amapLocationListener, looper);
    }
}
