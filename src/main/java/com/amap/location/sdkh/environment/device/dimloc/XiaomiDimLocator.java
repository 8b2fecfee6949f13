/*
 * Tracks MIUI's approximate-location state and the accuracy it reports for this app, on builds
 * whose MIUI UI version code is at least 11 and when bit 0b1 of the "dim" cloud mask is set.
 * update() calls the content provider at SDK_URI and hands it a Binder callback; the answer
 * arrives later in sMessenger.send(), which sets sOnDim and sRealAccuracy. isDim() and
 * getRealAccuracy() only read those fields, so their values lag behind until a callback has run.
 */
package com.amap.location.sdkh.environment.device.dimloc;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.CloudHelper;
import com.amap.location.sdkh.base.tools.log.LogUtils;

import java.lang.reflect.Method;

public class XiaomiDimLocator {
    private static final String TAG = "XiaomiDimLocator";
    private static boolean sOnDim;
    /**
     * Stays 10000 until the first callback; after that it holds the reported accuracy, or -1 if
     * the message had no key_accuracy.
     */
    private static double sRealAccuracy = 10000;
    private static boolean sEnable = true;
    private static final int DEFAULT_XIAOMI_DIM = 0b1;
    private static final boolean IS_V12_5_BUILD;
    private static final Uri SDK_URI = Uri.parse("content://com.lbe.security.miui.autostartmgr");
    private static ContentResolver sResolver;
    private static Bundle sParamBundle;

    static {
        int ui_version_code = 0;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method invoke = cls.getDeclaredMethod("getInt", String.class, int.class);
            // android.os.SystemProperties is a hidden API, so getInt is reached by reflection; the
            // property defaults to 0 when absent.
            ui_version_code = (int) invoke.invoke(cls, "ro.miui.ui.version.code", 0);
            int cityBits = CloudHelper.getInstance().getCloud("dim", 0b1111);
            sEnable = (cityBits & DEFAULT_XIAOMI_DIM) == DEFAULT_XIAOMI_DIM;
        } catch (Exception e) {
            LogUtils.d(e);
        }
        IS_V12_5_BUILD = ui_version_code >= 11;
    }

    public static float getRealAccuracy() {
        if (!isEnable()) {
            return 10000;
        }
        return (float) sRealAccuracy;
    }

    public static boolean isDim() {
        if (!isEnable()) {
            return false;
        }
        return sOnDim;
    }

    public static boolean isEnable() {
        try {
            return IS_V12_5_BUILD
                    && sEnable;
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
        return false;
    }

    public static void update() {
        if (!isEnable()) {
            return;
        }
        if (sResolver == null) {
            sResolver = LocationContext.getContext().getContentResolver();
        }
        // Built once and reused, carrying the callback binder on every call.
        if (sParamBundle == null) {
            sParamBundle = new Bundle();
            sParamBundle.putBinder("callback", sMessenger.asBinder());
        }
        // call() does not return the state; only the callback delivers it.
        try {
            //结果通过callback回调到sMessenger
            sResolver.call(SDK_URI, "queryLocationState", null, sParamBundle);
        } catch (IllegalArgumentException e) {
            LogUtils.d(e);
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
    }

    private static IMessenger sMessenger = new IMessenger.Stub() {
        public void send(Message msg) {
            // An arg1 of 1 means approximate location is on; any other value means off.
            sOnDim = (msg.arg1 == 1);
            // The accuracy is read as an int and widened to double; latitude and longitude are
            // read only for the debug log.
            sRealAccuracy = msg.getData().getInt("key_accuracy", -1);
            if (LocationGlobal.DEBUG) {
                LogUtils.d(TAG, "模糊定位状态：" + msg.arg1 + "," + msg.getData().getDouble("key_latitude", -1)
                        + "," + msg.getData().getDouble("key_longitude", -1) + "," + msg.getData().getInt("key_accuracy", -1));
            }
        }
    };

    public interface IMessenger extends IInterface {
        void send(Message msg) throws RemoteException;

        /**
         * Binder-side skeleton that unmarshals incoming send transactions and forwards each to
         * send() on the Binder thread that received it.
         */
        abstract class Stub extends Binder implements XiaomiDimLocator.IMessenger {
            private static final String DESCRIPTOR = "com.android.internal.app.IMessenger";
            static final int TRANSACTION_send = (IBinder.FIRST_CALL_TRANSACTION + 0);

            public Stub() {
                // Registers this object under DESCRIPTOR so that an in-process queryLocalInterface
                // returns it directly.
                this.attachInterface(this, DESCRIPTOR);
            }

            public IBinder asBinder() {
                return this;
            }

            public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                switch (code) {
                    case INTERFACE_TRANSACTION:
                        reply.writeString(DESCRIPTOR);
                        return true;
                    case TRANSACTION_send:
                        // Rejects parcels whose interface token is not DESCRIPTOR; a nonzero int
                        // that follows marks a parcelled Message, and zero means null.
                        data.enforceInterface(DESCRIPTOR);
                        Message message;
                        if ((0 != data.readInt())) {
                            message = Message.CREATOR.createFromParcel(data);
                        } else {
                            message = null;
                        }
                        this.send(message);
                        return true;
                }
                // Unknown transaction codes fall back to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
