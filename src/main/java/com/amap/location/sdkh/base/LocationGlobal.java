/*
 * Keeps process-wide location state in static fields (navigation, foreground, scene, region code,
 * car connection, direction, latest fixes and the shared LocationConfig) and notifies two listener
 * sets. Each non-location setter calls onChange, which posts to the work looper and wakes every
 * ActionChangedListener whose action mask contains the change bit. The location setters instead
 * call AmapLocationListeners synchronously on the caller's thread. onChange relies on
 * LocationContext's work handler, so LocationContext.init should come first.
 */
package com.amap.location.sdkh.base;

import com.amap.location.sdkh.base.common.listener.AmapLocationExListener;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.sdkh.base.type.location.AmapLocationMatch;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class LocationGlobal {
    private static final String TAG = "locgbl";
    public static boolean DEBUG;
    /**
     * One shared instance that getConfig hands out for callers to fill in; it is never replaced.
     */
    private final static LocationConfig sConfig = new LocationConfig();   //配置信息
    private static volatile boolean sNavi = false;         //导航状态
    private static volatile boolean sForeground = true;    //进程状态
    private static volatile int sScene = -1;               //地图场景
    private static volatile String sAdcode = "";           //行政区代码
    private static volatile byte sCarConnect = -1;         //车联网连接状态
    private static volatile int sDevDirection = 0;         //移动方向
    private static AmapLocation sLatestLocation;
    private static AmapLocation sLatestLocationGnss;
    private static AmapLocationMatch sLatestLocationMatch;
    /**
     * Copy-on-write sets let listeners be added or removed during a notification loop, which
     * iterates over a snapshot. Adding the same listener twice keeps one entry.
     */
    private static final Set<ActionChangedListener> sActionChangedListeners = new CopyOnWriteArraySet<>();
    private static final Set<AmapLocationListener> sLocationListeners = new CopyOnWriteArraySet<>();

    public static void addActionListener(ActionChangedListener listener) {
        if (listener == null) {
            return;
        }
        sActionChangedListeners.add(listener);
    }

    public static void addLocationListener(AmapLocationListener listener) {
        if (listener == null) {
            return;
        }
        sLocationListeners.add(listener);
    }

    public static String getAdcode() {
        return sAdcode;
    }

    public static byte getCarConnect() {
        return sCarConnect;
    }

    public static LocationConfig getConfig() {
        return sConfig;
    }

    public static int getDevDirection() {
        return sDevDirection;
    }

    /**
     * Returns 0 until a location has been recorded.
     */
    public static int getIod() {
        return sLatestLocation != null ? sLatestLocation.getIodType() : 0;
    }

    public static AmapLocation getLatestLocation() {
        return sLatestLocation;
    }

    public static AmapLocation getLatestLocationGnss() {
        return sLatestLocationGnss;
    }

    public static AmapLocationMatch getLatestLocationMatch() {
        return sLatestLocationMatch;
    }

    public static int getScene() {
        return sScene;
    }

    public static boolean isForeground() {
        return sForeground;
    }

    public static boolean isNavi() {
        return sNavi;
    }

    private static void onChange(final int action) {
        // With no listeners nothing is posted, so the work handler is not touched.
        if (sActionChangedListeners.size() == 0) {
            return;
        }
        LocationContext.postInWorkLooper(new Runnable() {
            @Override
            public void run() {
                // This runs later on the work thread, so listeners read the static fields as they
                // are at that time, and a quick second change may already have replaced the value.
                for (ActionChangedListener listener : sActionChangedListeners) {
                    if (listener == null) {
                        continue;
                    }
                    // Bitmask test: a listener whose getAction() is 12 (scene 4 plus navi 8) hears
                    // setNavi, since 12 & 8 == 8, but not setAdcode, since 12 & 16 == 0.
                    if ((listener.getAction() & action) == action) {
                        listener.onChange(action);
                    }
                }
            }
        });
    }

    /**
     * True only while the scene equals 5.
     */
    public static boolean onDriveNavi() {
        return getScene() == 5;
    }

    public static void removeActionListener(ActionChangedListener listener) {
        if (listener == null) {
            return;
        }
        sActionChangedListeners.remove(listener);
    }

    public static void removeLocationListener(AmapLocationListener listener) {
        if (listener == null) {
            return;
        }
        sLocationListeners.remove(listener);
    }

    public static void setAdcode(String adcode) {
        sAdcode = adcode;
        onChange(ActionChangedListener.ADCODE_CHANGE_ACTION);
    }

    public static void setCarConnect(byte carConnect) {
        sCarConnect = carConnect;
        onChange(ActionChangedListener.CARCONNECT_CHANGE_ACTION);
    }

    public static void setDevDirection(int devDirection) {
        int old = sDevDirection;
        sDevDirection = devDirection;
        // Only a real change notifies listeners; the other setters notify even when the value is
        // unchanged.
        if (sDevDirection != old) {
            onChange(ActionChangedListener.APP_DIRECTION_CHANGE_ACTION);
        }
    }

    public static void setForeground(boolean foreground) {
        sForeground = foreground;
        onChange(ActionChangedListener.APP_STATE_CHANGE_ACTION);
    }

    public static void setLatestLocation(AmapLocation location) {
        if (location == null) {
            return;
        }
        sLatestLocation = location;
        // A fix from the "gps" provider is also kept as the latest GNSS fix; other fixes replace
        // only the general latest fix.
        if ("gps".equals(location.getProvider())) {
            sLatestLocationGnss = location;
        }
        // Listeners run synchronously on the calling thread, in the order they were added.
        for (AmapLocationListener listener : sLocationListeners) {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    }

    public static void setLatestLocationMatch(AmapLocationMatch match) {
        if (match == null) {
            return;
        }
        sLatestLocationMatch = match;
        for (AmapLocationListener listener : sLocationListeners) {
            // Only listeners that also implement AmapLocationExListener receive match updates.
            if (listener instanceof AmapLocationExListener) {
                ((AmapLocationExListener) listener).onLocationMatchChanged(match);
            }
        }
    }

    public static void setNavi(boolean isNavi) {
        sNavi = isNavi;
        onChange(ActionChangedListener.NAVI_STATE_CHANGE_ACTION);
    }

    public static void setScene(int scene) {
        sScene = scene;
        onChange(ActionChangedListener.SCENE_STATE_CHANGE_ACTION);
    }

    /**
     * The change bits are distinct powers of two, so a listener's getAction can combine several,
     * for example 1 | 8 = 9 for app state and navigation.
     */
    public interface ActionChangedListener {
        int APP_STATE_CHANGE_ACTION = 1;
        int APP_DIRECTION_CHANGE_ACTION = 2;
        int SCENE_STATE_CHANGE_ACTION = 4;
        int NAVI_STATE_CHANGE_ACTION = 8;
        int ADCODE_CHANGE_ACTION = 16;
        int CARCONNECT_CHANGE_ACTION = 32;

        long getAction();

        void onChange(int action);
    }
}
