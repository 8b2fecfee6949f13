package com.amap.bundle.location.subprocess;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.location.sdkh.AmapLocationService;
import com.amap.location.sdkh.base.LocationGlobal;

/**
 * The service that keeps the location engine running in its own process: it starts the engine
 * when created and stops it when destroyed. It offers no binding.
 */
public class AmapLocationSubService extends Service {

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
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        AmapLocationService.getInstance().stop();
        super.onDestroy();
    }
}
