/*
 * Runs a one-time probe of whether this device can host a Wi-Fi Direct group, saves the outcome
 * and reports it to registered observers. startWifiDirectStateCheck either replays the stored
 * result or registers a Wi-Fi state receiver. When that receiver sees Wi-Fi enabled,
 * startWifiDirectCheck hooks into the WifiDirectConnectUtils callbacks and the shared one-second
 * WifiDirectTimer. On each tick, onCountDown advances checkState through renaming the device,
 * discovering peers and creating groups, while asynchronous ActionListener callbacks set the flags
 * that the next tick reads. Final outcomes go through stopCheckOperateWithResult, which tears
 * down, saves the state and server type to shared preferences and notifies observers.
 */
package com.autonavi.link.connect.direct.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.text.TextUtils;

import com.autonavi.link.connect.direct.receiver.DirectActionListener;
import com.autonavi.link.utils.Logger;
import com.autonavi.link.utils.WifiConnectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The instance is both the P2P action listener and the timer listener, so it is registered with
 * both in startWifiDirectCheck and removed from both in interruptCheckOperate.
 */
public class WifiDirectServerStateChecker implements DirectActionListener, WifiDirectTimer.IOnTimerListener {
    private static final boolean NEED_CHECK_SCAN = false;

    private static String TAG = "WifiDirectServerStateChecker";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile WifiDirectServerStateChecker mInstance;

    /**
     * Shared by all callers and guarded by mLock in addObserver, removeObserver and notifyState.
     */
    private static List<WifiDirectServerStateCheckerObserver> observers = new ArrayList<>();

    private static Object mLock = new Object();

    private Context context;

    /**
     * Result read from and written to shared preferences; only the default value 1 makes
     * startWifiDirectStateCheck run a probe, and any other stored value is replayed as it is.
     */
    private int mWifiDirectState = 1;
    /**
     * Paired with mWifiDirectState; the preference default is 0 even though the field starts at 1,
     * so a fresh install reports 0 until a result is saved.
     */
    private int mServerType = 1;

    private WifiStateReceiver mReceiver;

    /**
     * Set once removePersistentGroups has run, so a second credential mismatch ends the check with
     * (6, 2) instead of clearing persistent groups again.
     */
    private boolean hasRemovePersistGroup = false;

    /**
     * True once a final result exists, so later startWifiDirectStateCheck calls only re-send it;
     * stopCheckWithFinish clears it.
     */
    private boolean hasInit = false;
    /**
     * True between startWifiDirectCheck and interruptCheckOperate; it blocks a second start and a
     * second teardown.
     */
    private boolean beingChecking = false;

    /**
     * Updated by the P2P state broadcast; tick stage 0 waits for this value to leave DISABLED.
     */
    private int mWifiDirectEnableState = WifiP2pManager.WIFI_P2P_STATE_DISABLED;

    /**
     * Set by asynchronous callbacks or the scan receiver and read on the next timer tick.
     */
    private boolean mChangeNameSuccess = false;
    private boolean mDiscoveryDeviceSuccess = false;
    private boolean mHasScanResult = false;

    /**
     * Retry requests set by failure callbacks and consumed on stage-5 ticks.
     */
    private boolean mNeedCreateGroupAgain = false;
    private boolean mNeedRemoveGroup = false;

    private WifiP2pDevice mWifiP2pDevice = null;

    /**
     * Credentials of the first group formed in a run; the next group is compared against them to
     * see whether the same SSID and passphrase come back.
     */
    private String mSSID = "";
    private String mPassword = "";

    /**
     * Name the device is renamed to during the check; stage 1 looks for it in the reported device
     * name.
     */
    private static final String TEST_PEER_NAME = "SDNFINSIsdnfi:sdfssnis:sd22s";

    /**
     * Per-stage tick budgets, reset in startWifiDirectCheck. A stage fails only when its counter
     * is already below zero, so a budget of n allows n + 2 ticks: enable_period 10 counts down
     * from 10 to -1 over 11 ticks and fails on the twelfth.
     */
    private int enable_period = 10;
    private int change_name_time_period = 5;
    private int discovery_time_period = 10;
    private int wifi_result_time_period = 20;
    private int wifi_scan_result_time_period = 20;
    private int createGroup_time_period = 30;

    /**
     * Device name captured before the first rename and restored on teardown.
     */
    private String mOriName = "";

    /**
     * Stage read by onCountDown and onConnectionInfoChangedAction: 0 waits for P2P, 1 renames, 3
     * discovers peers and 5 forms groups.
     */
    private int checkState = 0;


    private WifiDirectServerStateChecker(Context context) {
        this.context = context;
        this.mWifiDirectState = WifiDirectServerSharePreference.getIntFormSP(context,
                "WIFI_DIRECT_FEATURE_STATE", 1);
        this.mServerType = WifiDirectServerSharePreference.getIntFormSP(context,
                "WIFI_DIRECT_SERVER_TYPE", 0);
    }

    /**
     * Only the first caller's context is stored; the context argument of later calls is ignored.
     */
    public static WifiDirectServerStateChecker getInstance(Context context) {
        if (mInstance == null) {
            synchronized (WifiDirectServerStateChecker.class) {
                if (mInstance == null) {
                    mInstance = new WifiDirectServerStateChecker(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 添加一个观察者，用于追踪 WifiDirector 服务开启信息
     */
    public void addObserver(WifiDirectServerStateCheckerObserver observer) {
        // A null observer is ignored, and an observer that is already registered is not added
        // twice.
        synchronized (mLock) {
            if (observer == null) {
                return;
            }
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    /**
     * 移除某个观察者
     */
    public void removeObserver(WifiDirectServerStateCheckerObserver observer) {
        synchronized (mLock) {
            observers.remove(observer);
        }
    }

    /**
     * 获取WifiDirectServer类型
     */
    public int getWifiDirectCheckServerType() {
        return mServerType;
    }


    /**
     * 获取 WifiDirectServer开启信息， 开启？未开启？
     */
    public int getWifiDirectCheckState() {
        return mWifiDirectState;
    }

    /**
     * 检测 WifiDirector 服务是否开启
     */
    public void startWifiDirectStateCheck() {
        // A probe starts only when there is no result yet and the stored state is 1; every other
        // path just re-sends the current state.
        if (!hasInit) {
            if (mWifiDirectState == 1) {
                //判断设备是否支持支持wifi直连特性
                PackageManager pm = context.getPackageManager();
                // A missing feature or a missing P2P service is final: it is saved as (2, 1) and
                // hasInit is set, so no probe runs until stopCheckWithFinish.
                if (!pm.hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT)) {
                    mWifiDirectState = 2;
                    mServerType = 1;
                    saveState(2, 1);
                    notifyState(mWifiDirectState, mServerType);
                    hasInit = true;
                    return;
                }
                //判断设备是否提供直连服务
                WifiP2pManager manager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
                if (manager == null) {
                    mWifiDirectState = 2;
                    mServerType = 1;
                    saveState(2, 1);
                    notifyState(mWifiDirectState, mServerType);
                    hasInit = true;
                    return;
                }


                // Wi-Fi off sends 7 without saving it or setting hasInit, so the next call tries
                // again.
                if (!WifiConnectUtils.isWifiEnable(context)) {
                    notifyState(7, mServerType);
                    return;
                }
                // The probe itself starts from WifiStateReceiver when it sees Wi-Fi enabled;
                // WIFI_STATE_CHANGED_ACTION is a sticky broadcast, so registering delivers the
                // current state at once.
                registerReceiver(context);
            } else {
                notifyState(mWifiDirectState, mServerType);
                hasInit = true;
            }
        } else {
            notifyState(mWifiDirectState, mServerType);
        }
    }

    /**
     * Aborts any running probe and clears hasInit, so a later start probes again if the stored
     * state is still 1.
     */
    public void stopCheckWithFinish() {
        interruptCheckOperate();
        unRegisterReceiver(context);
        hasInit = false;
    }

    private void notifyState(int state) {
        notifyState(state, 1);
    }

    private void notifyState(int state, int serverType) {
        synchronized (mLock) {
            if (observers.isEmpty()) {
                Logger.d(TAG, "notifyState with empty");
                return;
            }
            // The callbacks run on a copied array while mLock is held, so an observer that adds or
            // removes observers from its callback on the same thread does not disturb the loop.
            WifiDirectServerStateCheckerObserver[] objects = new WifiDirectServerStateCheckerObserver[observers.size()];
            objects = observers.toArray(objects);
            for (WifiDirectServerStateCheckerObserver listener : objects) {
                if (listener != null) {
                    Logger.d(TAG, "notifyListener with listener");
                    listener.onWifiDirectStateNotify(state, serverType);
                }
            }
        }
    }

    private void saveState(int state) {
        saveState(state, 1);
    }

    /**
     * Updates both fields and both preferences, so the next process start reads the same result.
     */
    private void saveState(int state, int serverType) {
        mServerType = serverType;
        mWifiDirectState = state;
        WifiDirectServerSharePreference.setIntToSP(context,
                "WIFI_DIRECT_FEATURE_STATE", state);
        WifiDirectServerSharePreference.setIntToSP(context,
                "WIFI_DIRECT_SERVER_TYPE", serverType);
    }

    @Override
    public void onP2pStateChangedAction(int state) {
        mWifiDirectEnableState = state;
    }

    @Override
    public void onPeersChangedAction(WifiP2pDeviceList peers) {

    }

    @Override
    public void onP2pDiscoveryChangedAction(int state) {

    }

    @Override
    public void onConnectionInfoChangedAction(NetworkInfo networkInfo) {
        Logger.d(TAG, "onConnectionInfoChangedAction networkInfo = {?}", networkInfo);
        // Acts only in stage 5: a disconnect, including the one that follows removeGroup, triggers
        // a new createGroup, and a connect fetches the group credentials.
        if (checkState == 5) {
            if (!networkInfo.isConnected()) {
                createGroup();
            } else {
                requestConnectionInfo();
            }
        }
    }

    @Override
    public void onThisDeviceChangedAction(WifiP2pDevice device) {
        Logger.d(TAG, "onThisDeviceChangedAction {?}", device);
        mWifiP2pDevice = device;
        // Only the first reported name is kept, so later reports of the test name never overwrite
        // the name to restore.
        if (TextUtils.isEmpty(mOriName)) {
            mOriName = mWifiP2pDevice.deviceName;
        }
    }

    private void startWifiDirectCheck() {
        Logger.d(TAG, "startWifiDirectCheck beingChecking = {?}", beingChecking);
        // Repeated Wi-Fi-enabled broadcasts do not restart a running probe.
        if (beingChecking) {
            return;
        }
        beingChecking = true;
        // All flags, budgets and stored credentials are reset so each run starts at stage 0; the
        // group stage gets a budget of 10 here.
        mChangeNameSuccess = false;
        mDiscoveryDeviceSuccess = false;
        mHasScanResult = false;
        mNeedCreateGroupAgain = false;
        mNeedRemoveGroup = false;
        mSSID = "";
        mPassword = "";
        enable_period = 10;
        change_name_time_period = 5;
        discovery_time_period = 10;
        wifi_result_time_period = 20;
        wifi_scan_result_time_period = 20;
        createGroup_time_period = 10;
        checkState = 0;

        // The listener is registered before init so early P2P broadcasts reach this instance; the
        // timer's first tick fires immediately.
        WifiDirectConnectUtils.getInstance().registerDirectActionListener(this);
        WifiDirectConnectUtils.getInstance().init(context);
        WifiDirectTimer.getInstance().addListener(this);
        WifiDirectTimer.getInstance().startTimer();
    }

    private void interruptCheckOperate() {
        Logger.d(TAG, "interruptCheckOperate");
        // Teardown runs only for an active probe. It stops the shared timer for every listener,
        // stops discovery, removes any group, restores the original device name and releases the
        // P2P helper.
        if (beingChecking) {
            beingChecking = false;
            WifiDirectTimer.getInstance().removeListener(this);
            WifiDirectTimer.getInstance().stopTimer();

            WifiDirectConnectUtils.getInstance().unRegisterDirectActionListener(this);
            WifiDirectConnectUtils.getInstance().stopPeerDiscovery(null);
            WifiDirectConnectUtils.getInstance().removeGroup(null);
            if (!TextUtils.isEmpty(mOriName)) {
                WifiDirectConnectUtils.getInstance().changeDeviceName(mOriName, null);
            }
            WifiDirectConnectUtils.getInstance().unInit();
        }
    }

    @Override
    public void onCountDown() {
        Logger.d(TAG, "onCountDown checkState = {?}", checkState);
        switch (checkState) {
            case 0:
                // Stage 0 waits for the P2P enabled broadcast; once the budget runs out it saves
                // (2, 1).
                if (mWifiDirectEnableState != WifiP2pManager.WIFI_P2P_STATE_DISABLED) {
                    checkState = 1;
                    changeDeviceName();
                } else {
                    if (enable_period < 0) {
                        stopCheckOperateWithResult(2, 1);
                    } else {
                        enable_period--;
                    }
                }
                break;
            case 1:
                //改名成功，且设备未处于可用状态或名称已包含测试名称
                boolean hasCheckName = (mWifiP2pDevice != null && mChangeNameSuccess &&
                        (mWifiP2pDevice.status != WifiP2pDevice.AVAILABLE || (!TextUtils.isEmpty(mWifiP2pDevice.deviceName)
                                && mWifiP2pDevice.deviceName.contains(TEST_PEER_NAME))));
                // Accepted only when the rename callback succeeded and the device broadcast shows
                // the device no longer AVAILABLE or shows the test name. Until then the rename is
                // re-sent every tick, and once the budget runs out the check ends with (3, 1).
                if (!hasCheckName) {
                    if (change_name_time_period < 0) {
                        stopCheckOperateWithResult(3, 1);
                    } else {
                        change_name_time_period--;
                        changeDeviceName();
                    }
                } else {
                    checkState = 3;

                    startDiscoveryPeers();
                }
                break;
            case 2:
                if (!mHasScanResult) {
                    if (wifi_scan_result_time_period < 0) {
                        interruptCheckOperate();
                    } else {
                        wifi_scan_result_time_period--;
                    }
                } else {
                    checkState = 3;

                    startDiscoveryPeers();
                }
                break;
            case 3:
                // Discovery is re-sent every tick until one discoverPeers call succeeds; success
                // moves to stage 5 and creates a group, and a timeout saves (4, 1).
                if (!mDiscoveryDeviceSuccess) {
                    if (discovery_time_period < 0) {
                        stopCheckOperateWithResult(4, 1);
                    } else {
                        discovery_time_period--;
                        startDiscoveryPeers();
                    }
                } else {
                    checkState = 5;
                    createGroup();
                }
                break;
            case 4:
                if (!mHasScanResult) {
                    if (wifi_result_time_period < 0) {
                        stopDiscoveryPeers();
                        stopCheckOperateWithResult(5, 1);
                    } else {
                        wifi_result_time_period--;
                    }
                } else {
                    checkState = 5;
                    createGroup();
                }
                break;
            case 5:
                // The stage-5 budget counts down on every tick, while group formation is driven by
                // onConnectionInfoChangedAction. Ticks only retry createGroup or removeGroup when
                // a failure callback asked for it, and a timeout saves (6, 2).
                if (createGroup_time_period < 0) {
                    stopCheckOperateWithResult(6, 2);
                } else {
                    createGroup_time_period--;
                }
                if (mNeedCreateGroupAgain) {
                    createGroup();
                } else if (mNeedRemoveGroup) {
                    removeGroup();
                }
                break;
        }
    }

    private void removeGroup() {
        // The flag is cleared before the call and set again only on failure, so the next stage-5
        // tick retries.
        mNeedRemoveGroup = false;
        WifiDirectConnectUtils.getInstance().removeGroup(new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                Logger.d(TAG, "removeGroup onSuccess");
                mNeedRemoveGroup = false;
            }

            @Override
            public void onFailure(int reason) {
                Logger.d(TAG, "removeGroup onFailure {?}", reason);
                mNeedRemoveGroup = true;
            }
        });
    }

    private void changeDeviceName() {
        // Success only means the request was accepted; stage 1 still waits for the device
        // broadcast to show the change.
        WifiDirectConnectUtils.getInstance().changeDeviceName(TEST_PEER_NAME, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                Logger.d(TAG, "changeDeviceName onSuccess");
                mChangeNameSuccess = true;
            }

            @Override
            public void onFailure(int reason) {
                Logger.d(TAG, "changeDeviceName onFailure reason = {?}", reason);
            }
        });
    }

    private void stopCheckOperateWithResult(int state, int serverType) {
        Logger.d(TAG, "stopCheckOperateWithResult directState = {?},serverType = {?}", state, serverType);
        // Teardown and receiver removal come before saving and notifying, and hasInit is set so
        // later starts replay this result.
        interruptCheckOperate();
        unRegisterReceiver(context);
        saveState(state, serverType);
        notifyState(state, serverType);
        hasInit = true;
    }

    private void startDiscoveryPeers() {
        WifiDirectConnectUtils.getInstance().discoverPeers(new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                mDiscoveryDeviceSuccess = true;
            }

            @Override
            public void onFailure(int reason) {

            }
        });
    }

    private void stopDiscoveryPeers() {
        WifiDirectConnectUtils.getInstance().stopPeerDiscovery(null);
    }

    private void createGroup() {
        // Cleared before the call so only a new failure can request a retry.
        mNeedCreateGroupAgain = false;
        WifiDirectConnectUtils.getInstance().createGroup(new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                Logger.d(TAG, "createGroup onSuccess");
                mNeedCreateGroupAgain = false;
            }

            @Override
            public void onFailure(int reason) {
                Logger.d(TAG,"onFailure reason = {?}", reason);
                // A BUSY failure removes the current group and, whatever that outcome, flags a
                // retry for the next tick; other failure reasons set nothing.
                if (reason == WifiP2pManager.BUSY) {
                    WifiDirectConnectUtils.getInstance().removeGroup(new WifiP2pManager.ActionListener() {
                        @Override
                        public void onSuccess() {
                            mNeedCreateGroupAgain = true;
                        }

                        @Override
                        public void onFailure(int reason) {
                            mNeedCreateGroupAgain = true;
                        }
                    });
                }
            }
        });
    }

    private void requestConnectionInfo() {
        Logger.d(TAG, "requestConnectionInfo ");
        WifiDirectConnectUtils.getInstance().requestConnectionInfo(new WifiP2pManager.ConnectionInfoListener() {
            @Override
            public void onConnectionInfoAvailable(WifiP2pInfo info) {
                Logger.d(TAG, "onConnectionInfoAvailable = {?} ", info);
                if (info.groupFormed) {
                    WifiDirectConnectUtils.getInstance().requestGroupInfo(new WifiP2pManager.GroupInfoListener() {
                        @Override
                        public void onGroupInfoAvailable(WifiP2pGroup group) {
                            Logger.d(TAG, "onGroupInfoAvailable WifiP2pGroup {?}", group);
                            if (group == null) {
                                Logger.d(TAG, "onGroupInfoAvailable create Group error ");
                                return;
                            }
                            Logger.d(TAG, "onGroupInfoAvailable ssid = {?},pwd = {?}", group.getNetworkName(), group.getPassphrase());
                            Logger.d(TAG, "onGroupInfoAvailable last ssid = {?},pwd = {?}", mSSID, mPassword);

                            // For the first formed group mSSID is empty, so its credentials are
                            // stored and the group is removed, which causes a disconnect and a new
                            // createGroup. For the next group, equal credentials end the check
                            // with (6, 3); different ones clear persistent groups once and restart
                            // the comparison, and a second mismatch ends it with (6, 2).
                            if (mSSID.equals(group.getNetworkName()) && mPassword.equals(group.getPassphrase())) {
                                stopCheckOperateWithResult(6, 3);
                            } else {
                                if (!TextUtils.isEmpty(mSSID)) {
                                    if (!hasRemovePersistGroup) {
                                        WifiDirectConnectUtils.getInstance().removePersistentGroups();
                                        mSSID = "";
                                        mPassword = "";
                                        hasRemovePersistGroup = true;
                                    } else {
                                        stopCheckOperateWithResult(6, 2);
                                    }
                                } else {
                                    mSSID = group.getNetworkName();
                                    mPassword = group.getPassphrase();
                                }
                                removeGroup();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Any exception from unregistering is ignored and the field is cleared, so repeated calls do
     * nothing further.
     */
    private void unRegisterReceiver(Context context) {
        if (mReceiver != null) {
            try {
                context.unregisterReceiver(mReceiver);
            } catch (Exception e){

            }
            mReceiver = null;
        }
    }

    private void registerReceiver(Context context) {
        // At most one receiver is registered at a time.
        if (mReceiver == null) {
            mReceiver = new WifiStateReceiver();
            context.registerReceiver(mReceiver, mReceiver.getIntentFilter());
        }
    }

    public interface WifiDirectServerStateCheckerObserver {
        /**
         * @param state      待处理 WifiDirector 开启信息
         * @param serverType 服务类型
         */
        void onWifiDirectStateNotify(int state, int serverType);
    }

    /**
     * Inner class so it can drive the enclosing checker's probe and flags directly.
     */
    public class WifiStateReceiver extends BroadcastReceiver {

        public IntentFilter getIntentFilter() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            return intentFilter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            Logger.d(TAG, "onReceive {?}", intent);
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                // Wi-Fi off aborts the probe but keeps the receiver, so turning Wi-Fi on again
                // starts a fresh run.
                if (state == WifiManager.WIFI_STATE_DISABLED) {
                    interruptCheckOperate();
                } else if (state == WifiManager.WIFI_STATE_ENABLED) {
                    startWifiDirectCheck();
                }
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                // Scan results count only during an active probe and in stages 2 or 4, and the
                // first non-empty list sets mHasScanResult once per run.
                if (!beingChecking) {
                    return;
                }
                if (mHasScanResult) {
                    return;
                }
                if (checkState == 2 || checkState == 4) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    List<ScanResult> scanResults = wifiManager.getScanResults();
                    Logger.d(TAG, "scanResults = {?}", scanResults);
                    if (scanResults != null && !scanResults.isEmpty()) {
                        mHasScanResult = true;
                    }
                }
            }
        }
    }
}
