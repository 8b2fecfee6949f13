package com.autonavi.link.connect.direct.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;

import com.autonavi.link.connect.direct.receiver.DirectActionListener;
import com.autonavi.link.utils.Logger;

import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The link's access to Wi-Fi P2P: one channel of the WifiP2pManager, the P2P broadcasts handed on
 * to the registered DirectActionListeners while initialized, and the P2P operations. A call
 * without a channel fails its listener with WifiP2pManager.BUSY.
 */
public final class WifiDirectConnectUtils {
    private static final String TAG = "WifiDirectConnectUtils";
    /** The persistent groups that removePersistentGroups clears, by network id. */
    private static final int MAX_PERSISTENT_GROUPS = 32;
    private static final WifiDirectConnectUtils INSTANCE = new WifiDirectConnectUtils();

    private final CopyOnWriteArrayList<DirectActionListener> mListeners = new CopyOnWriteArrayList<>();
    private Context mContext;
    private WifiP2pManager mManager;
    private WifiP2pManager.Channel mChannel;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            for (DirectActionListener listener : mListeners) {
                if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
                    listener.onP2pStateChangedAction(intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE,
                            WifiP2pManager.WIFI_P2P_STATE_DISABLED));
                } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
                    listener.onPeersChangedAction((WifiP2pDeviceList) intent.getParcelableExtra(
                            WifiP2pManager.EXTRA_P2P_DEVICE_LIST));
                } else if (WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION.equals(action)) {
                    listener.onP2pDiscoveryChangedAction(intent.getIntExtra(WifiP2pManager.EXTRA_DISCOVERY_STATE,
                            WifiP2pManager.WIFI_P2P_DISCOVERY_STOPPED));
                } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
                    NetworkInfo info = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                    if (info != null) {
                        listener.onConnectionInfoChangedAction(info);
                    }
                } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
                    WifiP2pDevice device = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
                    if (device != null) {
                        listener.onThisDeviceChangedAction(device);
                    }
                }
            }
        }
    };

    private WifiDirectConnectUtils() {
    }

    public static WifiDirectConnectUtils getInstance() {
        return INSTANCE;
    }

    public void registerDirectActionListener(DirectActionListener listener) {
        if (listener != null) {
            mListeners.addIfAbsent(listener);
        }
    }

    public void unRegisterDirectActionListener(DirectActionListener listener) {
        mListeners.remove(listener);
    }

    public synchronized void init(Context context) {
        if (mChannel != null) {
            return;
        }
        mContext = context.getApplicationContext();
        mManager = (WifiP2pManager) mContext.getSystemService(Context.WIFI_P2P_SERVICE);
        if (mManager == null) {
            Logger.d(TAG, "no wifi p2p on this device");
            return;
        }
        mChannel = mManager.initialize(mContext, Looper.getMainLooper(), null);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        mContext.registerReceiver(mReceiver, filter);
    }

    public synchronized void unInit() {
        if (mChannel == null) {
            return;
        }
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
        mChannel.close();
        mChannel = null;
    }

    public synchronized boolean isInit() {
        return mChannel != null;
    }

    private boolean ready(WifiP2pManager.ActionListener listener) {
        if (mChannel != null) {
            return true;
        }
        if (listener != null) {
            listener.onFailure(WifiP2pManager.BUSY);
        }
        return false;
    }

    public void discoverPeers(WifiP2pManager.ActionListener listener) {
        if (ready(listener)) {
            mManager.discoverPeers(mChannel, listener);
        }
    }

    public void stopPeerDiscovery(WifiP2pManager.ActionListener listener) {
        if (ready(listener)) {
            mManager.stopPeerDiscovery(mChannel, listener);
        }
    }

    public void createGroup(WifiP2pManager.ActionListener listener) {
        if (ready(listener)) {
            mManager.createGroup(mChannel, listener);
        }
    }

    public void removeGroup(WifiP2pManager.ActionListener listener) {
        if (ready(listener)) {
            mManager.removeGroup(mChannel, listener);
        }
    }

    public void requestConnectionInfo(WifiP2pManager.ConnectionInfoListener listener) {
        if (mChannel != null) {
            mManager.requestConnectionInfo(mChannel, listener);
        }
    }

    public void requestGroupInfo(WifiP2pManager.GroupInfoListener listener) {
        if (mChannel != null) {
            mManager.requestGroupInfo(mChannel, listener);
        }
    }

    /**
     * Renames this device as its P2P peers see it, through the platform's setDeviceName (not
     * public API); where it can't be called the listener fails with WifiP2pManager.ERROR.
     */
    public void changeDeviceName(String name, WifiP2pManager.ActionListener listener) {
        if (!ready(listener)) {
            return;
        }
        try {
            Method method = WifiP2pManager.class.getMethod("setDeviceName", WifiP2pManager.Channel.class,
                    String.class, WifiP2pManager.ActionListener.class);
            method.invoke(mManager, mChannel, name, listener);
        } catch (Exception e) {
            Logger.e(TAG, "setDeviceName failed", e);
            if (listener != null) {
                listener.onFailure(WifiP2pManager.ERROR);
            }
        }
    }

    /**
     * Forgets the remembered P2P groups, so the next group is made afresh, through the platform's
     * deletePersistentGroup (not public API).
     */
    public void removePersistentGroups() {
        if (mChannel == null) {
            return;
        }
        try {
            Method method = WifiP2pManager.class.getMethod("deletePersistentGroup", WifiP2pManager.Channel.class,
                    int.class, WifiP2pManager.ActionListener.class);
            for (int netId = 0; netId < MAX_PERSISTENT_GROUPS; netId++) {
                method.invoke(mManager, mChannel, netId, null);
            }
        } catch (Exception e) {
            Logger.e(TAG, "deletePersistentGroup failed", e);
        }
    }
}
