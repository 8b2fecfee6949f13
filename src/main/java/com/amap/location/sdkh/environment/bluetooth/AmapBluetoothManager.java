/*
 * Fans Bluetooth scan results from one shared BluetoothProvider out to many client listeners, each
 * held in a per-listener wrapper created with its looper. For ordinary listeners, the manager
 * registers itself with the provider and reports the OR of all client source masks. It registers
 * again only when that mask changes. iBeacon clients go through the inner AmapIBeaconManager,
 * which keeps a single provider subscription at the smallest client interval. While that
 * subscription is wanted, it also watches device status code 256 and re-subscribes on a Bluetooth
 * mode change. Results from both paths are re-posted with callback as MSG_BLUETOOTH_CHANGED, and
 * other queries pass straight to the provider.
 */
package com.amap.location.sdkh.environment.bluetooth;

import android.os.Looper;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.dispatch.Dispatcher;
import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.type.bluetooth.AmapBluetooth;
import com.amap.location.sdkh.environment.device.DeviceListener;

import java.util.List;

import org.json.JSONObject;

public class AmapBluetoothManager extends Dispatcher<AmapBluetoothListener>
        implements IBluetoothManager, AmapBluetoothListener {

    private static final String TAG = "bluemgr";

    /**
     * mLastScanType keeps the mask from the previous onListenChanged so that a change can be
     * detected; mCurrentScanType is also the type this manager reports for itself.
     */
    private int mLastScanType = 0;
    private int mCurrentScanType = 0;

    public static final int MSG_BLUETOOTH_CHANGED = 1;

    /**
     * Single provider; both this manager's own listener and the iBeacon subscription register on
     * it.
     */
    private final IBluetoothManager mProvider = new BluetoothProvider();

    private final AmapIBeaconManager mAmapIBeaconManager = new AmapIBeaconManager();

    private final BluetoothModeChangedReceiver mBluetoothModeChangedReceiver = new BluetoothModeChangedReceiver();

    public class AmapIBeaconManager extends Dispatcher<AmapIBeaconListener> {

        /**
         * Smallest interval asked for by current iBeacon clients; it is Long.MAX_VALUE while
         * nothing is subscribed.
         */
        private long mInterval = Long.MAX_VALUE;

        /**
         * True once the provider has accepted the iBeacon subscription.
         */
        private boolean mOnWork = false;

        private AmapIBeaconManager() {
        }

        /**
         * needRegister is true for client list changes and false for a Bluetooth mode change. Only
         * the true case adds or removes the mode-change receiver, and only it may skip work when
         * nothing has changed.
         */
        private void onListenChangedInner(boolean needRegister) {
            int size = getSize();

            if (LocationGlobal.DEBUG) {
                LogUtils.d(TAG, "onListenChangedInner, needAdd:" + needRegister + ", size:" + size);
            }

            if (size <= 0) {
                // No clients and nothing subscribed leaves nothing to undo. A mode change with no
                // clients still falls through to a removal.
                if (needRegister && !mOnWork) {
                    return;
                }

                mProvider.removeIBeaconUpdate(mAmapIBeaconListener);
                mInterval = Long.MAX_VALUE;

                if (needRegister) {
                    mBluetoothModeChangedReceiver.remove();
                }

                if (LocationGlobal.DEBUG) {
                    LogUtils.d(TAG, "removeIBeaconUpdate");
                }
                mOnWork = false;
                return;
            }

            // Example: clients asking for 1000 and 5000 give a minInterval of 1000.
            long minInterval = Long.MAX_VALUE;
            for (AmapIBeaconListener listener : getListeners()) {
                minInterval = Math.min(minInterval, listener.getInterval());
            }

            if (LocationGlobal.DEBUG) {
                LogUtils.d(TAG, "onListenChangedInner, mOnWork:" + mOnWork + ", interval:" + minInterval
                        + ", mInterval:" + mInterval);
            }

            // With the same interval and a running subscription, the current subscription is kept.
            // A mode change never takes this shortcut, so it always re-subscribes.
            if (needRegister && mOnWork && minInterval == mInterval) {
                return;
            }

            // Set before requesting, because mAmapIBeaconListener.getInterval returns this field.
            mInterval = minInterval;

            // Removed first so that the listener is requested anew with the updated interval.
            mProvider.removeIBeaconUpdate(mAmapIBeaconListener);
            mOnWork = mProvider.requestIBeaconUpdate(mAmapIBeaconListener, LocationContext.getWorkLooper());
            if (needRegister) {
                mBluetoothModeChangedReceiver.add();
            }

            if (LocationGlobal.DEBUG) {
                LogUtils.d(TAG, "requestIBeaconUpdate, mOnWork:" + mOnWork);
            }

        }

        /**
         * The one listener registered with the provider for all iBeacon clients. Its results go
         * out through this dispatcher's wrappers, and it reports the BLE source bit (2).
         */
        private AmapIBeaconListener mAmapIBeaconListener = new AmapIBeaconListener() {

            @Override
            public long getInterval() {
                return mInterval;
            }

            @Override
            public void onBluetoothChanged(int type, List<AmapBluetooth> scanResults) {
                callback(MSG_BLUETOOTH_CHANGED, type, 0, scanResults);
            }

            @Override
            public int getBluetoothType() {
                return SOURCE_BLE_BLUETOOTH_TYPE;
            }

        };

        @Override
        public void onListenChanged() {
            onListenChangedInner(true);
        }

        public boolean removeIBeaconUpdate(AmapIBeaconListener listener) {
            return removeListener(listener);
        }

        public boolean requestIBeaconUpdate(AmapIBeaconListener listener, Looper looper) {
            return addListener(listener, looper);
        }

        @Override
        public ListenerWrapper<AmapIBeaconListener> newListenInstance(AmapIBeaconListener listener,
                Looper looper) {
            return new IBeaconListenerWrapper(listener, looper);
        }

    }

    /**
     * Added only while iBeacon updates are wanted. It filters device changes to code 256 and then
     * re-runs the iBeacon subscription without touching its own registration.
     */
    public class BluetoothModeChangedReceiver implements DeviceListener {

        /**
         * Guards add and remove, so the status listener is not added twice or removed when absent.
         */
        private boolean start;

        private BluetoothModeChangedReceiver() {
        }

        @Override
        public long getAction() {
            return 256L;
        }

        @Override
        public void onChange(long deviceChange, JSONObject msg) {
            if (deviceChange != 256L) {
                return;
            }

            LogUtils.i(TAG, "bluetooth mode change");
            mAmapIBeaconManager.onListenChangedInner(false);

        }

        public void add() {
            if (start) {
                return;
            }

            LocationContext.getSignal().getDevice().addStatusListener(this, LocationContext.getWorkLooper());
            start = true;

        }

        public void remove() {
            if (!start) {
                return;
            }

            LocationContext.getSignal().getDevice().removeStatusListener(this);
            start = false;
        }
    }

    // dispatch
    @Override
    public ListenerWrapper<AmapBluetoothListener> newListenInstance(AmapBluetoothListener listener,
            Looper looper) {
        return new BluetoothListenerWrapper(listener, looper);
    }

    @Override
    public void onBluetoothChanged(int type, List<AmapBluetooth> scanResults) {
        callback(MSG_BLUETOOTH_CHANGED, type, 0, scanResults);
    }

    @Override
    public void onListenChanged() {
        // OR of all client masks; for example, a classic (1) client and a bonded (4) client give
        // 5.
        mCurrentScanType = getCurrentType();

        // Registers when there is demand and either nothing is running or the mask changed, for
        // example going from 1 to 3 after a BLE client joins. A nonzero, unchanged mask that is
        // already running does nothing.
        if (mCurrentScanType > 0 && (!mHasStart || mCurrentScanType != mLastScanType)) {
            mHasStart = mProvider.addBluetoothChangedListener(this, LocationContext.getWorkLooper());
        } else if (mCurrentScanType == 0) {
            mHasStart = false;
            mProvider.removeBluetoothChangedListener(this);
        }

        mLastScanType = mCurrentScanType;

        // The iBeacon subscription is re-evaluated on every change here as well.
        mAmapIBeaconManager.onListenChanged();
    }

    private int getCurrentType() {
        int ret = 0;
        for (AmapBluetoothListener listener : getListeners()) {
            ret |= listener.getBluetoothType();
        }
        return ret;
    }

    @Override
    public boolean addBluetoothChangedListener(AmapBluetoothListener listener, Looper looper) {
        return addListener(listener, looper);
    }

    @Override
    public boolean removeBluetoothChangedListener(AmapBluetoothListener listener) {
        return removeListener(listener);
    }

    @Override
    public List<AmapBluetooth> getClassicBluetoothNow(int timeout) {
        return mProvider.getClassicBluetoothNow(timeout);
    }

    @Override
    public List<AmapBluetooth> getBondBluetooth() {
        return mProvider.getBondBluetooth();
    }

    @Override
    public boolean isSupportBle() {
        return mProvider.isSupportBle();
    }

    /**
     * iBeacon requests go to the inner dispatcher rather than the provider, so all clients share
     * one provider subscription.
     */
    @Override
    public boolean removeIBeaconUpdate(AmapIBeaconListener listener) {
        return mAmapIBeaconManager.removeIBeaconUpdate(listener);
    }

    @Override
    public List<AmapBluetooth> getIBeaconNow(int timeout) {
        return mProvider.getIBeaconNow(timeout);

    }

    /**
     * The manager registers itself with the provider, so this combined client mask is the type it
     * reports there.
     */
    @Override
    public int getBluetoothType() {
        return mCurrentScanType;
    }

    @Override
    public boolean requestIBeaconUpdate(AmapIBeaconListener listener, Looper looper) {
        return mAmapIBeaconManager.requestIBeaconUpdate(listener, looper);
    }

    @Override
    public boolean isBluetoothEnable() {
        return mProvider.isBluetoothEnable();
    }

    @Override
    public boolean hasBluetoothPermission() {
        return mProvider.hasBluetoothPermission();
    }

    @Override
    public boolean isBluetoothOn() {
        return mProvider.isBluetoothOn();
    }

    @Override
    public boolean startScan(int type) {
        return mProvider.startScan(type);
    }

    @Override
    public boolean stopScan(int type) {
        return mProvider.stopScan(type);
    }

}
