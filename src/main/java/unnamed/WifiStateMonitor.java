/*
 * Reports Wi-Fi connection changes to a caller-supplied Handler as messages: 4102 carrying the
 * SSID with surrounding quotes removed, and 4113 on disconnect. The constructor reads the current
 * connection, registers wifiReceiver for the Wi-Fi STATE_CHANGE broadcast, and posts 4102 at once
 * if an SSID is already known. After that the receiver posts on each connected or disconnected
 * state. getIpAddress refreshes the shared wifiInfo field and formats its address as dotted text.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import java.util.Objects;

/**
 * 当前的wifi状态
 */
public final class WifiStateMonitor {
    /**
     * context takes the receiver registration and handler receives every status message.
     */
    public final Context context;
    public final WifiManager wifiManager;
    public WifiInfo wifiInfo;
    public final Handler handler;

    /**
     * The receiver is registered as soon as the object is built, so handler may get messages from
     * then on.
     */
    public WifiStateMonitor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();

        // wifiReceiver is set by a field initializer, which Java runs before this constructor
        // body, so it is not null when registered here.
        registerWifiReceiver();

        if (wifiInfo != null && wifiInfo.getSSID() != null) {
            wifiInfo.getSSID();
            handler.obtainMessage(4102, trimSsid(wifiInfo.getSSID())).sendToTarget();
        }
    }

    /**
     * Removes the first and last characters whenever the first is a double quote, so "\"Home\""
     * becomes Home; null, empty and unquoted names come back unchanged.
     */
    public static String trimSsid(String ssid) {
        if (ssid != null && ssid.length() > 0 && ssid.charAt(0) == '"') {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public final void registerWifiReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        context.registerReceiver(wifiReceiver, intentFilter);
    }

    public final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The state comes from the broadcast's networkInfo extra, or, when that is absent,
            // from ConnectivityManager for network type 1, the Wi-Fi type.
            NetworkInfo.State state;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo.State state2 = NetworkInfo.State.DISCONNECTED;
            NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
            if (networkInfo != null) {
                state = networkInfo.getState();
            } else {
                state = cm.getNetworkInfo(1).getState();
            }

            Objects.toString(state);
            if (state == NetworkInfo.State.CONNECTED) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                handler.obtainMessage(4102, trimSsid(wifiInfo.getSSID())).sendToTarget();
                wifiInfo.getSSID();
                return;
            }
            // States other than connected and disconnected, such as connecting, post nothing.
            if (state == NetworkInfo.State.DISCONNECTED) {
                handler.obtainMessage(4113).sendToTarget();
            }
        }
    };

    /**
     * Overwrites the wifiInfo field with fresh connection info and returns null if there is none.
     * The int keeps the first octet in its low byte, so 0x0101A8C0 gives 192.168.1.1.
     */
    public final String getIpAddress() {
        wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return null;
        }
        int ipAddress = wifiInfo.getIpAddress();
        return (ipAddress & 255) + "." + ((ipAddress >> 8) & 255) + "." + ((ipAddress >> 16) & 255) + "." + ((ipAddress >> 24) & 255);
    }
}
