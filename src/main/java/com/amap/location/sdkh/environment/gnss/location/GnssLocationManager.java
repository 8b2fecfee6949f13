/*
 * Keeps one platform location request, on either the GPS provider or the passive provider, shared
 * by many subscribers, and passes each update on to them through wrappers with one wrapper per
 * listener. onListenChanged merges the subscribers' needs into the smallest interval and distance.
 * It restarts the provider request only when no request is running, when the merged values change,
 * or when the last start happened while the device reported location dim. It tears everything down
 * once no subscribers remain. For the GPS provider, cloud settings can add two recovery helpers,
 * and both call resetGnssRequest: one acts when GNSS is switched back on, the other when no fix
 * has arrived within a time limit while in the foreground.
 */
package com.amap.location.sdkh.environment.gnss.location;

import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.services.support.StringBuilderStarter;
import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.CloudHelper;
import com.amap.location.sdkh.base.common.dispatch.Dispatcher;
import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.sdkh.environment.device.DeviceListener;
import com.amap.location.sdkh.environment.gnss.GnssProvider;

import org.json.JSONObject;

/**
 * 此类描述的是: 位置变化分发器
 */
public class GnssLocationManager extends Dispatcher<AmapLocationListener> {

    /**
     * Prefixed with the provider name in the constructor, so the GPS provider logs under
     * "gpslocmgr".
     */
    private String TAG = "locmgr";

    /**
     * Codes posted through callback and matched in LocationListenerWrapper.handleMessage, so both
     * sides must use these constants.
     */
    public static final int MSG_LOCATION_CHANGED = 1;
    public static final int MSG_STATUS_CHANGED = 2;
    public static final int MSG_PROVIDER_ENABLED = 3;
    public static final int MSG_PROVIDER_DISABLED = 4;

    private String mProvider;

    /**
     * Merged request last applied; MAX_VALUE means none is active, so the first merge with any
     * listener differs and forces a request.
     */
    private long mRequestMinTime = Long.MAX_VALUE;
    private double mRequestMinDistance = Double.MAX_VALUE;
    /**
     * Reused on every print and cleared first each time.
     */
    private StringBuffer mGnssRequestInfo = new StringBuffer();
    /**
     * Device location-dim state captured at the last successful start; while true, every listener
     * change re-requests even with unchanged values.
     */
    private boolean mLastRequestIsDim;

    /**
     * Watches device status events of action 1 and re-requests the shared GPS listener after GNSS
     * comes back on; needReset records that GNSS has been seen off.
     */
    public class GpsProvidersChangedReceiver implements DeviceListener {
        private boolean start;
        private boolean needReset = false;

        private GpsProvidersChangedReceiver() {
        }

        /**
         * A second add before remove does nothing; needReset is seeded from the current state, so
         * if GNSS was off at add, the first event with it on triggers a reset.
         */
        public void add() {
            if (start) {
                return;
            }
            needReset = !GnssProvider.getInstance().isGnssEnable();
            LocationContext.getSignal().getDevice().addStatusListener(this, LocationContext.getWorkLooper());
            start = true;
        }

        @Override
        public void onChange(long action, JSONObject message) {
            if (action != getAction()) {
                return;
            }
            // Ignores events while the outer manager holds no active request.
            if (!mHasStart) {
                return;
            }
            // While GNSS is off a reset would do nothing, so it only marks one as pending.
            if (!GnssProvider.getInstance().isGnssEnable()) {
                needReset = true;
                return;
            }
            if (!needReset) {
                return;
            }
            resetGnssRequest();
            LogUtils.i(TAG, "location mode change request: " + LocationManager.GPS_PROVIDER.equals(mProvider));
        }

        public void remove() {
            if (!start) {
                return;
            }
            // Cleared so a later add starts from the GNSS state at that time.
            needReset = false;
            LocationContext.getSignal().getDevice().removeStatusListener(this);
            start = false;
        }

        @Override
        public long getAction() {
            return 1L;
        }
    }

    /**
     * Re-requests GNSS when no fix has come for mLimitTime milliseconds while in the foreground;
     * the shared listener calls update on every fix.
     */
    public class GnssLoseResetListener implements LocationGlobal.ActionChangedListener {

        /**
         * mRetryTime stamps the last forced reset, mUpdateTime the last fix; both are
         * elapsedRealtime values.
         */
        private long mRetryTime = 0;
        private long mUpdateTime = 0;
        private long mLimitTime;

        public GnssLoseResetListener(long limitTime) {
            mLimitTime = limitTime;
        }

        @Override
        public long getAction() {
            return 1L;
        }

        @Override
        public void onChange(int action) {
            switch (action) {
                case 1:
                    if (!LocationGlobal.isForeground()) {
                        return;
                    }
                    // A retry does not move mUpdateTime, so each later action-1 event resets again
                    // until a fix arrives; with limit 30000 and the last fix at 100000, an event
                    // at 131000 gives 31000 and resets.
                    if (SystemClock.elapsedRealtime() - mUpdateTime >= mLimitTime) {
                        resetGnssRequest();
                        LogUtils.addCount(100769);
                        mRetryTime = SystemClock.elapsedRealtime();
                        LogUtils.i(TAG, "gnss lose retryStart");
                    }
                    break;
            }
        }

        public void update() {
            mUpdateTime = SystemClock.elapsedRealtime();
            // Counts fixes arriving under 2000 ms after a reset, e.g. reset at 50000 and fix at
            // 51200 gives 1200.
            if (mUpdateTime - mRetryTime < 2000) {
                LogUtils.addCount(100770);
            }
        }
    }

    private GnssLoseResetListener mGnssLoseResetListener;
    private GpsProvidersChangedReceiver mGPSChangeReceiver;

    public GnssLocationManager(String provider) {
        mProvider = provider;
        TAG = StringBuilderStarter.newBuilder(provider).append(TAG).toString();
        // The helpers are only built for the GPS provider; a positive "gllt" value becomes the
        // limit in milliseconds, and any exception while reading leaves both helpers null.
        if (LocationManager.GPS_PROVIDER.equals(mProvider)) {
            try {
                if (CloudHelper.getInstance().getCloud("gnssReset", false)) {
                    mGPSChangeReceiver = new GpsProvidersChangedReceiver();
                }
                long gllt = CloudHelper.getInstance()
                        .getCloud("gllt", 0);
                if (gllt > 0) {
                    mGnssLoseResetListener = new GnssLoseResetListener(gllt);
                }
            } catch (Exception e) {
                LogUtils.d(e);
            }
        }

    }

    /**
     * 更新 当前请求信息打印
     */
    private void printGnssRequestInfo() {
        try {
            mGnssRequestInfo.setLength(0);
            // Logs provider, merged time, distance, started flag and listener count, then each
            // listener's name, identity, time, distance and mock flag, with entries ending in "*".
            mGnssRequestInfo = mGnssRequestInfo.append(mProvider + " req info ").append(mRequestMinTime).append(",")
                    .append(mRequestMinDistance).append(",").append(mHasStart)
                    .append(",").append(getSize())
                    .append("[");
            for (AmapLocationListener amapLocationListener : getListeners()) {
                if (amapLocationListener != null) {
                    mGnssRequestInfo.append(amapLocationListener.getName()).append(",")
                            .append(amapLocationListener.toString())
                            .append(",")
                            .append(amapLocationListener.getMinTime()).append(",")
                            .append(amapLocationListener.getMinDistance())
                            .append(",")
                            .append(amapLocationListener.isFilterMock()).append("*");
                }
            }
            mGnssRequestInfo.append("]");
            LogUtils.i(TAG, mGnssRequestInfo.toString());
        } catch (Exception e) {
            LogUtils.d(e);
        }
    }

    /**
     * The single listener registered with GnssProvider; it reposts each event to every wrapper
     * through callback and feeds fix times to the lose-reset timer.
     */
    private AmapLocationListener mAmapLocationListener = new AmapLocationListener("GnssLocationManager") {

        @Override
        public void onLocationChanged(AmapLocation location) {
            callback(MSG_LOCATION_CHANGED, location);
            if (mGnssLoseResetListener != null) {
                mGnssLoseResetListener.update();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status) {
            // Status goes in arg1 and provider in obj, as LocationListenerWrapper reads them.
            callback(MSG_STATUS_CHANGED, status, 0, provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            callback(MSG_PROVIDER_ENABLED, provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            callback(MSG_PROVIDER_DISABLED, provider);
        }
    };

    @Override
    public ListenerWrapper<AmapLocationListener> newListenInstance(AmapLocationListener listener,
            Looper looper) {
        // Each subscriber gets its own wrapper, which applies that subscriber's time, distance and
        // mock filters on its looper.
        return new LocationListenerWrapper(listener, looper);
    }

    private void stopLocation() {
        // Removal must target the same provider the request was made on.
        if (LocationManager.GPS_PROVIDER.equals(mProvider)) {
            GnssProvider.getInstance().removeGnssUpdates(mAmapLocationListener);
        } else {
            GnssProvider.getInstance().removePassiveUpdates(mAmapLocationListener);
        }
    }

    /**
     * 是否正在请求定位
     */
    public boolean isRequest() {
        return mHasStart;
    }

    /**
     * 生命周期控制 集群中有监听就 制定集群中最小请求距离 与时间 开启,没有则关闭
     */
    @Override
    public synchronized void onListenChanged() {
        printGnssRequestInfo();
        if (getSize() > 0) {
            boolean needRequest = !mHasStart || mLastRequestIsDim;
            double minDistance = Double.MAX_VALUE;
            long minTime = Long.MAX_VALUE;
            boolean needFilterMock = false;
            // Example: listeners asking 1000 ms/5 m and 2000 ms/0 m merge to 1000 ms/0 m; mock
            // filtering is on if any listener asks for it.
            for (AmapLocationListener listener : getListeners()) {
                minTime = Math.min(minTime, listener.getMinTime());
                minDistance = Math.min(minDistance, listener.getMinDistance());
                needFilterMock |= listener.isFilterMock();
            }

            if (mRequestMinTime != minTime || mRequestMinDistance != minDistance) {
                needRequest = true;
                mRequestMinTime = minTime;
                mRequestMinDistance = minDistance;
            }
            // Applied to the shared listener before any request below, and also when no restart
            // happens.
            mAmapLocationListener.setFilterMock(needFilterMock);
            mAmapLocationListener.setMinDistance(mRequestMinDistance);
            mAmapLocationListener.setMinTime(mRequestMinTime);
            if (needRequest) {

                // Drops the running registration before registering again.
                if (mHasStart) {
                    stopLocation();
                }
                if (LocationManager.GPS_PROVIDER.equals(mProvider)) {
                    mHasStart = GnssProvider.getInstance()
                            .requestGnssUpdates(mAmapLocationListener, LocationContext.getWorkLooper());
                } else {
                    mHasStart = GnssProvider.getInstance()
                            .requestPassiveUpdates(mAmapLocationListener, LocationContext.getWorkLooper());
                }

                // The helpers are attached only after a successful start.
                if (mGPSChangeReceiver != null && mHasStart) {
                    mGPSChangeReceiver.add();
                }

                if (mGnssLoseResetListener != null && mHasStart) {
                    LocationGlobal.addActionListener(mGnssLoseResetListener);
                }

                if (!mHasStart) {
                    // A failed start resets the merged values so the next listener change tries
                    // again.
                    mRequestMinTime = Long.MAX_VALUE;
                    mRequestMinDistance = Double.MAX_VALUE;
                } else {
                    mLastRequestIsDim = LocationContext.getSignal().getDevice().isLocationDim();
                }
            }
        } else if (getSize() == 0 && mHasStart) {
            mHasStart = false;
            mRequestMinTime = Long.MAX_VALUE;
            mRequestMinDistance = Double.MAX_VALUE;
            stopLocation();
            if (mGPSChangeReceiver != null) {
                mGPSChangeReceiver.remove();
            }
            if (mGnssLoseResetListener != null) {
                LocationGlobal.removeActionListener(mGnssLoseResetListener);
            }
        }
        // GnssProvider is told after every change, whether or not the request changed.
        GnssProvider.getInstance().onListenChanged();
    }

    public void resetGnssRequest() {
        // Does nothing unless a request is running, GNSS is enabled and the provider is GPS; it
        // ends with the saved interval restored, and mHasStart ignores these request results.
        if (mHasStart && GnssProvider.getInstance().isGnssEnable()) {
            if (LocationManager.GPS_PROVIDER.equals(mProvider)) {
                // 先以 500ms 间隔重新请求，再恢复原间隔重新请求
                long minTime = mAmapLocationListener.getMinTime();
                mAmapLocationListener.setMinTime(500L);
                GnssProvider.getInstance().removeGnssUpdates(mAmapLocationListener);
                GnssProvider.getInstance().requestGnssUpdates(mAmapLocationListener, LocationContext.getWorkLooper());
                mAmapLocationListener.setMinTime(minTime);
                GnssProvider.getInstance().removeGnssUpdates(mAmapLocationListener);
                GnssProvider.getInstance().requestGnssUpdates(mAmapLocationListener, LocationContext.getWorkLooper());
            }
        }
    }

}
