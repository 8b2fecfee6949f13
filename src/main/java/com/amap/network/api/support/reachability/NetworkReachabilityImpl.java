package com.amap.network.api.support.reachability;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;


import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads the active network from the system and reports its changes, as one of the NetworkType
 * kinds.
 */
public class NetworkReachabilityImpl {

    public enum NetworkType {
        UNKNOWN("UNKNOWN"),
        NONE("NONE"),
        WIFI("WIFI"),
        G2("2G"),
        G3("3G"),
        G4("4G"),
        G5("5G");

        private final String mDescription;

        NetworkType(String description) {
            mDescription = description;
        }

        public String description() {
            return mDescription;
        }
    }

    public interface NetworkStateChangeListener {
        void onNetworkStateChanged(NetworkType type);
    }

    private static final List<NetworkStateChangeListener> sListeners = new CopyOnWriteArrayList<>();
    private static volatile boolean sReceiverRegistered;

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }

    private static NetworkInfo getActiveNetworkInfo() {
        Context context = application();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static NetworkType getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.UNKNOWN;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetworkType.G2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetworkType.G3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetworkType.G4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.G5;
            default:
                return NetworkType.UNKNOWN;
        }
    }

    /**
     * The first listener starts watching connectivity broadcasts.
     */
    public static void addNetworkChangeListener(NetworkStateChangeListener listener) {
        if (listener == null) {
            return;
        }
        sListeners.add(listener);
        registerReceiver();
    }

    public static void removeNetworkChangeListener(NetworkStateChangeListener listener) {
        sListeners.remove(listener);
    }

    private static synchronized void registerReceiver() {
        Context context = application();
        if (sReceiverRegistered || context == null) {
            return;
        }
        sReceiverRegistered = true;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                NetworkType type = getNetworkType();
                for (NetworkStateChangeListener listener : sListeners) {
                    listener.onNetworkStateChanged(type);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
