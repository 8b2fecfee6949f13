/*
 * Merges location requests from a main channel and a third-party channel into one running fusion
 * engine, and routes the engine's callbacks to whichever listeners are currently requested. The
 * synchronized request and remove methods decide which channel's parameters apply. Main requests
 * take precedence, and third-party ones reach the engine only while the main channel is idle.
 * Engine start and stop, the 5-second location-quality sampling and the applied-request state all
 * run as tasks posted to one handler, so they happen in order on that looper. The inner listener
 * receives engine output, enriches main-channel fixes, dispatches them and records counters.
 */
package com.amap.location.fusion;

import com.amap.location.fusion.engine.FusionLocationFilter;
import com.amap.location.fusion.util.AmapExtraUtil;
import com.amap.location.fusion.util.LocationSink;
import com.amap.location.fusion.util.LocationTracker;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.LocalSemantic;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.sdkh.base.tools.common.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationProvider {
    /**
     * Type values are bit flags: GPS is 1, network 2 and indoor 4, so 3 asks for GPS plus network
     * and 7 asks for all three.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_GPS = 1;
    public static final int TYPE_NETWORK = 2;
    public static final int TYPE_INDOOR = 4;
    public static final int TYPE_ALL = 7;

    /**
     * Volatile so a provider stored by setMainProvider on one thread is visible to getMainProvider
     * on others.
     */
    private volatile static LocationProvider mainProvider;

    /**
     * Last request applied on the handler thread; applyRequest compares a new request against
     * these three fields to decide whether the engine must be restarted or stopped.
     */
    private int currentType = TYPE_NONE;
    private long currentMinTime;
    private float currentDistance;
    /**
     * True while a non-empty request is applied; statusTask stops rescheduling itself once this is
     * false.
     */
    private boolean active = false;

    private AmapHandler handler;
    private FusionLocationFilter engine;

    /**
     * Highest rank of main-channel fix seen in the current 5-second period; -1 means none arrived,
     * and Integer.MAX_VALUE means an indoor fix was seen.
     */
    private int bestLocType = -1;

    //是否为主渠道
    private boolean isMain = false;
    //主渠道监听
    private AmapLocationListener mainListener;
    //主渠道是否申请
    private boolean mainRequested = false;

    //第三方监听
    private AmapLocationListener thirdListener;
    //第三方渠道是否申请
    private boolean thirdRequested = false;
    /**
     * The third-party parameters are kept so removeFromMain can fall back to them after the main
     * channel leaves.
     */
    private int thirdType = TYPE_NONE;
    private long minTime;
    private float minDistance;

    //失败监听
    private volatile LocationFailListener failListener;

    /**
     * Starts true and is cleared by updateConfig.
     */
    public boolean mNeedUpdateAosParam = true;

    /**
     * Single callback handed to the engine; every engine event enters here and reaches both
     * channels' listeners through the dispatch methods.
     */
    private AbstractLocationListener locationListener = new AbstractLocationListener() {
        @Override
        public void onLocationChanged(AmapLocation location) {
            // Fixes that fail the correctness check are dropped before any listener, tracker or
            // counter sees them.
            if (!AmapLocation.isLocationCorrect(location)) {
                ALLog.w("locprovider", "outdoor loc is null");
                return;
            }

            boolean isMainLocation = AmapLocation.isMainChannelLocation(location);

            // Semantics are injected before dispatch so listeners receive the enriched location;
            // fixes that are not main-channel skip tracking and injection but are still delivered.
            if (isMainLocation) {
                LocationTracker.getInstance().onLocation(location);
                applySemantics(LocationProvider.this, location);
            }

            dispatchLocation(LocationProvider.this, location);
            // Only main-channel fixes from the three known providers feed the quality ranking, the
            // sink and the timeout.
            if (location != null && ("gps".equals(location.getProvider())
                    || "network".equals(location.getProvider())
                    || "indoor".equals(location.getProvider()))
                    && isMainLocation) {
                updateLocType(LocationProvider.this, location);
                LocationSink.getInstance().onLocation(location);
                //主渠道收到位置后重新计时，20秒内无新位置则回调loc-timeout
                if (isMain) {
                    handler.removeCallbacks(timeoutTask);
                    handler.postDelayed(timeoutTask, 20000);
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            dispatchProviderDisabled(LocationProvider.this, provider);
            UpTunnel.reportEvent(110146, ("provider disable:" + provider).getBytes());
        }

        @Override
        public void onProviderEnabled(String provider) {
            dispatchProviderEnabled(LocationProvider.this, provider);
            UpTunnel.reportEvent(110145, ("provider enable:" + provider).getBytes());
        }

        @Override
        public void onStatusChanged(String provider, int status) {
            dispatchStatusChanged(LocationProvider.this, provider, status);
        }
    };

    public LocationProvider(AmapLocationListener listener, boolean isMain, AmapLooper looper) {
        // The handler is bound to the caller's looper, so all posted request, config, status and
        // timeout work runs there.
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        this.isMain = isMain;
        this.mainListener = listener;
        JSONObject context = AmapExtraUtil.getDefaultExtra();
        //开启位置跟踪
        LocationTracker.getInstance().start(looper, isMain);
        // The engine gets locationListener as its callback, so all of its output flows back
        // through this class.
        engine = new FusionLocationFilter(isMain, locationListener, context, looper);
    }

    /**
     * Releases the engine and the shared tracker under the same lock as the request methods.
     */
    public synchronized void destroy() {
        engine.destroy();
        LocationTracker.getInstance().destroy();
    }

    /**
     * Routed through locationListener so both requested listeners receive the status; Throwable is
     * caught so a listener failure is logged rather than thrown on the handler thread.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            try {
                locationListener.onStatusChanged("loc-timeout", 0);
            } catch (Throwable e) {
                ALLog.d(e);
            }
        }
    };

    /**
     * Returns an empty string for "network" and null for any other provider name, including null.
     */
    public String getRequest(String provider) {
        String extra = null;
        if ("network".equals(provider)) {
            extra = "";
        }
        return extra;
    }

    /**
     * If the third channel is still active, its saved parameters are reapplied in power-save mode.
     * Otherwise all queued work is cancelled and the engine is stopped.
     */
    public synchronized void removeFromMain() {
        mainRequested = false;
        //如果第三方还在就申请，否则停止
        if (thirdRequested) {
            engine.setNetworkPowerSave(true);
            applyRequest(thirdType, minTime, minDistance, false);
        } else {
            stopAll();
        }
        ALLog.i("locprovider", "removeFromMain:" + mainRequested + "," + thirdRequested);
    }

    /**
     * Removing the third channel never changes a running main request; everything is stopped only
     * when neither channel remains.
     */
    public synchronized void removeFromThird() {
        thirdRequested = false;
        if (!mainRequested) {
            stopAll();
        }
        ALLog.i("locprovider", "removeFromThird:" + mainRequested + "," + thirdRequested);
    }

    /**
     * Main requests apply immediately, override any third-party parameters and turn network power
     * saving off.
     */
    public synchronized void requestFromMain(int type, long minTime, float minDistance, boolean singleType) {
        mainRequested = true;
        engine.setNetworkPowerSave(false);
        applyRequest(type, minTime, minDistance, singleType);
        ALLog.i("locprovider", "requestFromMain:" + mainRequested + "," + thirdRequested);
    }

    /**
     * Parameters and listener are saved even while the main channel is active, but they reach the
     * engine only if it is idle. The listener starts getting main-driven callbacks at once because
     * notify checks thirdRequested. Example: if main runs type 3 and the third channel asks for
     * type 1, the engine stays on 3 and the third listener receives those fixes.
     */
    public synchronized void requestFromThird(int type, long minTime, float minDistance, AmapLocationListener listener) {
        thirdRequested = true;
        this.thirdType = type;
        this.minTime = minTime;
        this.minDistance = minDistance;
        this.thirdListener = listener;
        if (!mainRequested) {
            engine.setNetworkPowerSave(true);
            applyRequest(type, minTime, minDistance, false);
        }
        ALLog.i("locprovider", "requestFromThird:" + mainRequested + "," + thirdRequested);
    }

    public void setOnFailListener(LocationFailListener failListener) {
        this.failListener = failListener;
    }

    /**
     * The engine update runs later on the handler thread, while the flag is cleared right away on
     * the caller's thread.
     */
    public void updateConfig(final JSONObject config) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                engine.updateConfig(config);
            }
        });
        mNeedUpdateAosParam = false;
    }

    public void updateEngineNaviLink(String naviLink) {
        engine.setTag(naviLink);
    }

    /**
     * Entering the foreground resets GNSS in the engine. It counts one foreground event plus
     * exactly one permission bucket: fine if granted, else coarse, else neither.
     */
    public void updateForegroundStatus(boolean isForeground) {
        if (isForeground) {
            engine.resetGnss();
            UpTunnel.addCount(100757);
            if (AmapContext.getSignalManager().getPhoneStat().hasFineLocationPermission()) {
                UpTunnel.addCount(100759);
            } else if (AmapContext.getSignalManager().getPhoneStat().hasCoarseLocationPermission()) {
                UpTunnel.addCount(100760);
            } else {
                UpTunnel.addCount(100761);
            }
        } else {
            UpTunnel.addCount(100758);
        }
    }

    public void updateNaviStatus(boolean naviStatus) {
        engine.setNavigationMode(naviStatus);
    }

    public void updateTestServer(boolean isTestServer) {
        engine.resetNetworkCache(isTestServer);
    }

    public void updateUseHttps(boolean useHttps) {
        engine.setUseHttps(useHttps);
    }

    /**
     * Validation runs synchronously on the caller's thread, so a bad type throws from the public
     * request method before anything is posted. Only 0 through 7 pass, and 4 alone is rejected
     * while combinations that include indoor, such as 5 or 6, are accepted.
     */
    private void applyRequest(final int type, final long minTime, final float minDistance, final boolean singleType) {
        if (type < 0 || type > TYPE_ALL) {
            throw new IllegalArgumentException("wrong location type:" + type);
        }

        if (type == TYPE_INDOOR) {
            throw new IllegalArgumentException("type indoor is not used alone");
        }

        // Only type and minTime are passed to the engine; the distance takes part only in change
        // detection.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Repeating an identical request leaves the engine and the status timer alone,
                // while any difference in type, interval or distance restarts or stops the engine.
                // Example: current 3/1000/0 and new 3/1000/5 restart the engine with type 3.
                if (type != currentType || minTime != currentMinTime || minDistance != currentDistance) {
                    //如果要关闭默认所有功能都关闭
                    if (type == TYPE_NONE) {
                        active = false;
                        if (engine != null) {
                            engine.stopAll();
                        }
                    } else {//如果要开启只触发engine
                        // Starting resets the ranking and restarts the 5-second status cycle, so
                        // the first sample covers only the new request.
                        active = true;
                        bestLocType = -1;
                        handler.removeCallbacks(statusTask);
                        handler.postDelayed(statusTask, 5000);
                        if (engine != null) {
                            engine.startWithFlags(type, minTime);
                        }
                    }
                }
                //保存上次的参数
                currentType = type;
                currentMinTime = minTime;
                currentDistance = minDistance;
            }
        });
    }

    /**
     * Clearing the handler queue first drops pending timeout and status tasks and any earlier
     * queued requests or config updates, so nothing posted before the stop runs after it. The
     * tracker is stopped synchronously on the caller's thread.
     */
    private void stopAll() {
        handler.removeCallbacksAndMessages(null);
        applyRequest(TYPE_NONE, 0, 0, false);
        LocationTracker.getInstance().stop();
    }

    public static void applySemantics(LocationProvider provider, AmapLocation location) {
        provider.injectSemantics(location);
    }

    /**
     * Appends the latest semantic from the message center as a new object with source and scenes
     * keys; with no semantic available the location is left untouched.
     */
    private void injectSemantics(AmapLocation location) {
        LocalSemantic semantic = MessageCenter.getLastLocalSemantic();
        if (location == null || semantic == null) {
            return;
        }
        try {
            JSONArray sema;
            String semantics = location.getSemantics();
            // Example: stored [{"source":0},{"source":2}] with a latest semantic whose source is 1
            // becomes [{"source":0},{"source":1,"scenes":...}]. Entries lacking source count as 0
            // and are kept.
            if (TextUtils.isEmpty(semantics) || semantics.equals("{}")) {
                sema = new JSONArray();
            } else {
                sema = new JSONArray(semantics);
                //移除第一条source非0的语义
                int rmIndex = -1;
                for (int i = 0; i < sema.length(); i++) {
                    if (sema.optJSONObject(i).optInt("source", 0) != 0) {
                        rmIndex = i;
                        break;
                    }
                }
                if (rmIndex != -1) {
                    sema.remove(rmIndex);
                }
            }
            JSONObject semaObj = new JSONObject();
            semaObj.put("source", semantic.source);
            semaObj.put("scenes", semantic.scene);
            sema.put(semaObj);
            location.setSemantics(sema.toString());
        } catch (Exception e) {
            ALLog.e("locprovider", e);
        }
    }

    /**
     * Static dispatch helpers forward to the private notify methods of the given provider.
     */
    public static void dispatchLocation(LocationProvider provider, AmapLocation location) {
        provider.notifyLocation(location);
    }

    public static void dispatchProviderDisabled(LocationProvider provider, String provider2) {
        provider.notifyProviderDisabled(provider2);
    }

    public static void dispatchProviderEnabled(LocationProvider provider, String provider2) {
        provider.notifyProviderEnabled(provider2);
    }

    public static void dispatchStatusChanged(LocationProvider provider, String provider2, int status) {
        provider.notifyStatusChanged(provider2, status);
    }

    /**
     * The main listener is told first, then the third-party one, and both receive the same
     * location object.
     */
    private void notifyLocation(AmapLocation location) {
        if (mainRequested) {
            mainListener.onLocationChanged(location);
        }
        if (thirdRequested && thirdListener != null) {
            thirdListener.onLocationChanged(location);
        }
        // Only GPS fixes of type 0 are counted, and a fix delivered to both channels is counted
        // once, as main. The code chosen depends on whether this is the main process, with an
        // extra count during drive navigation.
        if (location != null && "gps".equals(location.getProvider()) && location.getType() == 0) {
            if (mainRequested) {
                UpTunnel.addCount(MessageCenter.isMainProcess() ? 102214 : 102209);
                if (MessageCenter.onDriveNavi()) {
                    UpTunnel.addCount(MessageCenter.isMainProcess() ? 102314 : 102309);
                }
            } else if (thirdRequested) {
                UpTunnel.addCount(MessageCenter.isMainProcess() ? 102216 : 102217);
                if (MessageCenter.onDriveNavi()) {
                    UpTunnel.addCount(MessageCenter.isMainProcess() ? 102316 : 102317);
                }
            }
        }
    }

    /**
     * Provider and status events follow the same order and the same null check on the third
     * listener as locations.
     */
    private void notifyProviderDisabled(String provider) {
        if (mainRequested) {
            mainListener.onProviderDisabled(provider);
        }
        if (thirdRequested && thirdListener != null) {
            thirdListener.onProviderDisabled(provider);
        }
    }

    private void notifyProviderEnabled(String provider) {
        if (mainRequested) {
            mainListener.onProviderEnabled(provider);
        }
        if (thirdRequested && thirdListener != null) {
            thirdListener.onProviderEnabled(provider);
        }
    }

    private void notifyStatusChanged(String provider, int status) {
        if (mainRequested) {
            mainListener.onStatusChanged(provider, status);
        }
        if (thirdRequested && thirdListener != null) {
            thirdListener.onStatusChanged(provider, status);
        }
    }

    /**
     * Ranks the fix and keeps the period's maximum: indoor is Integer.MAX_VALUE and GPS is 5.
     * Network locType maps 1 to 4, 4 to 3, 3 to 2 and 2 to 1, and anything else stays 0. Example:
     * a network fix with locType 2 followed by a GPS fix leaves 5.
     */
    private void computeLocType(AmapLocation location) {
        // Nothing can outrank an indoor fix, so later fixes are skipped until the rank is reset to
        // -1.
        if (bestLocType == Integer.MAX_VALUE) {
            return;
        }
        int currentType = 0;
        String provider = location.getProvider();
        if ("indoor".equals(provider)) {
            currentType = Integer.MAX_VALUE;
        } else {
            if ("gps".equals(provider)) {
                currentType = 5;
            } else if (location instanceof AmapLocationNetwork) {
                AmapLocationNetwork locationNetwork = (AmapLocationNetwork) location;
                if (locationNetwork.getLocType() == 1) {
                    currentType = 4;
                } else if (locationNetwork.getLocType() == 2) {
                    currentType = 1;
                } else if (locationNetwork.getLocType() == 3) {
                    currentType = 2;
                } else if (locationNetwork.getLocType() == 4) {
                    currentType = 3;
                }
            } else {
                ALLog.w("locprovider", "unknow provider " + provider);
            }
        }
        if (bestLocType < currentType) {
            bestLocType = currentType;
        }
    }

    //每5秒统计一次周期内最优的定位类型
    private Runnable statusTask = new Runnable() {
        @Override
        public void run() {
            // When inactive the task returns without reposting, which ends the cycle until
            // applyRequest starts it again.
            if (!active) {
                return;
            }
            // Counts exactly one bucket for the period's best rank: indoor, none (-1), unknown (0)
            // or one of ranks 1 to 5.
            int state = bestLocType;
            if (state == Integer.MAX_VALUE) {
                UpTunnel.addCount(100111);
            } else {
                switch (state) {
                    case -1:
                        UpTunnel.addCount(100109);
                        break;
                    case 0:
                        UpTunnel.addCount(100112);
                        break;
                    case 1:
                        UpTunnel.addCount(100106);
                        break;
                    case 2:
                        UpTunnel.addCount(100107);
                        break;
                    case 3:
                        UpTunnel.addCount(100108);
                        break;
                    case 4:
                        UpTunnel.addCount(100105);
                        break;
                    case 5:
                        UpTunnel.addCount(100104);
                        break;
                    default:
                        break;
                }
            }
            // Counted separately when GNSS is enabled but no GPS fix topped the period, which
            // includes periods with indoor fixes.
            if (AmapContext.getSignalManager().getGnss().isGnssEnable() && bestLocType != 5) {
                UpTunnel.addCount(100214);
            }
            // Resetting before reposting keeps each 5-second window independent of the previous
            // one.
            bestLocType = -1;
            handler.postDelayed(this, 5000);
        }
    };

    /**
     * These static accessors read and write private state directly, and the setters return the
     * value they stored. Within this class, applyRequest and statusTask change the same fields
     * only on the handler thread.
     */
    public static FusionLocationFilter getEngine(LocationProvider provider) {
        return provider.engine;
    }

    public static Runnable getStatusTask(LocationProvider provider) {
        return provider.statusTask;
    }

    public static AmapHandler getHandler(LocationProvider provider) {
        return provider.handler;
    }

    public static boolean isMain(LocationProvider provider) {
        return provider.isMain;
    }

    public static LocationProvider getMainProvider() {
        return mainProvider;
    }

    public static Runnable getTimeoutTask(LocationProvider provider) {
        return provider.timeoutTask;
    }

    public static AbstractLocationListener getLocationListener(LocationProvider provider) {
        return provider.locationListener;
    }

    public static boolean isActive(LocationProvider provider) {
        return provider.active;
    }

    public static int getBestLocType(LocationProvider provider) {
        return provider.bestLocType;
    }

    /**
     * This is the only writer of mainProvider in this class.
     */
    public static void setMainProvider(LocationProvider locationProvider) {
        mainProvider = locationProvider;
    }

    public static float setDistance(LocationProvider provider, float distance) {
        provider.currentDistance = distance;
        return distance;
    }

    public static int setType(LocationProvider provider, int type) {
        provider.currentType = type;
        return type;
    }

    public static float getDistance(LocationProvider provider) {
        return provider.currentDistance;
    }

    public static int getType(LocationProvider provider) {
        return provider.currentType;
    }

    public static long getCurrentMinTime(LocationProvider provider) {
        return provider.currentMinTime;
    }

    /**
     * Called by locationListener for each qualifying main-channel fix.
     */
    public static void updateLocType(LocationProvider provider, AmapLocation location) {
        provider.computeLocType(location);
    }

    public static int setBestLocType(LocationProvider provider, int type) {
        provider.bestLocType = type;
        return type;
    }

    public static long setCurrentMinTime(LocationProvider provider, long minTime) {
        provider.currentMinTime = minTime;
        return minTime;
    }

    public static boolean setActive(LocationProvider provider, boolean active) {
        provider.active = active;
        return active;
    }
}
