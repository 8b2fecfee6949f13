package com.amap.bundle.location.subprocess;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.amap.location.sdk.fusion.LocationServiceBinder;
import com.amap.location.sdkh.AmapLocationService;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.support.AmapContext;

/**
 * The service that keeps the location engine running in its own process: it starts the engine
 * when created and stops it when destroyed. Binding it gives the location service's binder, which
 * hosts the fusion engine on the work looper.
 */
public class AmapLocationSubService extends Service {

    private LocationServiceBinder mBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        AmapLocationService.getInstance().init(getApplicationContext(), LocationGlobal.getConfig(), false, true);
        AmapLocationService.getInstance().start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public synchronized IBinder onBind(Intent intent) {
        if (mBinder == null) {
            mBinder = new LocationServiceBinder((Looper) AmapContext.getWorkLooper().getAndroidLooperObject());
        }
        return mBinder;
    }

    @Override
    public void onDestroy() {
        if (mBinder != null) {
            mBinder.destroy();
        }
        AmapLocationService.getInstance().stop();
        super.onDestroy();
    }
}
