package com.autonavi.minimap.sdk.base;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Process;

/**
 * Base of the services that other apps bind to. A call through the service's interface is only
 * let through for this app itself or an app signed with the same key.
 */
public abstract class AbsAMapSDKService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Whether the app of the calling uid may call the service's interface. */
    public boolean onAIDLMethodTransact(int callingUid) {
        if (callingUid == Process.myUid()) {
            return true;
        }
        return getPackageManager().checkSignatures(Process.myUid(), callingUid) == PackageManager.SIGNATURE_MATCH;
    }
}
