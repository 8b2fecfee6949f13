/*
 * Turns platform broadcasts and one settings change into DeviceListener events, and answers
 * one-off queries about network, location, screen, airplane mode and process state.
 * addStatusListener stores a single listener, builds an IntentFilter and a settings observer from
 * the bits of its action mask, and replaces any earlier registration. Incoming broadcasts are
 * mapped to private message codes and posted through handleBroadcastDelayed, which debounces them
 * for one second on the work looper before the handler maps each code back to its action bit. The
 * shutdown broadcast skips the delay, and removeStatusListener undoes the registrations and drops
 * pending messages.
 */
package com.amap.location.sdkh.environment.device;

import android.Manifest;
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
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.SystemHelper;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.tools.system.PermissionUtils;
import com.amap.location.sdkh.environment.device.dimloc.FakeHuaweiDimLocator;
import com.amap.location.sdkh.environment.device.dimloc.HuaweiDimLocator;
import com.amap.location.sdkh.environment.device.dimloc.VivoDimLocator;
import com.amap.location.sdkh.environment.device.dimloc.XiaomiDimLocator;

import java.util.List;

import org.json.JSONObject;

public class DeviceProvider implements IDeviceManager {

    private final String TAG = "systemphnprd";
    /**
     * True once the receiver is registered, so a later registration or a removal knows to
     * unregister it first.
     */
    private boolean mHasBrdStart = false;
    /**
     * Created on the first debounced event rather than at construction; see
     * handleBroadcastDelayed.
     */
    private Handler mHandler;
    /**
     * The only listener kept; a new addStatusListener call replaces it, and while it is null the
     * receiver and the handler ignore events.
     */
    private DeviceListener mPhoneStatListener;
    /**
     * Message codes for the debouncing handler; createHandler maps each code to one DeviceListener
     * action bit. Shutdown has no code because it is not delayed.
     */
    private static final int STATUS_ACTION_LOCATION_MODE_CODE = 1;
    private static final int STATUS_ACTION_AIRPLANE_MODE_CODE = 2;
    private static final int STATUS_ACTION_NETWORK_CHANGE_CODE = 3;
    private static final int STATUS_ACTION_WIFI_ENABLE_CODE = 4;
    private static final int STATUS_ACTION_WIFI_CONNECTION_CODE = 5;
    private static final int STATUS_ACTION_SCREEN_ONOFF_CODE = 6;
    private static final int STATUS_ACTION_WIFI_ALWAYS_SCAN_CHANGE_CODE = 7;
    private static final int STATUS_ACTION_BLUETOOTH_ENABLE_CODE = 8;


    /**
     * Tracked separately from the receiver flag because either registration can exist without the
     * other.
     */
    private boolean mHasRegisterContentObserver = false;
    /**
     * Built lazily and reused across registrations, so the same instance can later be
     * unregistered.
     */
    private ContentObserver mWifiBackgroundScanSettingObserver;

    /**
     * No scheduler is given at registration, so onReceive runs on the app's main thread; every
     * event except shutdown is handed on to the work-looper handler.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }

            // Broadcasts that arrive after removeStatusListener cleared the listener are
            // discarded.
            if (mPhoneStatListener == null) {
                return;
            }

            // The providers-changed and mode-changed broadcasts both report as a location-mode
            // event.
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction()) || "android.location.MODE_CHANGED".equals(intent.getAction())) {
                handleBroadcastDelayed(STATUS_ACTION_LOCATION_MODE_CODE, null);
            } else if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(intent.getAction())) {
                handleBroadcastDelayed(STATUS_ACTION_AIRPLANE_MODE_CODE, null);
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
                    || Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                handleBroadcastDelayed(STATUS_ACTION_SCREEN_ONOFF_CODE, null);
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                handleBroadcastDelayed(STATUS_ACTION_NETWORK_CHANGE_CODE, null);
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction()) || WifiManager.ACTION_REQUEST_SCAN_ALWAYS_AVAILABLE.equals(intent.getAction())) {
                // Turning Wi-Fi on or off and the always-available scan request both count as a
                // Wi-Fi enable event.
                handleBroadcastDelayed(STATUS_ACTION_WIFI_ENABLE_CODE, null);
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                handleBroadcastDelayed(STATUS_ACTION_WIFI_CONNECTION_CODE, null);
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // A missing extra defaults to 0, which matches neither checked state, so nothing
                // is reported.
                int stat = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                // Only the settled on and off states report; the turning-on and turning-off
                // broadcasts are ignored.
                if (stat == BluetoothAdapter.STATE_ON || stat == BluetoothAdapter.STATE_OFF){
                    handleBroadcastDelayed(STATUS_ACTION_BLUETOOTH_ENABLE_CODE, null);
                }

            } else if(Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
                // Delivered directly on the receiver's thread, with no handler and no delay.
                mPhoneStatListener.onChange(DeviceListener.STATUS_ACTION_SHUTDOWN,null);
            }
        }
    };

    private void createHandler() {
        // Bound to the work looper, so every listener callback from here runs on that thread,
        // whichever thread posted the message.
        mHandler = new Handler(LocationContext.getWorkLooper()) {

            @Override
            public void handleMessage(Message msg) {

                // Guards against a listener that was cleared after the message was queued.
                if (mPhoneStatListener == null) {
                    return;
                }
                LogUtils.i(TAG, "phone state changed:" + msg.what);
                switch (msg.what) {
                    case STATUS_ACTION_LOCATION_MODE_CODE:
                        // msg.obj carries the argument given to handleBroadcastDelayed; every
                        // caller shown passes null, so the listener receives a null JSONObject.
                        mPhoneStatListener.onChange(DeviceListener.STATUS_ACTION_LOCATION_MODE,
                                msg.obj instanceof JSONObject ? (JSONObject) msg.obj : null);
                        break;
                    case STATUS_ACTION_AIRPLANE_MODE_CODE:
                        mPhoneStatListener.onChange(DeviceListener.STATUS_ACTION_AIRPLANE_MODE,
                                msg.obj instanceof JSONObject ? (JSONObject) msg.obj : null);
                        break;
                    case STATUS_ACTION_NETWORK_CHANGE_CODE:
                        mPhoneStatListener.onChange(DeviceListener.STATUS_ACTION_NETWORK_CHANGE,
                                msg.obj instanceof JSONObject ? (JSONObject) msg.obj :null);
                        break;
                    case STATUS_ACTION_WIFI_ENABLE_CODE:
                        mPhoneStatListener.onChange(DeviceListener.STATUS_ACTION_WIFI_ENABLE,
                                msg.obj instanceof JSONObject ? (JSONObject) msg.obj : null);
                        break;
                    case STATUS_ACTION_WIFI_CONNECTION_CODE:
                        mPhoneStatListener.onChange(DeviceListener.STATUS_ACTION_WIFI_CONNECTION,
                                msg.obj instanceof JSONObject ? (JSONObject) msg.obj :null);
                        break;
                    case STATUS_ACTION_SCREEN_ONOFF_CODE:
                        mPhoneStatListener.onChange(DeviceListener.STATUS_ACTION_SCREEN_ONOFF,
                                msg.obj instanceof JSONObject ? (JSONObject) msg.obj :null);
                        break;
                    case STATUS_ACTION_WIFI_ALWAYS_SCAN_CHANGE_CODE:
                        mPhoneStatListener.onChange(DeviceListener.STATUS_ACTION_WIFI_ALWAYS_SCAN_CHANGE,
                                msg.obj instanceof JSONObject ? (JSONObject) msg.obj :null);
                        break;
                    case STATUS_ACTION_BLUETOOTH_ENABLE_CODE:
                        mPhoneStatListener.onChange(DeviceListener.STATUS_ACTION_BLUETOOTH_ENABLE,
                                msg.obj instanceof JSONObject ? (JSONObject) msg.obj :null);
                        break;
                }
            }
        };
    }

    /**
     * Debounces per code: a queued message with the same code is removed before the new one is
     * posted one second out. Three connectivity broadcasts within a second therefore yield one
     * NETWORK_CHANGE callback, one second after the last. Different codes do not cancel each
     * other.
     */
    private void handleBroadcastDelayed(int state, Object argument) {
        // Checked again under the class lock so that the handler is created on first use even if
        // several threads arrive at once.
        if (mHandler == null) {
            synchronized (DeviceProvider.class) {
                if (mHandler == null) {
                    createHandler();
                }
            }
        }
        mHandler.removeMessages(state);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(state, argument), 1000L);
    }

    /**
     * True only on Android 12 and later when coarse location is granted and fine location is not.
     */
    private boolean isAndroid12Dim() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        // 未获得精确定位
        if (!PermissionUtils.checkPermission(LocationContext.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                && PermissionUtils.checkPermission(LocationContext.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return true;
        }
        return false;
    }

    /**
     * Unregistering a receiver that is not registered throws; the exception is logged instead of
     * propagating.
     */
    private void stopListenStatusChange() {
        try {
            LocationContext.getContext().unregisterReceiver(mReceiver);
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
        }
    }

    private void unRegisterContentObserver() {
        try {
            if (mWifiBackgroundScanSettingObserver != null) {
                LocationContext.getContext().getContentResolver().unregisterContentObserver(mWifiBackgroundScanSettingObserver);
            }
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
        }
    }

    @Override
    public boolean addStatusListener(DeviceListener listener, Looper looper) {
        // Any earlier listener is replaced, and the looper argument is unused: delivery always
        // runs on the work looper.
        mPhoneStatListener = listener;
        long action = mPhoneStatListener.getAction();
        IntentFilter filter = new IntentFilter();
        // Each wanted bit adds its broadcast actions to the filter; e.g. mask 33 adds the two
        // location actions plus screen on and screen off.
        if ((action & DeviceListener.STATUS_ACTION_LOCATION_MODE)
                == DeviceListener.STATUS_ACTION_LOCATION_MODE) {
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            filter.addAction("android.location.MODE_CHANGED");
        }
        if ((action & DeviceListener.STATUS_ACTION_AIRPLANE_MODE)
                == DeviceListener.STATUS_ACTION_AIRPLANE_MODE) {
            filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        }
        if ((action & DeviceListener.STATUS_ACTION_NETWORK_CHANGE)
                == DeviceListener.STATUS_ACTION_NETWORK_CHANGE) {
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        if ((action & DeviceListener.STATUS_ACTION_WIFI_ENABLE)
                == DeviceListener.STATUS_ACTION_WIFI_ENABLE) {
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.ACTION_REQUEST_SCAN_ALWAYS_AVAILABLE);
        }
        if ((action & DeviceListener.STATUS_ACTION_WIFI_CONNECTION)
                == DeviceListener.STATUS_ACTION_WIFI_CONNECTION) {
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        }
        if ((action & DeviceListener.STATUS_ACTION_SCREEN_ONOFF)
                == DeviceListener.STATUS_ACTION_SCREEN_ONOFF) {
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
        }
        if ((action & DeviceListener.STATUS_ACTION_SHUTDOWN)
                == DeviceListener.STATUS_ACTION_SHUTDOWN) {
            filter.addAction(Intent.ACTION_SHUTDOWN);
        }
        if ((action & DeviceListener.STATUS_ACTION_BLUETOOTH_ENABLE)
                == DeviceListener.STATUS_ACTION_BLUETOOTH_ENABLE) {
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        }

        boolean result = false;
        // The old receiver and observer are dropped before registering again, so a changed mask
        // does not leave the earlier actions registered.
        if (mHasBrdStart) {
            stopListenStatusChange();
        }

        if (mHasRegisterContentObserver) {
            unRegisterContentObserver();
        }

       // This bit is served by a ContentObserver on a Settings.Global entry rather than by the
       // intent filter.
       if ((action & DeviceListener.STATUS_ACTION_WIFI_ALWAYS_SCAN_CHANGE)
                == DeviceListener.STATUS_ACTION_WIFI_ALWAYS_SCAN_CHANGE) {
            try {
                if(mWifiBackgroundScanSettingObserver==null){
                    mWifiBackgroundScanSettingObserver = new ContentObserver(
                            new Handler(LocationContext.getWorkLooper())) {
                        @Override
                        public void onChange(boolean selfChange) {
                            handleBroadcastDelayed(STATUS_ACTION_WIFI_ALWAYS_SCAN_CHANGE_CODE, null);
                        }
                    };
                }
                // notifyForDescendants is false, so only changes to that exact URI trigger
                // onChange, which then goes through the same one-second debounce.
                LocationContext.getContext()
                        .getContentResolver()
                        .registerContentObserver(
                                Settings.Global
                                        .getUriFor("wifi_scan_always_enabled"),
                                false, mWifiBackgroundScanSettingObserver);
                mHasRegisterContentObserver = true;
                // If either registration succeeds, the whole call returns true.
                result = true;
            }catch (Exception e){
                LogUtils.w("systemphnprd", "wifi_scan", e);
            }
        }

        // A mask holding only the always-scan bit, or no bits at all, leaves the filter empty, and
        // no receiver is registered.
        if (filter.countActions()>0) {
            try {
                // Android 14 and later require an explicit export flag when a receiver is
                // registered at runtime; exported lets system broadcasts reach it.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
                    LocationContext.getContext().registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
                }else {
                    LocationContext.getContext().registerReceiver(mReceiver, filter);
                }
                mHasBrdStart = true;
                result = true;
            }catch (Exception e){
                LogUtils.w("systemphnprd", "receiver", e);
            }
        }
        return result;
    }

    @Override
    public int getNetworkCoarseType() {
        try {
            // Uses the legacy type of the active network. No network, any type other than Wi-Fi or
            // mobile, or an exception all give 0.
            NetworkInfo networkInfo = SystemHelper.getConnectivityManager().getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return AmapNetType.NETWORK_COARSE_TYPE_WIFI;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return AmapNetType.NETWORK_COARSE_TYPE_MOBILE;
                }
            }
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
        }
        return AmapNetType.NETWORK_COARSE_TYPE_UNKNOWN;
    }

    @Override
    public int getNetworkFineType() {
        // Wi-Fi gives 20 without consulting telephony; mobile adds the telephony network type,
        // e.g. coarse mobile with LTE gives 14.
        int coarseType = getNetworkCoarseType();
        if (coarseType == AmapNetType.NETWORK_COARSE_TYPE_WIFI) {
            return AmapNetType.NETWORK_FINE_TYPE_WIFI;
        } else if (coarseType == AmapNetType.NETWORK_COARSE_TYPE_MOBILE) {
            int type;
            try {
                type = getNetworkType();
            } catch (Exception e) {
                LogUtils.w(TAG, "", e);
                return AmapNetType.NETWORK_FINE_TYPE_UNKNOWN;
            }
            switch (type) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_GSM:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return AmapNetType.NETWORK_FINE_TYPE_MOBILE_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case 15:
                case 17:
                    return AmapNetType.NETWORK_FINE_TYPE_MOBILE_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case 18:
                case 19:
                    return AmapNetType.NETWORK_FINE_TYPE_MOBILE_4G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return AmapNetType.NETWORK_FINE_TYPE_MOBILE_5G;
                // Any unlisted code, including the 0 that getNetworkType returns when its query
                // fails, yields MOBILE_OTHER (17).
                default:
                    return AmapNetType.NETWORK_FINE_TYPE_MOBILE_OTHER;
            }
        }
        // No active network, or a type that is neither Wi-Fi nor mobile, gives 10.
        return AmapNetType.NETWORK_FINE_TYPE_UNKNOWN;
    }

    @Override
    public int getNetworkType() {
        try {
            // Exceptions are swallowed and 0 is returned; the message is logged only when
            // LocationGlobal.DEBUG is set.
            return SystemHelper.getTelephonyManager().getNetworkType();
        } catch (Exception e) {
            if (LocationGlobal.DEBUG) {
                LogUtils.d(TAG, "getNetworkType获取异常：" + e.getMessage());
            }
        }
        return 0;
    }

    @Override
    public int getProcessImportance() {
        int res;
        try {
            List<ActivityManager.RunningAppProcessInfo> procList = ((ActivityManager) LocationContext.getContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
            if (procList == null || procList.isEmpty()) {
                res = -2;
            } else {

                res = -3;

                String packageName = LocationContext.getContext().getPackageName();

                for (ActivityManager.RunningAppProcessInfo process : procList) {
                    // Only a process named exactly after the package matches; a process whose name
                    // carries a suffix is not found.
                    if (process.processName.equals(packageName)) {
                        return process.importance;
                    }
                }
            }
        } catch (Throwable e) {
            res = -4;
        }

        return res;
    }

    @Override
    public boolean isActiveNetworkMetered() {
        try {
            // Any throwable is reported as not metered.
            return SystemHelper.getConnectivityManager().isActiveNetworkMetered();
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public boolean isAirplaneModeOn() {
        ContentResolver cr = LocationContext.getContext().getContentResolver();
        try {
            // Before Android 4.2 the value is read from Settings.System under the same key name; a
            // missing value defaults to 0, meaning off, and any nonzero value means on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return 0 != Settings.Global.getInt(cr,
                        Settings.Global.AIRPLANE_MODE_ON, 0);
            } else {
                return 0 != Settings.System.getInt(cr,
                        Settings.Global.AIRPLANE_MODE_ON, 0);
            }
        }catch (SecurityException e){
            LogUtils.w("systemphnprd", "isAirplaneModeOn", e);
            return false;
        }
        catch (Throwable e) {
            LogUtils.w(TAG, "", e);
            return false;
        }
    }

    @Override
    public boolean isBadNetwork() {
        // True only for the 1G and 2G fine codes; Wi-Fi, unknown and later mobile generations do
        // not count as bad.
        int fineType = getNetworkFineType();
        return fineType == AmapNetType.NETWORK_FINE_TYPE_MOBILE_1G ||
                fineType == AmapNetType.NETWORK_FINE_TYPE_MOBILE_2G;
    }

    @Override
    public boolean isLocationDim() {
        // The vendor checks are exclusive, so only the first matching vendor's locator is asked.
        // If it says not dim, the Android 12 approximate-location rule can still return true.
        boolean isDim = false;
        if (SystemHelper.isXiaomi()) {
            isDim = XiaomiDimLocator.isDim();
        } else if (SystemHelper.isVivo()) {
            isDim = VivoDimLocator.isDim();
        } else if (SystemHelper.isHuawei()) {
            isDim = HuaweiDimLocator.isDim();
        } else if (FakeHuaweiDimLocator.isFakeHuawei()) {
            isDim = FakeHuaweiDimLocator.isDim();
        }
        if (!isDim && isAndroid12Dim()) {
            isDim = true;
        }
        return isDim;
    }

    @Override
    public boolean isLocationOn() {
        try {
            // Android 9 and later expose a single location switch. Older versions require the mode
            // setting to be on and at least one of the GPS or network providers enabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return SystemHelper.getLocaitionManager().isLocationEnabled();
            } else {
                int locationMode = Settings.Secure.getInt(LocationContext.getContext().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
                if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                    return false;
                } else {
                    return SystemHelper.getLocaitionManager().isProviderEnabled(LocationManager.GPS_PROVIDER)
                            || SystemHelper.getLocaitionManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                }
            }
        } catch (Exception e) {
            // Any failure reports location as off.
            LogUtils.d(e);
            return false;
        }
    }

    @Override
    public boolean isScreenOn() {
        // isInteractive is used from API 20; the older isScreenOn serves earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return SystemHelper.getPowerManager().isInteractive();
        } else {
            return SystemHelper.getPowerManager().isScreenOn();
        }
    }

    /**
     * The argument is not compared with the stored listener; any call tears down the whole
     * registration and returns true.
     */
    @Override
    public boolean removeStatusListener(DeviceListener listener) {
        // The receiver and the settings observer are unregistered, pending messages are dropped,
        // and the stored listener is cleared.
        if (mHasBrdStart) {
            stopListenStatusChange();
            mHasBrdStart = false;
        }
        if (mHasRegisterContentObserver) {
            unRegisterContentObserver();
            mHasRegisterContentObserver = false;
        }
        if (mHandler != null) {
            // Clearing the queue means a debounced event still pending at removal is never
            // delivered.
            mHandler.removeCallbacksAndMessages(null);
        }
        mPhoneStatListener = null;
        return true;
    }
}
