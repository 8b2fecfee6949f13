/*
 * Finds installed apps that are on a fixed supported-package list. getSupportedApps asks
 * AppListProvider for the installed apps, passes null to each app's setAppIcon, and keeps the apps
 * whose package is in SupportedPackageList. findHuaweiAutoApp scans that result for one package
 * name and copies the first match into a wrapper. The lazily built instance also holds four tasks,
 * which run AppListProvider's startup, refresh, scan and cleanup against the application.
 * Alongside them it holds a single-thread executor and two lists, and pendingList is copied under
 * a shared static lock.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import com.valdevia.global.AMapAppGlobal;
import com.autonavi.minimap.bundle.share.entity.SupportedAppInfoWrapper;
import com.huawei.maps.car.tasktransferkit.model.SupportedAppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SupportedAppFinder {
    public static SupportedAppFinder instance;
    public static final Object lock = new Object();
    public final ArrayList appList = new ArrayList<>();
    public final ArrayList pendingList = new ArrayList<>();
    /**
     * A single worker thread, so tasks submitted here run one at a time, in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final StartupTask startupTask = new StartupTask();
    public final RefreshTask refreshTask = new RefreshTask();
    public final ScanTask scanTask = new ScanTask();
    public final CleanupTask cleanupTask = new CleanupTask();

    public static final class StartupTask implements Runnable {
        @Override // java.lang.Runnable
        public final void run() {
            AppListProvider.startup(AMapAppGlobal.getApplication());
        }
    }

    public static final class RefreshTask implements Runnable {
        @Override // java.lang.Runnable
        public final void run() {
            AppListProvider.refresh(AMapAppGlobal.getApplication());
        }
    }

    public static final class ScanTask implements Runnable {
        @Override // java.lang.Runnable
        public final void run() {
            AppListProvider.scan(AMapAppGlobal.getApplication());
        }
    }

    public static final class CleanupTask implements Runnable {
        @Override // java.lang.Runnable
        public final void run() {
            AppListProvider.cleanup(AMapAppGlobal.getApplication());
        }
    }

    public static SupportedAppInfoWrapper findHuaweiAutoApp() {
        // Only the first app with the package is returned. If no supported app matches, the result
        // is null.
        for (SupportedAppInfo supportedAppInfo : (ArrayList<SupportedAppInfo>) getSupportedApps()) {
            if (TextUtils.equals(supportedAppInfo.packageName, "app.huawei.auto")) {
                SupportedAppInfoWrapper supportedAppInfoWrapper = new SupportedAppInfoWrapper();
                supportedAppInfoWrapper.appName = supportedAppInfo.appName;
                supportedAppInfoWrapper.activityName = supportedAppInfo.activityName;
                supportedAppInfoWrapper.appIcon = supportedAppInfo.appIcon;
                supportedAppInfoWrapper.packageName = supportedAppInfo.packageName;
                return supportedAppInfoWrapper;
            }
        }
        return null;
    }

    public static ArrayList getSupportedApps() {
        List apps = AppListProvider.queryApps(AMapAppGlobal.getApplication());
        ArrayList arrayList = new ArrayList();
        for (SupportedAppInfo supportedAppInfo : (List<SupportedAppInfo>) apps) {
            // Null entries from the provider are skipped instead of failing the loop.
            if (supportedAppInfo != null) {
                // This runs for every non-null app the provider returned, including ones the
                // package filter then drops.
                supportedAppInfo.setAppIcon(null);
                if (SupportedPackageList.packageNames.contains(supportedAppInfo.packageName)) {
                    arrayList.add(supportedAppInfo);
                }
            }
        }
        return arrayList;
    }

    /**
     * The synchronized static method already holds the class monitor, and the inner block takes it
     * again reentrantly. Either one alone makes the lazy creation happen once.
     */
    public static synchronized SupportedAppFinder getInstance() {
        SupportedAppFinder supportedAppFinder;
        synchronized (SupportedAppFinder.class) {
            if (instance == null) {
                instance = new SupportedAppFinder();
            }
            supportedAppFinder = instance;
        }
        return supportedAppFinder;
    }

    /**
     * Returns a fresh copy taken under the lock, so callers can iterate it without holding the
     * lock.
     */
    public final ArrayList copyPendingList() {
        synchronized (lock) {
            ArrayList arrayList = new ArrayList<>();
            arrayList.addAll(this.pendingList);
            return arrayList;
        }
    }
}
