/*
 * Watches system state changes and reports them to one PhoneStatListener as bit flags: location
 * providers or mode, airplane mode, connectivity, Wi‑Fi state and scan-always availability, Wi‑Fi
 * network state, screen on/off, shutdown, Bluetooth on/off and the wifi_scan_always_enabled global
 * setting. It also answers direct queries about permissions, metered network, airplane mode,
 * location, screen and process importance. addStatusListener reads the listener's action mask,
 * builds an IntentFilter and a settings observer from it and registers them; the receiver and
 * observer turn each event into an internal message code. Codes pass through postDelayedMessage,
 * which debounces them on a lazily created work-looper handler that maps each code back to the
 * flag given to onChange. removeStatusListener undoes the registrations, guided by the two
 * registered flags.
 */
package com.amap.location.signal.impl.wifi;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.amap.location.signal.impl.manu.DefaultDimLocator;
import com.amap.location.signal.impl.manu.HuaweiDimLocator2;
import com.amap.location.signal.impl.manu.VivoDimLocator2;
import com.amap.location.sdkh.environment.device.dimloc.XiaomiDimLocator;
import com.amap.location.signal.impl.util.PermissionChecker2;
import com.amap.location.signal.impl.util.SystemServerHelper;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.util.ManuUtil;

import java.util.List;

import org.json.JSONObject;

public class PhoneStatManager implements IPhoneStatManager {

    private final String TAG = "systemphnprd";

    /**
     * Not built at construction but on the first dispatch; every debounced message goes through
     * it.
     */
    private AmapHandler handler;
    /**
     * The single listener; addStatusListener overwrites it, and the receiver drops every intent
     * while it is null.
     */
    private PhoneStatListener listener;

    /**
     * These two flags record what is currently registered, so each registration is undone at most
     * once before re-registering or on removal.
     */
    private boolean receiverRegistered = false;
    private boolean observerRegistered = false;

    /**
     * Its callbacks run on the work looper's Android Looper, or on the main looper when no work
     * looper exists; every change is sent as code 7, which the handler turns into flag 128.
     */
    private ContentObserver settingsObserver = new ContentObserver(new Handler((AmapContext.getWorkLooper() != null)
            ? (Looper) (AmapContext.getWorkLooper().getAndroidLooperObject()) : Looper.getMainLooper())) {
        public void onChange(boolean selfChange) {
            dispatchToHandler(PhoneStatManager.this, 7, null);
        }
    };

    /**
     * Translates each subscribed broadcast into internal codes 1 to 6 and 8, which the handler
     * later maps to flags 1, 2, 4, 8, 16, 32 and 256; every dispatch here passes a null payload.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || null == listener) {
                return;
            }

            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())
                    || "android.location.MODE_CHANGED".equals(intent.getAction())) {
                dispatchToHandler(PhoneStatManager.this, 1, null);
            } else if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(
                    intent.getAction())) {
                dispatchToHandler(PhoneStatManager.this, 2, null);
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(
                    intent.getAction())) {
                dispatchToHandler(PhoneStatManager.this, 3, null);
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(
                    intent.getAction()) || "android.net.wifi.action.REQUEST_SCAN_ALWAYS_AVAILABLE".equals(
                    intent.getAction())) {
                dispatchToHandler(PhoneStatManager.this, 4, null);
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                dispatchToHandler(PhoneStatManager.this, 5, null);
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) || Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                dispatchToHandler(PhoneStatManager.this, 6, null);
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // A missing extra defaults to 0, which matches neither state, and the turning-on
                // and turning-off states are ignored too, so only a settled on or off is reported.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                    dispatchToHandler(PhoneStatManager.this, 8, null);
                }
            } else if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
                // Shutdown is reported immediately, without going through the handler
                listener.onChange(64L, null);
            }
        }
    };

    /**
     * Any exception is logged and swallowed, so the caller carries on with the rest of its
     * teardown.
     */
    private void unregisterSettingsObserver() {
        try {
            ((Context) AmapContext.getContext()).getContentResolver().unregisterContentObserver(settingsObserver);
        } catch (Exception e) {
            ALLog.w(TAG, "", e);
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * that and any other exception are only logged.
     */
    private void unregisterStateReceiver() {
        try {
            ((Context) AmapContext.getContext()).unregisterReceiver(stateReceiver);
        } catch (Exception e) {
            ALLog.w(TAG, "", e);
        }
    }

    /**
     * Builds the handler on AmapContext's work looper; handleMessage receives the code as its
     * first int and forwards the payload only when it is a JSONObject, passing null otherwise.
     */
    private void initHandler() {
        handler = AmapContext.getHandlerThreadManager().createHandler(AmapContext.getWorkLooper(),
                new OnHandleMessage() {
                    @Override
                    public void handleMessage(int i, int i1, int i2, Object obj) {
                        ALLog.i(TAG, "phone state changed:" + i);
                        // Maps the internal message code to the listener's change flag
                        switch (i) {
                            // Codes and flags differ from code 3 on: 3 maps to 4, 4 to 8, 5 to 16,
                            // 6 to 32, 7 to 128 and 8 to 256, matching the bits tested in
                            // addStatusListener; 64 never appears because shutdown skips the
                            // handler.
                            case 1:
                                listener.onChange(1L, (obj instanceof JSONObject)
                                        ? (JSONObject) obj : null);
                                break;
                            case 2:
                                listener.onChange(2L, (obj instanceof JSONObject)
                                        ? (JSONObject) obj : null);
                                break;
                            case 3:
                                listener.onChange(4L, (obj instanceof JSONObject)
                                        ? (JSONObject) obj : null);
                                break;
                            case 4:
                                listener.onChange(8L, (obj instanceof JSONObject)
                                        ? (JSONObject) obj : null);
                                break;
                            case 5:
                                listener.onChange(16L, (obj instanceof JSONObject)
                                        ? (JSONObject) obj : null);
                                break;
                            case 6:
                                listener.onChange(32L, (obj instanceof JSONObject)
                                        ? (JSONObject) obj : null);
                                break;
                            case 7:
                                listener.onChange(128L, (obj instanceof JSONObject)
                                        ? (JSONObject) obj : null);
                                break;
                            case 8:
                                listener.onChange(256L, (obj instanceof JSONObject)
                                        ? (JSONObject) obj : null);
                                break;
                            // Unknown codes are ignored.
                            default:
                                break;
                        }
                    }
                }
        );
    }

    @Override
    public boolean addStatusListener(PhoneStatListener phoneStatListener, AmapLooper amapLooper) {
        // Stored before registering, so broadcasts that arrive right after registration already
        // find a listener.
        listener = phoneStatListener;

        // Each mask bit selects actions; for example a mask of 137 (1 + 8 + 128) adds the two
        // location actions and the two Wi‑Fi state actions to the filter, and below it also
        // registers the settings observer.
        long actions = phoneStatListener.getAction();
        IntentFilter filter = new IntentFilter();
        if ((actions & 1) == 1) {
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            filter.addAction("android.location.MODE_CHANGED");
        }
        if ((actions & 2) == 2) {
            filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        }
        if ((actions & 4) == 4) {
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        if ((actions & 8) == 8) {
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction("android.net.wifi.action.REQUEST_SCAN_ALWAYS_AVAILABLE");
        }
        if ((actions & 16) == 16) {
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        }
        if ((actions & 32) == 32) {
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
        }
        if ((actions & 64) == 64) {
            filter.addAction(Intent.ACTION_SHUTDOWN);
        }
        if ((actions & 256) == 256) {
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        }

        // Earlier registrations are removed first, so a repeated call replaces them rather than
        // adding a second receiver or observer.
        if (receiverRegistered) {
            unregisterStateReceiver();
        }
        if (observerRegistered) {
            unregisterSettingsObserver();
        }

        // Becomes true when at least one of the observer or receiver registrations succeeds; it
        // stays false when the mask selects nothing or both attempts throw.
        boolean successful = false;
        if ((actions & 128) == 128) {
            try {
                ((Context) AmapContext.getContext()).getContentResolver().registerContentObserver(
                        Settings.Global.getUriFor("wifi_scan_always_enabled"), false, settingsObserver);
                observerRegistered = true;
                successful = true;
            } catch (Exception e) {
                ALLog.w(TAG, "", e);
            }
        }

        // An empty filter is never registered, so a mask of only 128 relies on the observer alone.
        if (filter.countActions() > 0) {
            try {
                // From API 34, registerReceiver on a context needs an explicit export flag, so
                // RECEIVER_EXPORTED is passed there; older releases use the two-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
                    ((Context) AmapContext.getContext()).registerReceiver(stateReceiver, filter, Context.RECEIVER_EXPORTED);
                }else{
                    ((Context) AmapContext.getContext()).registerReceiver(stateReceiver, filter);
                }
                receiverRegistered = true;
                successful = true;
            } catch (Exception e) {
                ALLog.w(TAG, "", e);
            }
        }
        return successful;
    }

    @Override
    public boolean hasCoarseLocationPermission() {
        return PermissionChecker2.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public boolean hasFineLocationPermission() {
        return PermissionChecker2.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public boolean hasLocationPermission() {
        // True when either location permission is granted.
        return PermissionChecker2.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                || PermissionChecker2.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public boolean hasReadPhoneStatePermission() {
        return PermissionChecker2.hasPermission(Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public boolean hasStoragePermission() {
        return PermissionChecker2.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public boolean isActiveNetworkMetered() {
        return SystemServerHelper.getConnectivityManager().isActiveNetworkMetered();
    }

    @Override
    public boolean isAirplaneModeOn() {
        // Stays false when reading the setting throws.
        boolean isOn = false;
        ContentResolver resolver = ((Context) AmapContext.getContext()).getContentResolver();
        try {
            // From API 17 the value is read from Settings.Global; older releases read it through
            // Settings.System under the same key name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isOn = Settings.Global.getInt(resolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
            } else {
                isOn = Settings.System.getInt(resolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
            }
        } catch (SecurityException e) {
            ALLog.w(TAG, "", e);
        } catch (Throwable e) {
            ALLog.w(TAG, "", e);
        }
        return isOn;
    }

    @Override
    public boolean isLocationDim() {
        // The check is chosen by manufacturer through ManuUtil, falling back to DefaultDimLocator
        // when it is supported and to false otherwise.
        boolean isDim = ManuUtil.isXiamo() ? XiaomiDimLocator.isDim()
                : (ManuUtil.isVivo() ? VivoDimLocator2.isDim()
                : (ManuUtil.isHuawei() ? HuaweiDimLocator2.isDim()
                : (DefaultDimLocator.isSupported() ? DefaultDimLocator.isDim() : false)));

        // A grant of coarse location without fine also counts as dim.
        return isDim || hasCoarseOnlyLocation();
    }

    @Override
    public boolean isLocationOn() {
        try {
            // From API 28, LocationManager answers directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return SystemServerHelper.getLocaitionManager().isLocationEnabled();
            }

            // Before API 28, LOCATION_MODE_OFF means off; any other mode still needs the GPS or
            // network provider enabled to count as on.
            int mode = android.provider.Settings.Secure.getInt(
                    ((Context) AmapContext.getContext()).getContentResolver(),
                    android.provider.Settings.Secure.LOCATION_MODE,
                    android.provider.Settings.Secure.LOCATION_MODE_OFF);
            if (mode == android.provider.Settings.Secure.LOCATION_MODE_OFF) {
                return false;
            }

            return SystemServerHelper.getLocaitionManager().isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || SystemServerHelper.getLocaitionManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            // Any exception reports location as off.
            ALLog.d(e);
            return false;
        }
    }

    @Override
    public boolean isScreenOn() {
        // From API 20 isInteractive is used; older releases fall back to isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return SystemServerHelper.getPowerManager().isInteractive();
        }

        return SystemServerHelper.getPowerManager().isScreenOn();
    }

    /**
     * Finds this app by matching each running process name against the package name, so only a
     * process named exactly after the package matches. It returns that process's importance, -3
     * when no process matches, -2 when the list is null or empty, and -4 when anything throws.
     */
    @TargetApi(23)
    @Override
    public int getProcessImportance() {

        try {
            ActivityManager am = (ActivityManager) ((Context) AmapContext.getContext()).getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
            if (appProcessInfos != null && !appProcessInfos.isEmpty()) {
                String thisProcessName = ((Context) AmapContext.getContext()).getPackageName();
                // Kept as the result when the loop finds no matching process.
                int importance = -3;
                for (ActivityManager.RunningAppProcessInfo processInfo : appProcessInfos) {
                    if (processInfo.processName.equals(thisProcessName)) {
                        importance = processInfo.importance;
                        break;
                    }
                }
                return importance;
            } else {
                return -2;
            }

        } catch (Throwable e) {
            return -4;
        }
    }

    /**
     * Same lookup for the given process name: the importance on a match, -3 with no match, -2
     * after the try for a null or empty list, and -4 on any throwable.
     */
    @TargetApi(23)
    @Override
    public int getProcessImportance(String pkgName) {
        try {
            ActivityManager am = (ActivityManager) ((Context) AmapContext.getContext()).getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
            if (appProcessInfos != null && !appProcessInfos.isEmpty()) {
                int importance = -3;
                for (ActivityManager.RunningAppProcessInfo processInfo : appProcessInfos) {
                    if (processInfo.processName.equals(pkgName)) {
                        importance = processInfo.importance;
                        break;
                    }
                }
                return importance;
            }
        } catch (Throwable e) {
            return -4;
        }
        return -2;
    }

    /**
     * The broadcast receiver and the settings observer are unregistered; the stored listener
     * stays in place. The argument is not checked against the stored listener, and the result is
     * always true.
     */
    @Override
    public boolean removeStatusListener(PhoneStatListener phoneStatListener) {
        if (receiverRegistered) {
            unregisterStateReceiver();
            // Clearing the flags keeps a later add or remove call from unregistering again.
            receiverRegistered = false;
        }
        if (observerRegistered) {
            unregisterSettingsObserver();
            observerRegistered = false;
        }
        return true;
    }

    /**
     * Entry point for the receiver and observer; it only forwards to the instance's debounced
     * post.
     */
    public static void dispatchToHandler(PhoneStatManager manager, int what, Object paramObject) {
        manager.postDelayedMessage(what, paramObject);
    }

    private boolean hasCoarseOnlyLocation() {
        // Below API 31 this always returns false; from API 31 it is true when coarse location is
        // granted without fine.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        return !PermissionChecker2.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                && PermissionChecker2.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void postDelayedMessage(int what, Object obj) {
        // The handler is built on first use; the second check inside the lock covers two threads
        // that both saw null before either created it.
        if (handler == null) {
            synchronized (PhoneStatManager.class) {
                if (handler == null) {
                    initHandler();
                }
            }
        }

        // Drop a pending message of the same kind so bursts are reported once
        handler.removeMessages(what);
        // For example, three connectivity broadcasts 300 ms apart each cancel the pending code 3
        // message and post a new one, so the listener gets a single onChange(4L) about 1000 ms
        // after the third.
        handler.sendMessageDelayed(what, 0, 0, obj, 1000L);
    }
}
