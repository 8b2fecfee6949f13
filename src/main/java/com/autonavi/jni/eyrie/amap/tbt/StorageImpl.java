/*
 * IStorage implementation that reads and writes strings through LocalStorageHelper, using the
 * application from AdapterEnv. The holder class creates the single instance lazily, when
 * getInstance first touches it. Each call builds a fresh helper from the application and keyName,
 * then sets or gets key.
 */
package com.autonavi.jni.eyrie.amap.tbt;

import android.app.Application;

import com.autonavi.jni.cynetia.LocalStorageHelper;
import com.cynetia.navisdk.utils.AdapterEnv;

public class StorageImpl implements IStorage {
    public static StorageImpl getInstance() {
        return StorageImpl.SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        private static final StorageImpl INSTANCE = new StorageImpl();

        private SingletonHolder() {
        }
    }

    private StorageImpl() {

    }

    @Override
    public void putString(String keyName, String key, String value) {
        Application application = AdapterEnv.getApplication();
        // With no application available, the write is silently dropped.
        if (application != null) {
            LocalStorageHelper storageHelper = new LocalStorageHelper(application, keyName);
            storageHelper.setItem(key, value);
        }
    }

    @Override
    public String getString(String keyName, String key, String defValue) {
        // Starting from defValue means a missing application returns the caller's default.
        String value = defValue;
        Application application = AdapterEnv.getApplication();
        if (application != null) {
            LocalStorageHelper storageHelper = new LocalStorageHelper(application, keyName);
            value = storageHelper.getItem(key, defValue);
        }
        return value;
    }
}
