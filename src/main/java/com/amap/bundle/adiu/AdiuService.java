/*
 * Lazily created singleton that returns a device identifier string. In internal debug builds
 * getAdiu first returns a mock value stored in shared preferences, posting a toast once in the
 * main process. Otherwise it returns the override string when that is non-empty, and the stored
 * identifier when it is not. The config name is chosen once, at class load, from the
 * internal-package flag.
 */
package com.amap.bundle.adiu;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.AppGlobal;
import com.amap.AppInterfaces;
import com.amap.api.services.support.MockAdiuToast;
import com.amap.network.api.support.reachability.INetworkReachability;
import com.amap.network.api.support.reachability.INetworkStatusChangeListener;
import com.amap.network.api.support.reachability.NetworkStatus;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.common.utils.DebugConstant;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@KeepName
public class AdiuService {
    public static String adiuConfigName;
    public static volatile AdiuService instance;
    public volatile String adiu = "";
    public String cachedAdiuSource = null;
    public volatile String adiuOverride = "";
    public volatile boolean mockAdiuPosted = false;
    public final Application application;
    public final Object lock = new Object() {
    };
    /**
     * Removes itself from the reachability service on the first status change that finds the
     * network reachable; changes that leave the network unreachable keep it registered.
     */
    public final INetworkStatusChangeListener networkListener = new INetworkStatusChangeListener() {
        @Override
        public final void networkStatusChanged(NetworkStatus networkStatus, NetworkStatus networkStatus2) {
            INetworkReachability networkReachability = AppInterfaces.getNetworkReachability();
            if (networkReachability != null && networkReachability.isReachable()) {
                networkReachability.removeNetworkStatusChangeListener(AdiuService.this.networkListener);
            }
        }
    };
    public volatile String pendingAdiu = "";
    public int status = 0;

    static {
        if (DebugConstant.isInternalPackage) {
            adiuConfigName = "amap_device_adiu_test";
        } else {
            adiuConfigName = "amap_device_adiu";
        }
    }

    public AdiuService() {
        new ReentrantReadWriteLock();
        this.application = AMapAppGlobal.getApplication();
    }

    @Keep
    public static AdiuService getInstance() {
        // Double-checked locking: because the instance field is volatile, the unsynchronized first
        // check can skip the lock once the instance exists.
        if (instance == null) {
            synchronized (AdiuService.class) {
                if (instance == null) {
                    instance = new AdiuService();
                }
            }
        }
        return instance;
    }

    @Keep
    public String getAdiu() {
        String str;
        // The mock lookup yields null when no application is available, and a null or empty mock
        // falls through to the normal identifier.
        if (DebugConstant.DEBUG && DebugConstant.isInternalPackage) {
            if (this.application != null) {
                str = this.application.getSharedPreferences("mock_adiu_preferences", Context.MODE_PRIVATE).getString("mock_adiu_value", null);
            } else {
                str = null;
            }
            if (!TextUtils.isEmpty(str)) {
                // The toast goes to the main looper at most once per service, because this class
                // only ever sets mockAdiuPosted to true.
                if (AppGlobal.getProcessInfo().isMainProcess && !this.mockAdiuPosted) {
                    new Handler(Looper.getMainLooper()).post(new MockAdiuToast(this, str));
                    this.mockAdiuPosted = true;
                }
                return str;
            }
        }
        String str2 = this.adiu;
        // Example: adiu "A" with an empty override returns "A"; with an override of "B" it returns
        // "B".
        if (!TextUtils.isEmpty(this.adiuOverride)) {
            str2 = this.adiuOverride;
        }
        return str2;
    }
}
