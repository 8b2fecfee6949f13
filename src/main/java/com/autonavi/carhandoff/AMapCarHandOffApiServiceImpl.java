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
        // Read without holding CarHandOffManager.f, unlike the connected flag.
        return CarHandOffManager.getInstance().d;
    }

    @Override
    public final boolean isCarHandoffConnected() {
        CarHandOffManager instance = CarHandOffManager.getInstance();
        // The connected flag is read and written under the shared lock CarHandOffManager.f.
        synchronized (CarHandOffManager.f) {
            return instance.c;
        }
    }

    @Override
    public final boolean isExitHandOffListener() {
        return CarHandOffManager.getInstance().a();
    }

    @Override
    public final boolean notifyCarHandOffEvent(int i, int i2) {
        // Result and meaning come from CarHandOffManager.a(int, int).
        return CarHandOffManager.getInstance().a(i, i2);
    }

    @Override
    public final void registerCarHandOffListener(OnCarHandOffListener onCarHandOffListener) {
        CarHandOffManager instance = CarHandOffManager.getInstance();
        if (onCarHandOffListener != null) {
            synchronized (CarHandOffManager.f) {
                if (!instance.a.contains(onCarHandOffListener)) {
                    instance.a.add(onCarHandOffListener);
                }
                // Size becomes 1 only when the first listener arrives, so the proxy hears true
                // once per empty-to-nonempty change; a duplicate re-register while size is 1 fires
                // it again.
                if (instance.a.size() == 1) {
                    OnCarHandOffProxyCallback onCarHandOffProxyCallback = instance.b;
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
        // Sending runs on the dispatcher, so this returns before the data goes out.
        TaskScheduler.SchedulerHolder.INSTANCE.execute(new CarHandOffSendTask(instance, i2, str, str2, str3, i, i3));
    }

    @Override
    public final void setAMapHandOffIsReady(boolean z) {
        // Written without the CarHandOffManager.f lock.
        CarHandOffManager.getInstance().d = z;
    }

    @Override
    public final void setCarHandoffConnected(boolean z) {
        CarHandOffManager instance = CarHandOffManager.getInstance();
        synchronized (CarHandOffManager.f) {
            instance.c = z;
        }
    }

    @Override
    public final void setOnCarHandOffSendProxyCallback(OnCarHandOffProxyCallback onCarHandOffProxyCallback) {
        // Replaces any earlier proxy; later listener changes notify only this one.
        CarHandOffManager.getInstance().b = onCarHandOffProxyCallback;
    }

    @Override
    public final void unregisterCarHandOffListener(OnCarHandOffListener onCarHandOffListener) {
        CarHandOffManager instance = CarHandOffManager.getInstance();
        if (onCarHandOffListener != null) {
            synchronized (CarHandOffManager.f) {
                if (instance.a.contains(onCarHandOffListener)) {
                    instance.a.remove(onCarHandOffListener);
                }
                // Proxy hears false when the list is empty after the call, including when the
                // listener was never registered.
                if (instance.a.size() == 0) {
                    OnCarHandOffProxyCallback onCarHandOffProxyCallback = instance.b;
                    if (onCarHandOffProxyCallback != null) {
                        onCarHandOffProxyCallback.onExistStateChanged(false);
                    }
                }
            }
        }
    }
}
