/*
 * Persists an identifier string, encrypted and encoded, to any mix of system settings, a file and
 * private shared preferences, chosen by bit flags. A lazily created singleton holds the
 * application context, and a Handler that keeps only a weak reference to it can feed saveData from
 * messages. saveData never does the work on the main thread; it hands the work to a
 * DeviceIdSaveThread.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public final class DeviceIdStore {

    public static final String prefsName;
    public static DeviceIdStore instance;
    public String storageKey;
    public final Context context;

    static {
        // Name of the shared preferences file used by mode bit 256, decoded once at class load.
        prefsName = Base64Codec.decode("SU2hhcmVkUHJlZmVyZW5jZUFkaXU");
    }
    public DeviceIdStore(Context context2) {
        context = context2.getApplicationContext();
        // A Handler needs a looper, so threads without one fall back to the main looper.
        if (Looper.myLooper() == null) {
            new WeakHandler(Looper.getMainLooper(), this);
        } else {
            new WeakHandler(this);
        }
    }

    /**
     * Double-checked creation; the first caller's context sets the stored application context.
     */
    public static DeviceIdStore getInstance(Context context2) {
        if (instance == null) {
            synchronized (DeviceIdStore.class) {
                if (instance == null) {
                    instance = new DeviceIdStore(context2);
                }
            }
        }
        return instance;
    }

    public static final class WeakHandler extends Handler {
        public final WeakReference<DeviceIdStore> reference;

        public WeakHandler(DeviceIdStore target) {
            this.reference = new WeakReference<>(target);
        }

        public WeakHandler(Looper looper, DeviceIdStore target) {
            super(looper);
            this.reference = new WeakReference<>(target);
        }

        @Override
        public final void handleMessage(Message message) {
            DeviceIdStore store = this.reference.get();
            if (store != null && message != null && message.obj != null) {
                store.saveData(message.what, (String) message.obj);
            }
        }
    }

    public final synchronized void saveData(int mode, String value) {
        // Calls on the main thread start a DeviceIdSaveThread with the same value and mode and
        // return at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            DeviceIdSaveThread thread = new DeviceIdSaveThread(this, value, mode);
            thread.start();
            return;
        }
        String finalValue = null;
        try {
            // Any failure while encrypting or encoding leaves finalValue null, and then nothing is
            // written anywhere.
            finalValue = StringEncoder.encode(ByteCipher.encrypt(value.getBytes("UTF-8")));
        } catch (Throwable th) {
        }
        if (!TextUtils.isEmpty(finalValue)) {
            // Each bit selects one target on its own; mode 273 (1 + 16 + 256) writes all three,
            // and mode 17 skips shared preferences. Exceptions from the settings write are dropped
            // so the other targets still run.
            if ((mode & 1) > 0) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Settings.System.putString(this.context.getContentResolver(), this.storageKey, finalValue);
                    } else {
                        Settings.System.putString(this.context.getContentResolver(), this.storageKey, finalValue);
                    }
                } catch (Exception e) {
                }
            }
            if ((mode & 16) > 0) {
                AdiuFileStore.writeAdiuFile(this.context, this.storageKey, finalValue);
            }
            if ((mode & 256) > 0) {
                SharedPreferences.Editor edit = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
                edit.putString(this.storageKey, finalValue);
                // apply writes to disk asynchronously; commit, used only below API 9, blocks until
                // written.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    edit.apply();
                } else {
                    edit.commit();
                }
            }
        }
    }
}
