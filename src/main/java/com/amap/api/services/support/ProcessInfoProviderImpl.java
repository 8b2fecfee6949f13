/*
 * Process-wide singleton that holds one ProcessInfo and one SandboxInfo and returns those same
 * objects on every get, so all callers share them. initSandbox resolves the app's storage
 * directories from the application object and writes the storage directory's path into
 * sandboxInfo.storagePath. Until it runs, getSandboxInfo returns the SandboxInfo as constructed.
 */
package com.amap.api.services.support;

import com.amap.main.api.ProcessInfo;
import com.valdevia.global.AMapAppGlobal;

import java.io.File;

import unnamed.ProcessInfoProvider;

public class ProcessInfoProviderImpl implements ProcessInfoProvider {
    // 沙盒目录信息
    public final SandboxInfo sandboxInfo = new SandboxInfo();
    // 单例
    public static volatile ProcessInfoProviderImpl instance;
    public final ProcessInfo processInfo = new ProcessInfo();

    /**
     * Uses double-checked locking. The unlocked check skips the lock once the instance exists, and
     * the locked recheck stops two threads that both saw null from building two instances. The
     * volatile field publishes a fully constructed object.
     */
    public static ProcessInfoProviderImpl getInstance() {
        if (instance == null) {
            synchronized (ProcessInfoProviderImpl.class) {
                if (instance == null) {
                    instance = new ProcessInfoProviderImpl();
                }
            }
        }
        return instance;
    }

    public final void initSandbox() {
        File filesDir = AMapAppGlobal.getApplication().getFilesDir();
        File dataDir;

        // When getFilesDir returns null, the data directory falls back to /data/data/ plus the
        // package name; otherwise it is the parent of the files directory.
        if (filesDir != null) {
            dataDir = filesDir.getParentFile();
        } else {
            dataDir = new File("/data/data/" + AMapAppGlobal.getApplication().getPackageName());
        }

        File appDataDir = ExternalStorageUtil.getAppDataDir(AMapAppGlobal.getApplication());
        File internalDir = StoragePathUtil.getInternalStorageDir(AMapAppGlobal.getApplication());
        File storageDir = StoragePathUtil.getStorageDir(AMapAppGlobal.getApplication());
        File secondaryDir = StoragePathUtil.getSecondaryStorageDir(AMapAppGlobal.getApplication());
        File externalFilesDir = AMapAppGlobal.getApplication().getExternalFilesDir(null);

        SandboxInfo sandboxInfo = this.sandboxInfo;
        if (dataDir != null) {
            dataDir.getAbsolutePath();
        }
        sandboxInfo.getClass();
        SandboxInfo sandboxInfo2 = this.sandboxInfo;
        if (appDataDir != null) {
            appDataDir.getAbsolutePath();
        }
        sandboxInfo2.getClass();
        SandboxInfo sandboxInfo3 = this.sandboxInfo;
        internalDir.getAbsolutePath();
        sandboxInfo3.getClass();
        // storagePath comes from StoragePathUtil.getStorageDir, and a later call replaces it.
        this.sandboxInfo.storagePath = storageDir.getAbsolutePath();
        SandboxInfo sandboxInfo4 = this.sandboxInfo;
        if (secondaryDir != null) {
            secondaryDir.getAbsolutePath();
        }
        sandboxInfo4.getClass();
        SandboxInfo sandboxInfo5 = this.sandboxInfo;
        if (externalFilesDir != null) {
            externalFilesDir.getAbsolutePath();
        }
        sandboxInfo5.getClass();
    }

    @Override
    public final ProcessInfo getProcessInfo() {
        return this.processInfo;
    }

    public final SandboxInfo getSandboxInfo() {
        return this.sandboxInfo;
    }
}
