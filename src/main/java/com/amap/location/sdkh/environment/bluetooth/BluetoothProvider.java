/*
 * Collects nearby Bluetooth devices for location use along two separate paths: classic discovery
 * and BLE scanning. Classic scanning is driven by startScan(1) and stopScan(1). A broadcast
 * receiver gathers found devices into a MAC-keyed map on the work looper, and stopping hands the
 * collected list to the registered listener. BLE scanning is driven by requestIBeaconUpdate and
 * removeIBeaconUpdate: the inner scan callback forwards each result to its own handler thread,
 * which keeps per-address histories, throttles listener reports and prunes old entries. Both paths
 * convert system objects into AmapBluetooth through transferBluetoothInfo, and startScan refuses
 * classic discovery while a BLE scan is marked running.
 */
package com.amap.location.sdkh.environment.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.CloudHelper;
import com.amap.location.sdkh.base.common.SystemHelper;
import com.amap.location.sdkh.base.tools.common.MacUtils;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.tools.system.PermissionUtils;
import com.amap.location.sdkh.base.type.bluetooth.AmapBluetooth;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class BluetoothProvider implements IBluetoothManager {
    private static final String TAG = "sysblueprd";

    /**
     * Set by requestIBeaconUpdate and by the scan-restart timer, cleared by removeIBeaconUpdate;
     * while true, startScan(1) returns false instead of starting classic discovery.
     */
    private boolean mBleBluetoothScanning;
    /**
     * True from a successful startScanClassicBluetooth until the next stopScanClassicBluetooth, so
     * startScan(1) and stopScan(1) can return early when already in the requested state.
     */
    private boolean mClassicBluetoothScanning;
    /**
     * Guards registerClassicDevice so the receiver is registered at most once and unregistered
     * only while registered, since unregistering a receiver that is not registered throws.
     */
    private boolean mRegisterReceiverTag;
    /**
     * Filled in lazily by isBluetoothOn, which prepareBluetooth calls; the code below reaches the
     * adapter after calling prepareBluetooth for that reason.
     */
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeScanner mBluetoothLeScanner;

    /**
     * Chooses how getIBeaconNow aggregates readings: "mix" selects getIBeaconNowByMixStrategy, any
     * other value the plain window average; the constructor replaces it from cloud config.
     */
    private String mBlueScanStrategy = "mix";

    /**
     * Classic devices from the current discovery, keyed by MAC as a long so repeated found
     * broadcasts for one device update a single entry; cleared when discovery starts, not when it
     * stops.
     */
    private Map<Long, AmapBluetooth> mClassicBluetoothDevices = new ConcurrentHashMap<>();
    /**
     * Snapshot of bonded devices taken by startScan(1) before discovery; transferBluetoothInfo
     * matches MACs against it to flag discovered classic devices as bonded.
     */
    private List<AmapBluetooth> mBondBluetoothList = new CopyOnWriteArrayList<>();
    private AmapBluetoothListener mListener;
    private AmapIBeaconListener mAmapIBeaconListener;
    private IntentFilter mIntentFilter = new IntentFilter();
    /**
     * The same instance must be passed to startScan and stopScan on the BLE scanner, so it is
     * created once and kept.
     */
    private IBeaconScanCallback mIBeaconListener = new IBeaconScanCallback();

    /**
     * Exceptions from handling are caught here so they do not escape into the broadcast dispatch.
     */
    private BroadcastReceiver mBluetoothScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                onReceiveReceiver(intent);
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
        }
    };

    public BluetoothProvider() {
        // Falls back to "mix" both when the cloud section is missing (empty JSONObject default)
        // and when the key is absent.
        mBlueScanStrategy = CloudHelper.getInstance().getCloud("indoorconfig", new JSONObject())
                .optString("ble_str", "mix");
        // Discovery started and finished actions are also registered, but onReceiveReceiver
        // handles only the found action.
        mIntentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        mIntentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        mIntentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
    }

    private void addClassicBluetooth(BluetoothDevice device, int rssi) {
        try {
            // Devices without an address are skipped because the MAC is the map key.
            if (TextUtils.isEmpty(device.getAddress())) {
                return;
            }
            long mac = MacUtils.macToLong(device.getAddress());
            // Reuses the entry already stored for this MAC, so a later broadcast with rssi 0 keeps
            // the earlier rssi inside transferBluetoothInfo.
            AmapBluetooth bluetooth = mClassicBluetoothDevices.get(mac);
            if (null == bluetooth) {
                // Passing null result and bytes makes transferBluetoothInfo take its system-device
                // branch and stamp the entry with elapsedRealtime.
                bluetooth = new AmapBluetooth(0);
            }

            transferBluetoothInfo(device, bluetooth, rssi, null, null);

            mClassicBluetoothDevices.put(mac, bluetooth);
            if (LocationGlobal.DEBUG) {
                LogUtils.d(TAG, "class bluetooth size:" + mClassicBluetoothDevices.size() + "," + bluetooth.toString());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
    }

    /**
     * Hands a copy of the collected classic devices to the listener with code 1; nothing is
     * reported when no listener is set or the map is empty.
     */
    private synchronized void finishScanClassicBluetooth() {
        if (null != mListener && mClassicBluetoothDevices.size() > 0) {
            ArrayList<AmapBluetooth> bluetoothList = new ArrayList<>(mClassicBluetoothDevices.values());
            try {
                mListener.onBluetoothChanged(1, bluetoothList);
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
            if (LocationGlobal.DEBUG) {
                LogUtils.d(TAG, "onBluetoothChanged, size:" + bluetoothList.size());
            }
        }
    }

    /**
     * Before Android 12 the connect permission does not exist, so the check passes.
     */
    private boolean hasConnectPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PermissionUtils.checkPermission(LocationContext.getContext(), "android.permission.BLUETOOTH_CONNECT");
        }
        return true;
    }

    private boolean hasFineLocPermission() {
        return PermissionUtils.checkPermission(LocationContext.getContext(), "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * On Android 12 and later only BLUETOOTH_SCAN is needed; earlier versions require both
     * BLUETOOTH and BLUETOOTH_ADMIN.
     */
    private boolean hasScanPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PermissionUtils.checkPermission(LocationContext.getContext(), "android.permission.BLUETOOTH_SCAN");
        }
        if (!PermissionUtils.checkPermission(LocationContext.getContext(), "android.permission.BLUETOOTH")) {
            return false;
        }
        return PermissionUtils.checkPermission(LocationContext.getContext(), "android.permission.BLUETOOTH_ADMIN");
    }

    /**
     * Calls BluetoothDevice.isConnected by reflection because it is not public API; any lookup or
     * invoke failure, or a non-Boolean result, yields false.
     */
    private boolean isConnected(BluetoothDevice bluetoothDevice) {
        try {
            Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected");
            if (null != isConnectedMethod) {
                isConnectedMethod.setAccessible(true);
                Object invoke = isConnectedMethod.invoke(bluetoothDevice);
                if (invoke instanceof Boolean) {
                    return (boolean) invoke;
                }
            }
        } catch (Exception e) {
            LogUtils.w(TAG, e);
        }
        return false;
    }

    /**
     * The lock only covers posting; the actual parsing runs later on the work looper, outside this
     * method.
     */
    private synchronized void onReceiveReceiver(final Intent intent) {
        LocationContext.postInWorkLooper(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!Objects.equals(intent.getAction(), BluetoothDevice.ACTION_FOUND)) {
                        return;
                    }

                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device == null) {
                        return;
                    }

                    // Reading the device type needs the connect permission on Android 12 and
                    // later.
                    if (!hasConnectPermission()) {
                        return;
                    }

                    int type = device.getType();
                    // LE-only devices are dropped here; they are picked up by the BLE scan path
                    // instead.
                    if (type != BluetoothDevice.DEVICE_TYPE_CLASSIC && type != BluetoothDevice.DEVICE_TYPE_DUAL) {
                        return;
                    }

                    // 0x7F is used when the broadcast carries no RSSI extra; being nonzero, it is
                    // stored by transferBluetoothInfo.
                    short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 0x7F);

                    addClassicBluetooth(device, rssi);
                } catch (Exception e) {
                    LogUtils.e(TAG, e);
                }
            }
        });
    }

    /**
     * Checks run in order scan permission, fine location, then adapter enabled; the last step also
     * assigns mBluetoothAdapter when it is still null.
     */
    private boolean prepareBluetooth() {
        if (!hasScanPermission()) {
            LogUtils.i(TAG, "no scan permission");
            return false;
        }

        if (!hasFineLocPermission()) {
            LogUtils.i(TAG, "no loc permission");
            return false;
        }

        if (!isBluetoothOn()) {
            return false;
        }

        return true;
    }

    /**
     * True registers the discovery receiver, false unregisters it; repeated calls with the same
     * value have no further effect because of mRegisterReceiverTag.
     */
    private void registerClassicDevice(boolean b) {
        try {
            if (b) {
                if (!mRegisterReceiverTag) {
                    // On API 34 and later the overload taking an export flag is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        LocationContext.getContext().registerReceiver(mBluetoothScanReceiver, mIntentFilter, Context.RECEIVER_EXPORTED);
                    } else {
                        LocationContext.getContext().registerReceiver(mBluetoothScanReceiver, mIntentFilter);
                    }
                    mRegisterReceiverTag = true;
                }
            } else {
                if (mRegisterReceiverTag) {
                    LocationContext.getContext().unregisterReceiver(mBluetoothScanReceiver);
                    mRegisterReceiverTag = false;
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
    }

    /**
     * Returns false without touching state when permissions or the adapter are missing.
     */
    private synchronized boolean startScanClassicBluetooth() {
        try {
            if (!prepareBluetooth()) {
                return false;
            }

            // Results of a previous discovery are discarded only here, so they stay readable after
            // stopScan until the next start.
            mClassicBluetoothDevices.clear();
            if (LocationGlobal.DEBUG) {
                LogUtils.d(TAG, "clear classic bluetooth");
            }

            // The receiver is registered before startDiscovery so that found broadcasts arriving
            // right after the start are not missed.
            registerClassicDevice(true);

            mBluetoothAdapter.startDiscovery();
            mClassicBluetoothScanning = true;
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, e);
            return false;
        }
    }

    /**
     * The receiver is removed and the flag cleared before the permission check, so state is reset
     * even when Bluetooth has become unavailable; in that case discovery is not cancelled and
     * false is returned.
     */
    private synchronized boolean stopScanClassicBluetooth() {
        try {
            registerClassicDevice(false);

            mClassicBluetoothScanning = false;

            if (!prepareBluetooth()) {
                return false;
            }

            mBluetoothAdapter.cancelDiscovery();
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, e);
            return false;
        }
    }

    /**
     * Uses the result's own RSSI; a null result gives rssi 0, and the two-argument overload then
     * fails on it and returns null.
     */
    private AmapBluetooth transferBLEDevice(ScanResult result) {
        return transferBLEDevice(result, null == result ? 0 : result.getRssi());
    }

    /**
     * 转换蓝牙设备信息
     * 
     * @param result
     */
    private void transferBluetoothInfo(BluetoothDevice device, AmapBluetooth bluetooth,
            int rssi, ScanResult result, byte[] bytes) {
        // Only the branch on subClassType decides which fields are filled: 1 for iBeacon data, 2
        // for other BLE, anything else for a system device without scan data.
        if (null == device || null == bluetooth) {
            return;
        }
        try {
            // 基本信息
            if (null != result && 0 != result.getTimestampNanos()) {
                bluetooth.systemTickTime = result.getTimestampNanos() / 1000000;
            } else {
                bluetooth.systemTickTime = SystemClock.elapsedRealtime();
            }
            // Zero is treated as "no reading", leaving any RSSI already stored on the object in
            // place.
            if (0 != rssi) {
                bluetooth.rssi = rssi;
            }
            bluetooth.mac = MacUtils.macToLong(device.getAddress());

            if (1 == bluetooth.subClassType) {
                bluetooth.type = 10;
                if (null != result && null != result.getScanRecord()
                        && !TextUtils.isEmpty(result.getScanRecord().getDeviceName())) {
                    bluetooth.name = result.getScanRecord().getDeviceName();
                }

                // The UUID, major, minor and measured power are read from the byte array that
                // formatIBeaconData extracted from the scan record.
                if (null != bytes) {
                    bluetooth.uuid = BLEDataHelper.formatUUIDFromIBeaconData(bytes);
                    bluetooth.major = BLEDataHelper.formatMajorFromIBeaconData(bytes);
                    bluetooth.minor = BLEDataHelper.formatMinorFromIBeaconData(bytes);
                    bluetooth.txPower = BLEDataHelper.formatMeasuredPowerFromIBeaconData(bytes);
                }

                // Distance is computed only when both measured power and RSSI fall in -127..126,
                // so a missing or out-of-range value leaves distance unset.
                if (isRssiValid(bluetooth.txPower) && isRssiValid(bluetooth.rssi)) {
                    bluetooth.distance = BLEDataHelper.calculateDistance(bluetooth.txPower, bluetooth.rssi);
                }
            } else if (2 == bluetooth.subClassType) {
                if (null != result) {
                    // When the caller passed 0, the result's own RSSI is used.
                    if (bluetooth.rssi == 0) {
                        bluetooth.rssi = result.getRssi();
                    }
                    // getTxPower exists only from Android 8.0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        bluetooth.txPower = result.getTxPower();
                    }
                    if (result.getScanRecord() != null) {
                        // The raw advertisement bytes are kept for non-iBeacon BLE devices.
                        bluetooth.bytes = result.getScanRecord().getBytes();
                    }
                }
            } else {
                boolean permBluetooth = true;
                // Before Android 12 the BLUETOOTH permission is also required before reading name,
                // type and class from the device.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    if (!PermissionUtils.checkPermission(LocationContext.getContext(),
                            "android.permission.BLUETOOTH")) {
                        permBluetooth = false;
                    }
                }
                if (permBluetooth && hasConnectPermission()) {
                    final int type = device.getType();
                    bluetooth.name = device.getName();
                    bluetooth.type = type;
                    BluetoothClass bluetoothClass = device.getBluetoothClass();
                    if (null != bluetoothClass) {
                        bluetooth.mainDeviceType = bluetoothClass.getMajorDeviceClass();
                        bluetooth.subDeviceType = bluetoothClass.getDeviceClass();
                    }
                    final boolean isConnected = isConnected(device);
                    bluetooth.connected = isConnected;

                    // 判断是否有配对的蓝牙
                    for (AmapBluetooth bondBluetooth : mBondBluetoothList) {
                        if (bluetooth.mac == bondBluetooth.mac) {
                            bluetooth.bonded = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
    }

    @Override
    public boolean addBluetoothChangedListener(AmapBluetoothListener listener, Looper looper) {
        // The looper argument is not used, so the listener is called on the thread that calls
        // stopScan.
        mListener = listener;
        return true;
    }

    /**
     * 获取配对过的蓝牙信息
     */
    @Override
    public synchronized List<AmapBluetooth> getBondBluetooth() {
        // Continues when either prepareBluetooth succeeds or the connect permission is held; null
        // comes back when both checks fail or the system call throws.
        if (!prepareBluetooth() && !hasConnectPermission()) {
            return null;
        }

        try {
            // Keyed by MAC so bonded devices sharing an address collapse into one entry.
            ConcurrentHashMap<Long, AmapBluetooth> androidBluetoothMap = new ConcurrentHashMap<>();
            Set<BluetoothDevice> bluetoothDevices = mBluetoothAdapter.getBondedDevices();
            if (bluetoothDevices.size() > 0) {
                for (BluetoothDevice device : bluetoothDevices) {
                    AmapBluetooth bluetooth = new AmapBluetooth(0);
                    transferBluetoothInfo(device, bluetooth, 0, null, null);
                    // Set explicitly because transferBluetoothInfo only marks bonded from the
                    // earlier snapshot, which may not yet hold these devices.
                    bluetooth.bonded = true;
                    androidBluetoothMap.put(bluetooth.mac, bluetooth);
                }
            }
            List<AmapBluetooth> bluetoothList = new ArrayList<>(androidBluetoothMap.values());
            if (LocationGlobal.DEBUG) {
                LogUtils.d(TAG, "getBondBluetooth size:" + bluetoothList.size());
            }
            return bluetoothList;
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
        return null;
    }

    @Override
    public List<AmapBluetooth> getClassicBluetoothNow(int ttl) {
        // The inner callback reads the outer classic map, so this snapshot reflects the latest or
        // most recent classic discovery.
        return mIBeaconListener.getClassicBluetoothNow(ttl);
    }

    @Override
    public List<AmapBluetooth> getIBeaconNow(int ttl) {
        // Any strategy value other than "mix" falls through to plain averaging.
        if (mBlueScanStrategy.equals("mix")) {
            return mIBeaconListener.getIBeaconNowByMixStrategy(ttl);
        } else {
            return mIBeaconListener.getIBeaconNowByAvgRssi(ttl);
        }
    }

    @Override
    public boolean hasBluetoothPermission() {
        return hasScanPermission();
    }

    @Override
    public boolean isBluetoothEnable() {
        // Enabled here means permissions granted and adapter on, not just the adapter state.
        return prepareBluetooth();
    }

    /**
     * 判断是否打开蓝牙
     *
     * @return 蓝牙开启时返回true。
     */
    @Override
    public boolean isBluetoothOn() {
        if (mBluetoothAdapter == null) {
            // BluetoothAdapter.getDefaultAdapter returns null on devices without Bluetooth, which
            // makes this method return false.
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    @Override
    public boolean isSupportBle() {
        try {
            // Reports whether the device declares the BLE system feature; a failure to query
            // counts as unsupported.
            return SystemHelper.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
        return false;
    }

    /**
     * 删除蓝牙变化监听器
     */
    @Override
    public boolean removeBluetoothChangedListener(AmapBluetoothListener listener) {
        try {
            // Only unregisters the discovery receiver; the listener argument is not used.
            registerClassicDevice(false);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
        return false;
    }

    @Override
    public boolean removeIBeaconUpdate(AmapIBeaconListener listener) {
        try {
            LogUtils.i(TAG, "remove ibeacon");
            // The handler thread is stopped before the readiness checks, so it ends even when
            // Bluetooth has become unavailable and false is returned.
            mIBeaconListener.stop();
            if (!prepareBluetooth() || !isSupportBle()) {
                LogUtils.i(TAG, "iBeacon not ready");
                return false;
            }

            if (null != mBluetoothLeScanner) {
                // The same callback instance that was passed to startScan is required to stop the
                // scan.
                mBluetoothLeScanner.stopScan(mIBeaconListener);
                mBleBluetoothScanning = false;
            }

            mAmapIBeaconListener = null;
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }

        return false;
    }

    /**
     * 设置iBeacon变化监听器
     */
    @Override
    public boolean requestIBeaconUpdate(AmapIBeaconListener listener, Looper looper) {
        try {
            LogUtils.i(TAG, "req ibeacon");
            if (!prepareBluetooth() || !isSupportBle()) {
                LogUtils.i(TAG, "iBeacon not ready");
                return false;
            }

            // The listener is stored before the scanner lookup, so handleScanResult can report to
            // it as soon as results arrive.
            mAmapIBeaconListener = listener;

            // The scanner is obtained once and reused for later restarts by the watchdog timer.
            if (null == mBluetoothLeScanner) {
                mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
            }

            if (null != mBluetoothLeScanner) {
                // The handler thread is started before scanning; its handler is created
                // asynchronously, and results arriving before then are dropped in onScanResult.
                mIBeaconListener.start();

                // A null filter list scans all advertisements, and low-latency mode gives the most
                // frequent results.
                mBluetoothLeScanner.startScan(null, new ScanSettings.Builder()
                                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                        mIBeaconListener);
                mBleBluetoothScanning = true;
                return true;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }

        return false;
    }

    @Override
    public synchronized boolean startScan(int type) {
        LogUtils.i(TAG, "startScan:" + type + "," + mClassicBluetoothScanning + "," + mBleBluetoothScanning);
        switch (type) {
        case 1:
            // Already running counts as success.
            if (mClassicBluetoothScanning) {
                return true;
            }

            // Classic discovery is refused while a BLE scan is active.
            if (mBleBluetoothScanning) {
                return false;
            }

            try {
                // The bonded snapshot must be loaded before discovery starts, because
                // addClassicBluetooth uses it to flag bonded devices.
                mBondBluetoothList.clear();
                List<AmapBluetooth> bondBluetoothList = getBondBluetooth();
                if (null != bondBluetoothList && bondBluetoothList.size() > 0) {
                    mBondBluetoothList.addAll(bondBluetoothList);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }

            return startScanClassicBluetooth();

        default:
            return false;
        }
    }

    @Override
    public boolean stopScan(int type) {
        LogUtils.i(TAG, "stopScan:" + type + "," + mClassicBluetoothScanning);
        switch (type) {
        case 1:
            // Already stopped counts as success, and no report is sent.
            if (!mClassicBluetoothScanning) {
                return true;
            }
            // Discovery is stopped first, then the collected map is reported; the map is left
            // intact so getClassicBluetoothNow can still read it.
            boolean res = stopScanClassicBluetooth();
            finishScanClassicBluetooth();
            return res;
        default:
            break;
        }

        return false;
    }

    /**
     * 将BLE扫描结果转换为蓝牙信息，含iBeacon数据时作为iBeacon，否则作为普通BLE设备
     */
    private AmapBluetooth transferBLEDevice(ScanResult result, int rssi) {
        try {
            ScanRecord scanRecord = result.getScanRecord();
            BluetoothDevice device = result.getDevice();
            byte[] bytes = BLEDataHelper.formatIBeaconData(scanRecord);
            // The argument is 1 when iBeacon data was found and 2 otherwise; the subClassType
            // branches in transferBluetoothInfo and the subClassType == 1 filters in the getters
            // use the same two values.
            AmapBluetooth bluetooth = new AmapBluetooth(null == bytes ? 2 : 1);
            transferBluetoothInfo(device, bluetooth, rssi, result, bytes);
            return bluetooth;
        } catch (Exception e) {
            LogUtils.e(TAG, e);
            return null;
        }
    }

    /**
     * Accepts -127..126; e.g. -80 passes, while 127, the classic default used when no RSSI extra
     * is present, does not.
     */
    private boolean isRssiValid(int rssi) {
        // rssi信号强度范围
        return rssi >= -127 && rssi <= 126;
    }

    /**
     * Non-static so it can read the outer scanner, listener, strategy and classic map; scan
     * results arrive on a system thread and are handed to a private handler thread for storage and
     * reporting.
     */
    public class IBeaconScanCallback extends ScanCallback {
        /**
         * Minimum gap in milliseconds between two listener reports, also used as the age window
         * passed to getIBeaconNow when reporting.
         */
        private final static int MIN_OVERDUE_TIME = 1000;
        /**
         * Minimum gap in milliseconds between two pruning passes over the stored histories.
         */
        private final static long MIN_CLEAN_TIME = 6 * 1000;
        /**
         * Wall-clock time of the last listener report or scan restart; shared by the report
         * throttle and the restart timer.
         */
        private long mLastReportTime = 0;
        private long mLastCleanTime = 0;
        /**
         * Per-address scan histories in arrival order, so the last element is taken as the newest
         * by getIBeaconNowByMixStrategy.
         */
        private Map<String, List<ScanResult>> mIBeacons = new ConcurrentHashMap<>();

        /**
         * Volatile because it is read on scan callback threads and written under the class lock by
         * start and stop.
         */
        private volatile boolean mStart = false;
        private Handler mHandler;
        private HandlerThread mHandlerThread;

        /**
         * Watchdog run on the handler thread every 10 s while started; it restarts the BLE scan
         * when no report has happened for over 5 s.
         */
        private Runnable mResetTimer = new Runnable() {
            @Override
            public void run() {
                try {
                    if (!mStart) {
                        return;
                    }

                    long current = System.currentTimeMillis();

                    // E.g. the last report at t=0 and the timer at t=10 s: the gap of 10 s exceeds
                    // 5 s, the scan is stopped and restarted, and mLastReportTime becomes 10 s, so
                    // the next run at 20 s restarts again only if nothing was reported meanwhile.
                    if (current - mLastReportTime > 5 * 1000) {
                        if (null != mBluetoothLeScanner && prepareBluetooth() && isSupportBle()) {
                            mBluetoothLeScanner.stopScan(mIBeaconListener);
                            mBluetoothLeScanner.startScan(null, new ScanSettings.Builder()
                                            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                                    mIBeaconListener);
                            mBleBluetoothScanning = true;
                            mLastReportTime = current;
                        }
                    }

                    // Reschedules itself; once stop clears mHandler the chain ends.
                    if (mHandler != null) {
                        mHandler.postDelayed(this, 10 * 1000);
                    }
                } catch (Exception e) {
                    LogUtils.d(e);
                }
            }
        };

        private IBeaconScanCallback() {
        }

        /**
         * Runs on the handler thread, so storing, reporting and pruning happen one result at a
         * time.
         */
        private void handleScanResult(ScanResult result) {
            try {
                long current = System.currentTimeMillis();
                if (null != result) {
                    if (null != result.getDevice() && !TextUtils.isEmpty(result.getDevice().getAddress())) {
                        List<ScanResult> scanResults = mIBeacons.get(result.getDevice().getAddress());
                        if (null == scanResults) {
                            // A synchronized list so readers on other threads can iterate a
                            // history while this thread appends to it.
                            scanResults = Collections.synchronizedList(new ArrayList<ScanResult>());
                        }
                        scanResults.add(result);
                        mIBeacons.put(result.getDevice().getAddress(), scanResults);
                    }
                }

                final AmapIBeaconListener listener = mAmapIBeaconListener;
                // Reports at most once per second with code 2; e.g. results at 0 ms, 400 ms and
                // 1,100 ms after a report trigger only the last one.
                if (null != listener && (current - mLastReportTime > MIN_OVERDUE_TIME)) {
                    listener.onBluetoothChanged(2, getIBeaconNow(MIN_OVERDUE_TIME));
                    mLastReportTime = current;
                }

                // 清理一次缓存
                if ((current - mLastCleanTime) > MIN_CLEAN_TIME) {
                    // Keys are copied so entries can be removed from the map while looping.
                    HashSet<String> keys = new HashSet<>(mIBeacons.keySet());

                    // Holds nanoseconds on the elapsedRealtime clock, matching getTimestampNanos.
                    long nowMillis = SystemClock.elapsedRealtimeNanos();
                    for (String key : keys) {
                        List<ScanResult> scanResults = mIBeacons.get(key);
                        if (null != scanResults) {
                            // Iterates a copy so entries can be removed from the live list without
                            // breaking the loop.
                            ArrayList<ScanResult> resultList = new ArrayList<>(scanResults);
                            for (ScanResult sr : resultList) {
                                // 5,000,000,000 ns is 5 s; older readings are discarded.
                                if ((nowMillis - sr.getTimestampNanos()) > 5000000000L) {
                                    scanResults.remove(sr);
                                }
                            }
                            resultList.clear();
                            // An address with no readings left is removed entirely.
                            if (0 == scanResults.size()) {
                                mIBeacons.remove(key);
                            }
                        }
                    }
                    keys.clear();
                    mLastCleanTime = current;
                }
            } catch (Exception e) {
                LogUtils.d(e);
            }
        }

        private synchronized void start() {
            // A second start while running is ignored, so only one handler thread exists at a
            // time.
            if (mStart) {
                return;
            }

            mStart = true;

            mHandlerThread = new HandlerThread("IBeaconScanCallback") {
                @Override
                public void onLooperPrepared() {
                    // If stop ran before the looper was ready, mHandler was still null and the
                    // thread could not be quit then, so it quits itself here.
                    if (!mStart) {
                        quit();
                        return;
                    }
                    mHandler = new Handler(getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            if (null != msg) {
                                // What value 1 matches the messages built in onScanResult.
                                if (msg.what == 1) {
                                    if (null != msg.obj) {
                                        handleScanResult((ScanResult) msg.obj);
                                    }
                                }
                            }
                        }
                    };
                    // The first watchdog check runs 10 s after the thread is ready.
                    mHandler.postDelayed(mResetTimer, 10 * 1000);
                }
            };
            mHandlerThread.start();
        }

        private synchronized void stop() {
            if (!mStart) {
                return;
            }

            mStart = false;
            if (null != mHandler) {
                // Pending scan messages and the watchdog are discarded before the looper quits,
                // which ends the handler thread.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.getLooper().quit();
                mHandler = null;
            }
        }

        /**
         * ttl is in milliseconds and compared with systemTickTime on the elapsedRealtime clock;
         * e.g. with ttl 5,000 a device last seen 3,000 ms ago is kept and one seen 6,000 ms ago is
         * dropped.
         */
        public List<AmapBluetooth> getClassicBluetoothNow(int ttl) {
            long nowMillis = SystemClock.elapsedRealtime();
            ArrayList<AmapBluetooth> amapBluetoothList = new ArrayList<>();
            for (AmapBluetooth bluetooth : mClassicBluetoothDevices.values()) {
                if ((nowMillis - bluetooth.systemTickTime) < ttl) {
                    amapBluetoothList.add(bluetooth);
                }
            }
            if (LocationGlobal.DEBUG) {
                LogUtils.d(TAG, "getClassicBluetoothNow:" + ttl + ", size:" +
                        amapBluetoothList.size());
            }
            return amapBluetoothList;
        }

        public List<AmapBluetooth> getIBeaconNowByAvgRssi(int maxAge) {
            long now = SystemClock.elapsedRealtimeNanos();
            ArrayList<AmapBluetooth> amapBluetoothList = new ArrayList<>();
            try {
                for (String key : mIBeacons.keySet()) {
                    List<ScanResult> scanResults = mIBeacons.get(key);
                    if (null != scanResults && scanResults.size() > 0) {
                        int sum = 0;
                        int avg = 0;
                        int count = 0;
                        for (ScanResult scanResult : scanResults) {
                            // maxAge is milliseconds; multiplying by a long literal makes the
                            // nanosecond bound a long, so large ages do not overflow int.
                            if (now - scanResult.getTimestampNanos() < (maxAge * 1000000L)) {
                                sum += scanResult.getRssi();
                                count++;
                            }
                        }
                        if (count > 0) {
                            // E.g. readings -60, -62 and -65 in the window sum to -187; divided by
                            // 3 that is about -62.33, which rounds to -62.
                            avg = Math.round((sum * 1.0f) / count);
                            // The first stored result supplies device and scan-record data while
                            // the RSSI is the window average, so the record may be older than the
                            // window.
                            ScanResult scanResult = scanResults.get(0);
                            AmapBluetooth bluetooth = transferBLEDevice(scanResult, avg);
                            // Non-iBeacon BLE devices are left out of the result.
                            if (bluetooth.subClassType == 1) {
                                amapBluetoothList.add(bluetooth);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
            if (LocationGlobal.DEBUG) {
                LogUtils.d(TAG, "getIBeaconNow:" + maxAge + ", size:" +
                        amapBluetoothList.size());
            }
            return amapBluetoothList;
        }

        public List<AmapBluetooth> getIBeaconNowByMixStrategy(int ttl) {
            long now = SystemClock.elapsedRealtimeNanos();
            ArrayList<AmapBluetooth> amapBluetoothList = new ArrayList<>();
            try {
                for (String key : mIBeacons.keySet()) {
                    List<ScanResult> scanResults = mIBeacons.get(key);
                    if (null != scanResults && scanResults.size() > 0) {
                        // 获取最后一条
                        int index = scanResults.size() - 1;
                        ScanResult lastResult = scanResults.get(index);
                        long overdue = now - lastResult.getTimestampNanos();
                        // E.g. with ttl 3,000: a newest reading 4 s old is skipped, one 2 s old is
                        // used alone with its own RSSI, and one 0.4 s old leads to averaging all
                        // readings from the last second.
                        if (overdue > (ttl * 1000000L)) {
                            continue;
                        } else if (overdue > 1000000000L) {
                            AmapBluetooth bluetooth = transferBLEDevice(lastResult);
                            if (bluetooth.subClassType == 1) {
                                amapBluetoothList.add(bluetooth);
                            }
                        } else {
                            // 计算1s内的平均rssi
                            ScanResult result = null;
                            int sum = 0;
                            int avg = 0;
                            int count = 0;
                            // Walking backwards makes the first reading inside the 1 s window the
                            // newest one, which becomes the base record.
                            for (int i = scanResults.size() - 1; i >= 0; --i) {
                                ScanResult scanResult = scanResults.get(i);
                                if ((now - scanResult.getTimestampNanos()) <= 1000000000L) {
                                    // 1s的取最后一条
                                    if (null == result) {
                                        result = scanResult;
                                    }
                                    sum += scanResult.getRssi();
                                    count++;
                                }
                            }
                            if (count > 0) {
                                // Same rounding as the plain average, but only over readings from
                                // the last second.
                                avg = Math.round((sum * 1.0f) / count);
                                AmapBluetooth bluetooth = transferBLEDevice(result, avg);
                                if (bluetooth.subClassType == 1) {
                                    amapBluetoothList.add(bluetooth);
                                }
                            }

                        }
                    }
                }
            } catch (Exception e) {
                if (LocationGlobal.DEBUG) {
                    LogUtils.e(TAG, e);
                }
            }
            if (LocationGlobal.DEBUG) {
                LogUtils.d(TAG, "getIBeaconNow:" + ttl + ", size:" +
                        amapBluetoothList.size() + ", getIBeaconNowByMixStrategy cost:" +
                        ((SystemClock.elapsedRealtimeNanos() - now) / 1000000L));
            }
            return amapBluetoothList;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (!mStart) {
                return;
            }
            try {
                Handler handler = mHandler;
                if (handler == null) {
                    return;
                }

                // A quit looper's thread is no longer alive, and posting to it would be pointless.
                if (!handler.getLooper().getThread().isAlive()) {
                    return;
                }

                Message message = handler.obtainMessage(1, result);
                message.sendToTarget();
            } catch (Exception e) {
                LogUtils.d(e);
            }
        }
    }
}
