/*
 * Lazily reads the application's version name from PackageManager once and serves it from a single
 * shared VersionHolder. getVersionName builds the holder on its first call with double-checked
 * locking on the class, relying on the volatile instance field so other threads see a fully built
 * holder.
 */
package com.amap.api.services.support;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valdevia.global.AMapAppGlobal;

public final class AppVersionProvider {
    public static String getVersionName() {
        if (VersionHolder.instance == null) {
            synchronized (VersionHolder.class) {
                if (VersionHolder.instance == null) {
                    VersionHolder.instance = new VersionHolder();
                }
            }
        }
        return VersionHolder.instance.versionName;
    }

    public static final class VersionHolder {
        public String versionName;
        public static volatile VersionHolder instance;

        public VersionHolder() {
            // Starts empty so a failed package lookup leaves "" in place; a found package copies
            // whatever versionName it reports.
            this.versionName = "";
            PackageManager pm = AMapAppGlobal.getApplication().getPackageManager();
            try {
                PackageInfo version = pm.getPackageInfo(AMapAppGlobal.getApplication().getPackageName(), 0);
                if (version != null) {
                    this.versionName = version.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
