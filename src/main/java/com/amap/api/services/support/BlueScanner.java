/*
 * Runs Bluetooth LE scans on a dedicated handler thread, keeps devices whose advertised names are
 * 16 to 20 characters long, and hands them in batches to the positioning engine. start() checks
 * scan permission, may open a permission guide page from the main thread, and then posts startScan
 * to the scan thread. A successful startScan arms the restart loop. Scan results flow through
 * onBleDeviceFound into a map keyed by device id, which reportDevices empties into
 * PosEngineWrapper. Timestamps for permission prompts and enable requests are persisted, so the
 * throttle configured in days also holds across instances.
 */
package com.amap.api.services.support;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.amap.bundle.location.engine.PosEngineWrapper;
import com.amap.bundle.tools.permission.ScenePermissionGuidePage;
import com.amap.api.services.a.DevicePermissionUtil;
import com.amap.location.support.log.ALLog;
import com.amap.location.sdkh.base.tools.common.MacUtils;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.common.PageBundle;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.jni.ae.pos.LocBluetooth;
import com.autonavi.jni.ae.pos.LocBluetoothObj;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mvp.framework.IMvpActivityContext;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONObject;

import unnamed.PageHandleCallback;
import unnamed.PermissionRequester;

public final class BlueScanner {
    private static final String TAG = "zenith_blue";
    /**
     * Fetched lazily from the default adapter; it stays null on a device without Bluetooth, and
     * then startScan returns at once.
     */
    public BluetoothAdapter adapter;
    /**
     * Set by start() before the scan is posted and cleared by stop() or when startScan finds
     * Bluetooth off; while set, start() returns early and restartTask keeps running.
     */
    public boolean scanning;

    /**
     * The same callback instance must be passed to stopScan, because the platform cancels a scan
     * by matching its callback.
     */
    public final ScanCallback scanCallback;
    /**
     * Built once on API 23 and later; on older versions it stays null and startScan passes null
     * settings.
     */
    public ScanSettings scanSettings;
    /**
     * Records that a caller still wants scanning, so a permission result that arrives after stop()
     * does not restart the scan.
     */
    public boolean started;
    public final HandlerThread scanThread;
    /**
     * Starts at construction time, so the first batch is reported no sooner than 100 ms after the
     * object is created.
     */
    public long lastReportTime = SystemClock.elapsedRealtime();
    /**
     * Devices found since the last report; a repeat sighting of the same address replaces the
     * earlier entry, so each batch carries the latest RSSI for each device.
     */
    public final HashMap<Long, LocBluetoothObj> devices = new HashMap<>();
    /**
     * Wall-clock millis of the last permission prompt, persisted under "permission_time".
     */
    public long permissionTime = 0;
    /**
     * Wall-clock millis of the last adapter enable request, persisted under "enable_time".
     */
    public long enableTime = 0;
    /**
     * Throttle interval taken from the "day" field of the "blue_Permission" config; -1 turns off
     * both the permission prompt and the enable request.
     */
    public int permissionDays = -1;
    public BluetoothLeScanner leScanner;
    /**
     * Counts accepted results so that only an occasional device name is logged.
     */
    public int scanCount = 0;

    public final Handler scanHandler;

    // Restarts the LE scan every 30 seconds while scanning is active.
    public final Runnable restartTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            if (BlueScanner.this.scanning) {
                if (BlueScanner.this.scanning) {
                    BlueScanner.this.stopScan();
                    BlueScanner.this.startScan();
                }
                if (BlueScanner.this.scanHandler != null) {
                    BlueScanner.this.scanHandler.postDelayed(this, 30000L);
                }
            }
        }
    };

    /**
     * Clearing both flags first makes restartTask and any pending permission result stop acting.
     * removeCallbacksAndMessages(null) drops every queued post, including restartTask. After
     * quitSafely, posts to scanHandler are no longer run, so this instance cannot scan again.
     */
    public final void stop() {
        this.started = false;
        this.scanning = false;
        stopScan();
        if (this.scanHandler != null) {
            this.scanHandler.removeCallbacksAndMessages(null);
            this.scanThread.quitSafely();
        }
    }

    public final void start() {
        this.started = true;
        // A scan is already set up or queued, so this call only marks the caller's intent.
        if (this.scanning) {
            return;
        }
        if (!DevicePermissionUtil.hasBluetoothScanPermission(AMapAppGlobal.getApplication().getApplicationContext())) {
            long currentTimeMillis = System.currentTimeMillis();
            int i = this.permissionDays;
            // With no permission, the method returns unless the throttle interval has passed. A
            // release build prompts once at least permissionDays days have passed; a debug build
            // prompts once permissionDays minutes have passed. For example, permissionDays = 3
            // with the last prompt 2 days ago returns silently in release and prompts in debug. A
            // value of -1 never prompts.
            if (i == -1 || ((!DebugConstant.DEBUG || currentTimeMillis - this.permissionTime < i * 60000L) && currentTimeMillis - this.permissionTime < i * 86400000L)) {
                ALLog.d(TAG, "no Permission....");
                LocationLog.flush();
                return;
            } else {
                ALLog.d(TAG, "request Permission....");
                LocationLog.flush();
                // The prompt time is stored before the page opens and persisted, so a restart of
                // the app does not reset the throttle.
                this.permissionTime = currentTimeMillis;
                BundleSwitchPrefs.putLong2(currentTimeMillis, "permission_time");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        try {
                            IMvpActivityContext mVPActivityContext = AMapPageUtil.getMVPActivityContext();
                            PermissionRequester.PermissionType permissionType = PermissionRequester.PermissionType.bluetooth;
                            PageHandleCallback pageHandleCallback = new PageHandleCallback() {
                                @Override // unnamed.PageHandleCallback
                                public void onRequestCallback(int i2) {
                                    ALLog.d(BlueScanner.TAG, "onRequestCallback...." + i2);
                                    LocationLog.flush();
                                    // Only a result of 1 retries start(), and only while the
                                    // caller has not stopped in the meantime; any other result
                                    // leaves scanning off.
                                    if (i2 == 1 && BlueScanner.this.started) {
                                        BlueScanner.this.start();
                                    }
                                }

                                @Override // unnamed.PageHandleCallback
                                public void onPageHandleCallback(WeakReference<Object> weakReference) {
                                }
                            };
                            // The type is added to the shared set before the page opens, so later
                            // calls do not open a second guide page while the entry remains.
                            HashSet<PermissionRequester.PermissionType> hashSet = PermissionRequester.requestedPermissions;
                            if (hashSet.contains(permissionType)) {
                                return;
                            }
                            hashSet.add(permissionType);
                            PageBundle pageBundle = new PageBundle();
                            pageBundle.putInt("dialogType", 1);
                            pageBundle.putObject("callback", pageHandleCallback);
                            pageBundle.putObject("permissionType", permissionType);
                            mVPActivityContext.startPage(ScenePermissionGuidePage.class, pageBundle);
                        } catch (Exception e) {
                            ALLog.e(TAG, e);
                            LocationLog.flush();
                        }
                    }
                });
                return;
            }
        }
        // Callback type 1 is CALLBACK_TYPE_ALL_MATCHES and scan mode 2 is SCAN_MODE_LOW_LATENCY;
        // setCallbackType exists only from API 23, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.scanSettings == null) {
            this.scanSettings = new ScanSettings.Builder().setCallbackType(1).setScanMode(2).build();
        }
        // The flag is set before posting, so a second start() in the meantime returns early
        // instead of queuing a duplicate scan.
        this.scanning = true;
        Handler handler = this.scanHandler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    BlueScanner.this.startScan();
                }
            });
        }
    }

    public BlueScanner() {
        ScanCallback scanCallback = new ScanCallback() {
            @Override // android.bluetooth.le.ScanCallback
            public void onScanResult(int i, ScanResult scanResult) {
                super.onScanResult(i, scanResult);
                if (scanResult != null && scanResult.getScanRecord() != null) {
                    BlueScanner.this.onBleDeviceFound(scanResult.getScanRecord().getDeviceName(), scanResult.getDevice().getAddress(), scanResult.getRssi());
                }
            }
        };
        this.scanCallback = scanCallback;
        // The config is expected as JSON with a "day" field; a missing, empty or unparsable value
        // leaves permissionDays at -1.
        String permissionConfig = BundleSwitchPrefs.getString2("blue_Permission", "");
        if (!permissionConfig.isEmpty()) {
            try {
                this.permissionDays = new JSONObject(permissionConfig).optInt("day", -1);
            } catch (Exception e) {
                LocationLog.logError(e);
            }
        }
        this.permissionTime = BundleSwitchPrefs.getLong2("permission_time");
        this.enableTime = BundleSwitchPrefs.getLong2("enable_time");
        // The thread is started here, so scanHandler has a live looper for the object's whole life
        // until stop().
        HandlerThread handlerThread = new HandlerThread("BleScanThread");
        this.scanThread = handlerThread;
        handlerThread.start();
        this.scanHandler = new Handler(handlerThread.getLooper());
    }

    @SuppressLint({"MissingPermission"})
    public final void startScan() {
        try {
            if (this.adapter == null) {
                this.adapter = BluetoothAdapter.getDefaultAdapter();
            }
            if (this.adapter == null) {
                return;
            }
            // When Bluetooth is off, the adapter is at most asked to enable itself once per
            // `permissionDays` interval, and no scan starts on this pass. The next 30-second
            // restart will not come either, because it is only scheduled after a successful start
            // below, so `scanning` is cleared to let a later start() try again.
            if (!this.adapter.isEnabled()) {
                this.scanning = false;
                boolean z = false;
                long currentTimeMillis = System.currentTimeMillis();
                int i = this.permissionDays;
                // The condition mirrors the permission throttle. In a debug build, permissionDays
                // minutes since the last request are enough; otherwise permissionDays days are
                // needed. With permissionDays = 2 and a request 50 hours ago, a release build
                // enables the adapter again.
                if (i != -1 && (DebugConstant.DEBUG && currentTimeMillis - this.enableTime >= i * 60000L || currentTimeMillis - this.enableTime >= i * 86400000L)) {
                    z = true;
                    this.enableTime = currentTimeMillis;
                    BundleSwitchPrefs.putLong2(currentTimeMillis, "enable_time");
                }
                if (z) {
                    this.adapter.enable();
                    return;
                }
                return;
            }
            if (this.leScanner == null) {
                // The LE scanner is cached after the first successful lookup.
                this.leScanner = this.adapter.getBluetoothLeScanner();
            }
            if (this.leScanner != null) {
                // Null filters mean every advertisement is reported to scanCallback.
                this.leScanner.startScan(null, this.scanSettings, this.scanCallback);
            }
            // Removing before reposting leaves a single restart from this call, timed from the
            // latest start.
            this.scanHandler.removeCallbacks(this.restartTask);
            this.scanHandler.postDelayed(this.restartTask, 30000L);
        } catch (Exception e) {
            ALLog.e(TAG, e);
            LocationLog.flush();
        }
    }

    @SuppressLint({"MissingPermission"})
    public final void stopScan() {
        try {
            // State 12 is BluetoothAdapter.STATE_ON. Stopping is attempted only while the adapter
            // is on, and any exception is only logged.
            if (this.adapter != null && this.adapter.getState() == 12) {
                this.leScanner.stopScan(this.scanCallback);
            }
        } catch (Exception e) {
            ALLog.e(TAG, e);
            LocationLog.flush();
        }
    }

    private void onBleDeviceFound(String str, String str2, int i) {
        try {
            // Names that are empty, shorter than 16 or longer than 20 characters are dropped
            // before anything is counted or stored.
            if (!TextUtils.isEmpty(str) && str.length() >= 16 && str.length() <= 20) {
                // The test reads the value before the increment, so the log fires on the 1002nd
                // accepted result after each reset, and then the count restarts at 0.
                if (this.scanCount++ > 1000) {
                    this.scanCount = 0;
                    ALLog.s(TAG, "blue onScanResult:".concat(str));
                    LocationLog.flush();
                }
                if (!com.amap.location.sdkh.base.tools.common.TextUtils.isEmpty(str)) {
                    LocBluetoothObj locBluetoothObj = new LocBluetoothObj();
                    locBluetoothObj.name = str;
                    // The id is derived from the MAC address string, so each physical address maps
                    // to one map key. Every entry is marked as type 1, unconnected and unpaired.
                    locBluetoothObj.id = MacUtils.macToLong(str2);
                    locBluetoothObj.rssi = i;
                    locBluetoothObj.type = 1;
                    locBluetoothObj.isConnected = false;
                    locBluetoothObj.hasPair = false;
                    locBluetoothObj.utcTime = System.currentTimeMillis();
                    this.devices.put(Long.valueOf(locBluetoothObj.id), locBluetoothObj);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // A report is triggered only by a new result at least 100 ms after the
                    // previous report. With reports at t=0 and a result at t=80 ms, that device
                    // waits in the map until a result arrives at t≥100 ms.
                    if (elapsedRealtime - this.lastReportTime >= 100) {
                        reportDevices();
                        this.lastReportTime = elapsedRealtime;
                    }
                }
            }
        } catch (Exception e) {
            LocationLog.logError(e);
        }
    }

    /**
     * Copies the pending devices into an array for the engine and then clears the map, so each
     * device is sent once per batch; an empty map sends nothing.
     */
    public final void reportDevices() {
        if (this.devices.isEmpty()) {
            return;
        }
        LocBluetooth locBluetooth = new LocBluetooth();
        locBluetooth.bluetoothList = (LocBluetoothObj[]) this.devices.values().toArray(new LocBluetoothObj[0]);
        locBluetooth.bluetoothListCnt = this.devices.size();
        locBluetooth.tickTime = SystemClock.elapsedRealtime();
        PosEngineWrapper.updateBluetooth(locBluetooth);
        this.devices.clear();
    }
}
