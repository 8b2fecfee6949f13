/*
 * Implements the car hand-off service by reading and changing state on the CarHandOffManager
 * singleton. In this class the connected flag and the listener list are touched only inside
 * synchronized blocks on CarHandOffManager.LOCK, while the ready flag and the proxy callback are
 * plain field accesses. Registration reports listener presence to the proxy callback: true when
 * one listener is left after a register, false when none is left after an unregister. Sending is
 * queued on the TaskScheduler executor, so sendCarHandOffData returns before any data goes out.
 */
package com.autonavi.carhandoff;

import com.amap.api.services.support.CarHandOffSendTask;
import com.amap.api.services.support.CarHandOffManager;
import com.autonavi.annotation.BundleInterface;
import com.autonavi.minimap.bundle.share.api.IAMapCarHandOffApiService;
import com.autonavi.minimap.bundle.share.api.OnCarHandOffListener;
import com.autonavi.minimap.bundle.share.api.OnCarHandOffProxyCallback;

import unnamed.TaskScheduler;

@BundleInterface(IAMapCarHandOffApiService.class)
public class AMapCarHandOffApiServiceImpl implements IAMapCarHandOffApiService {

    @Override
    public final boolean isAMapHandOffReady() {
        // Read without holding CarHandOffManager.LOCK, unlike the connected flag.
        return CarHandOffManager.getInstance().ready;
    }

    @Override
    public final boolean isCarHandoffConnected() {
        CarHandOffManager instance = CarHandOffManager.getInstance();
        // The connected flag is read and written under the shared lock CarHandOffManager.LOCK.
        synchronized (CarHandOffManager.LOCK) {
            return instance.connected;
        }
    }

    @Override
    public final boolean isExitHandOffListener() {
        return CarHandOffManager.getInstance().hasListeners();
    }

    @Override
    public final boolean notifyCarHandOffEvent(int i, int i2) {
        // Result and meaning come from CarHandOffManager.dispatchHandOff(int, int).
        return CarHandOffManager.getInstance().dispatchHandOff(i, i2);
    }

    @Override
    public final void registerCarHandOffListener(OnCarHandOffListener onCarHandOffListener) {
        CarHandOffManager instance = CarHandOffManager.getInstance();
        // A null listener is ignored: no lock is taken and the proxy callback is not told
        // anything.
        if (onCarHandOffListener != null) {
            synchronized (CarHandOffManager.LOCK) {
                // The contains check keeps each listener in the list at most once, so registering
                // it twice adds no duplicate.
                if (!instance.handOffListeners.contains(onCarHandOffListener)) {
                    instance.handOffListeners.add(onCarHandOffListener);
                }
                // Example: registering into an empty list gives size 1 and fires
                // onExistStateChanged(true); a second, different listener gives size 2 and fires
                // nothing. Registering the sole listener again leaves size 1, so true is reported
                // again.
                if (instance.handOffListeners.size() == 1) {
                    // The proxy callback is read into a local and null-checked; with no proxy set,
                    // the change in listener count is not reported.
                    OnCarHandOffProxyCallback onCarHandOffProxyCallback = instance.proxyCallback;
                    if (onCarHandOffProxyCallback != null) {
                        onCarHandOffProxyCallback.onExistStateChanged(true);
                    }
                }
            }
        }
    }

    @Override
    public final void sendCarHandOffData(int i, int i2, String str, String str2, String str3, int i3) {
        CarHandOffManager instance = CarHandOffManager.getInstance();
        // Arguments are reordered for the task: i2 and the three strings come first, then i and
        // i3. The task runs later on the executor, so this call does not wait for the send or its
        // result.
        TaskScheduler.SchedulerHolder.INSTANCE.execute(new CarHandOffSendTask(instance, i2, str, str2, str3, i, i3));
    }

    @Override
    public final void setAMapHandOffIsReady(boolean z) {
        // Written without the CarHandOffManager.LOCK lock.
        CarHandOffManager.getInstance().ready = z;
    }

    @Override
    public final void setCarHandoffConnected(boolean z) {
        CarHandOffManager instance = CarHandOffManager.getInstance();
        synchronized (CarHandOffManager.LOCK) {
            instance.connected = z;
        }
    }

    @Override
    public final void setOnCarHandOffSendProxyCallback(OnCarHandOffProxyCallback onCarHandOffProxyCallback) {
        // Assigned without CarHandOffManager.LOCK, while register and unregister read it inside
        // that lock.
        CarHandOffManager.getInstance().proxyCallback = onCarHandOffProxyCallback;
    }

    @Override
    public final void unregisterCarHandOffListener(OnCarHandOffListener onCarHandOffListener) {
        CarHandOffManager instance = CarHandOffManager.getInstance();
        if (onCarHandOffListener != null) {
            synchronized (CarHandOffManager.LOCK) {
                // Removing a listener that is not registered changes nothing in the list.
                if (instance.handOffListeners.contains(onCarHandOffListener)) {
                    instance.handOffListeners.remove(onCarHandOffListener);
                }
                // Fires false whenever the list is empty after the call, including when it was
                // empty already, for example unregistering an unknown listener while none are
                // registered.
                if (instance.handOffListeners.size() == 0) {
                    OnCarHandOffProxyCallback onCarHandOffProxyCallback = instance.proxyCallback;
                    if (onCarHandOffProxyCallback != null) {
                        onCarHandOffProxyCallback.onExistStateChanged(false);
                    }
                }
            }
        }
    }
}
