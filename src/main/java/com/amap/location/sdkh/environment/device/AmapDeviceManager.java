/*
 * Fans device-state events out to many listeners while holding a single registration with the
 * underlying provider. Whenever the listener set changes, the union of all listeners' action masks
 * is recomputed and the provider is re-registered with this object as its only listener. Provider
 * events come back through onChange and are posted to every wrapper, which drops the ones its
 * listener did not ask for. Queries such as network type or screen state go straight to the
 * provider.
 */
package com.amap.location.sdkh.environment.device;

import android.os.Looper;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.common.dispatch.Dispatcher;
import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.tools.common.DataTypeUtils;

import org.json.JSONObject;

public class AmapDeviceManager extends Dispatcher<DeviceListener> implements IDeviceManager, DeviceListener {

    public static final int MSG_STATE_CHANGED = 1;

    /**
     * The single provider instance; it keeps one listener, and that listener is always this
     * manager.
     */
    private final IDeviceManager mProvider = new DeviceProvider();

    /**
     * Mask used at the previous registration, compared with the new union so that an unchanged
     * mask does not trigger a re-registration.
     */
    private long mLastActions = 0;

    private long mCurrentActions = 0;

    @Override
    public ListenerWrapper<DeviceListener> newListenInstance(DeviceListener listener, Looper looper) {
        return new DeviceListenerWrapper(listener, looper);
    }

    @Override
    public void onListenChanged() {
        mCurrentActions = getCurrentActions();
        // Registration is redone when some listener wants events and either nothing is started or
        // the mask differs; e.g. listeners wanting 1 and 32 give 33, and adding a third that wants
        // 32 leaves 33, so nothing is re-registered.
        if (mCurrentActions > 0 && (!mHasStart || mCurrentActions != mLastActions)) {
            mHasStart = mProvider.addStatusListener(this, LocationContext.getWorkLooper());
        } else if (mCurrentActions == 0) {
            mHasStart = false;
            mProvider.removeStatusListener(this);
        }
        mLastActions = mCurrentActions;
    }

    @Override
    public void onChange(long action, JSONObject jsonObject) {
        // Message arguments are ints, so the 64-bit action travels as two ints that
        // DeviceListenerWrapper rejoins with DataTypeUtils.getLong.
        int[] params = DataTypeUtils.parseInt(action);
        callback(MSG_STATE_CHANGED, params[0], params[1], jsonObject);
    }

    @Override
    public long getAction() {
        // Returns the union mask, which the provider reads to choose the broadcasts it registers
        // for.
        return mCurrentActions;
    }

    private long getCurrentActions() {
        long cuAction = 0;
        for (DeviceListener listener : getListeners()) {
            cuAction |= listener.getAction();
        }
        return cuAction;
    }

    @Override
    public boolean addStatusListener(DeviceListener listener, Looper looper) {
        return addListener(listener, looper);
    }

    @Override
    public boolean removeStatusListener(DeviceListener listener) {
        return removeListener(listener);
    }

    @Override
    public int getNetworkCoarseType() {
        return mProvider.getNetworkCoarseType();
    }

    @Override
    public int getNetworkFineType() {
        return mProvider.getNetworkFineType();
    }

    @Override
    public int getNetworkType() {
        return mProvider.getNetworkType();
    }

    @Override
    public int getProcessImportance() {
        return mProvider.getProcessImportance();
    }

    @Override
    public boolean isActiveNetworkMetered() {
        return mProvider.isActiveNetworkMetered();
    }

    @Override
    public boolean isAirplaneModeOn() {
        return mProvider.isAirplaneModeOn();
    }

    @Override
    public boolean isBadNetwork() {
        return mProvider.isBadNetwork();
    }

    @Override
    public boolean isLocationDim() {
        return mProvider.isLocationDim();
    }

    @Override
    public boolean isLocationOn() {
        return mProvider.isLocationOn();
    }

    @Override
    public boolean isScreenOn() {
        return mProvider.isScreenOn();
    }
}
